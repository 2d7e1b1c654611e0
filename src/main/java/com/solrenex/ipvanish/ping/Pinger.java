/*
 * Measures one ping; TargetPinger implements it with the system ping.
 */
package com.solrenex.ipvanish.ping;

public interface Pinger {
    /**
     * Throws when the host does not answer.
     */
    PingResult ping() throws Exception;
}
