/*
 * Supplies the host name that TargetPinger passes to the ping command.
 */
package com.solrenex.ipvanish.ping;

/**
 * Something that can be pinged by its hostname.
 */
public interface PingTarget {
    String getHostname();
}
