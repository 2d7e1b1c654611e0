/*
 * Chains the ping pieces: takes the host name from the target, runs PingCommand with the stored
 * count and timeout, and parses the output with PingParser.
 */
package com.solrenex.ipvanish.ping;

/**
 * Pings one target with the system ping and parses the round-trip time.
 */
public class TargetPinger implements Pinger {

    private final PingTarget target;
    private final PingCommand command;
    private final PingParser parser;
    private final int count;
    private final int timeout;

    /**
     * @param count   number of echo requests
     * @param timeout seconds to wait for a reply
     */
    public TargetPinger(PingTarget target, PingCommand command, PingParser parser, int count, int timeout) {
        this.target = target;
        this.command = command;
        this.parser = parser;
        this.count = count;
        this.timeout = timeout;
    }

    @Override
    public PingResult ping() throws Exception {
        // A failed run throws before parsing, and output without a time throws from the parser.
        return parser.parse(command.run(target.getHostname(), count, timeout));
    }
}
