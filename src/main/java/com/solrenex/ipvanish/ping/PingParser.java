/*
 * Extracts the first round-trip time from ping output text; output without a time field counts as
 * no reply.
 */
package com.solrenex.ipvanish.ping;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the round-trip time of the first reply ("time=0.045 ms") from ping output.
 */
public class PingParser {

    /**
     * Also matches a form such as "time<1 ms", where group 1 is "1".
     */
    private static final Pattern TIME = Pattern.compile("time[=<]([0-9.]+) ms");

    public PingResult parse(String output) throws IOException {
        Matcher matcher = TIME.matcher(output);
        if (!matcher.find()) {
            throw new IOException("No reply in ping output");
        }
        return new PingResult(Float.parseFloat(matcher.group(1)));
    }
}
