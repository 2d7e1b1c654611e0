/*
 * Records when a connection's timing began and whether it is running. start stamps the wall-clock
 * millis and clears both sample lists. reset clears the lists and stops the timer but leaves the
 * start time, so getStartTime keeps the last start after a reset.
 */
package com.velvivia.slider.whitelabelvpn.connection;

import java.util.LinkedList;
import java.util.List;

public class ConnectionTimer {

    private final List<Long> uploadSamples = new LinkedList<>();
    private final List<Long> downloadSamples = new LinkedList<>();

    private long startTime;
    private boolean running;

    ConnectionTimer() {
    }

    public void start() {
        startTime = System.currentTimeMillis();
        clearSamples();
        running = true;
    }

    /**
     * Stop the timer and reset all samples.
     */
    public void reset() {
        clearSamples();
        running = false;
    }

    private void clearSamples() {
        uploadSamples.clear();
        downloadSamples.clear();
    }

    public long getStartTime() {
        return startTime;
    }
}
