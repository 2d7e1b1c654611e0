/*
 * Feeds PingParser captured ping output. A single reply line gives its round-trip time as the
 * latency, and output with no reply line makes parse throw IOException.
 */
package com.solrenex.ipvanish.ping;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

public class PingParserTest {

    /** Output of `ping -c 1 127.0.0.1` (iputils-ping). */
    private static final String REPLY = "PING 127.0.0.1 (127.0.0.1) 56(84) bytes of data.\n"
            + "64 bytes from 127.0.0.1: icmp_seq=1 ttl=64 time=0.038 ms\n\n"
            + "--- 127.0.0.1 ping statistics ---\n"
            + "1 packets transmitted, 1 received, 0% packet loss, time 0ms\n"
            + "rtt min/avg/max/mdev = 0.038/0.038/0.038/0.000 ms\n";

    @Test
    public void readsRoundTripTime() throws Exception {
        // The reply line and the rtt summary both show 0.038, so this output cannot tell which one
        // is read; a delta of 0 demands an exact float match.
        assertEquals(0.038f, new PingParser().parse(REPLY).getLatency(), 0f);
    }

    @Test(expected = IOException.class)
    public void outputWithoutReplyThrows() throws Exception {
        new PingParser().parse("PING 10.0.0.9 (10.0.0.9) 56(84) bytes of data.\n\n--- 10.0.0.9 ping statistics ---\n"
                + "1 packets transmitted, 0 received, 100% packet loss, time 0ms\n");
    }
}
