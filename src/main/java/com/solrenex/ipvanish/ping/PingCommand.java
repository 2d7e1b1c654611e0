/*
 * Runs ping as a child process with stderr merged into stdout, reads all of its output as UTF-8,
 * and turns a nonzero exit code into an IOException that carries the trimmed output.
 */
package com.solrenex.ipvanish.ping;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Runs the system ping for a hostname and returns what it printed.
 */
public class PingCommand {

    /**
     * @param count   number of echo requests
     * @param timeout seconds to wait for a reply
     */
    public String run(String hostname, int count, int timeout) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("ping", "-c", String.valueOf(count), "-W", String.valueOf(timeout),
                hostname)
                .redirectErrorStream(true)
                .start();
        try {
            // Reading to the end before waitFor keeps the child from blocking on a full output
            // pipe.
            String output = IOUtils.toString(process.getInputStream(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IOException("No reply from " + hostname + ": " + output.trim());
            }
            return output;
        } finally {
            // Runs on every path, including an interrupted wait.
            process.destroy();
        }
    }
}
