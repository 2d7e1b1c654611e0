/*
 * Reads a whole Android raw resource into a String, decoding it with a named charset that defaults
 * to UTF-8. Each readContent call opens the resource again and closes the stream afterwards, so it
 * can be called more than once.
 */
package com.solrenex.ipvanish.vpn.api.resource;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.apache.commons.io.IOUtils;

/**
 * Reads a whole raw resource into a String.
 */
public class RawResourceReader {
    private final Context context;
    private final int resourceId;
    private final String charsetName;

    public RawResourceReader(final Context context,
                             final int resourceId) {
        this(context, resourceId, "UTF-8");
    }

    public RawResourceReader(final Context context,
                             final int resourceId,
                             final String charsetName) {
        super();
        // Keeps the application context, so the reader does not hold on to a short-lived context
        // such as an Activity.
        this.context = context.getApplicationContext();
        this.resourceId = resourceId;
        this.charsetName = charsetName;
    }

    public String readContent() throws IOException {
        try (InputStream stream = context.getResources().openRawResource(getResourceId())) {
            // Charset.forName throws an unchecked exception for an unknown charset name, so a bad
            // name fails here at read time rather than in the constructor.
            return IOUtils.toString(stream, Charset.forName(getCharsetName()));
        }
    }

    public int getResourceId() {
        return this.resourceId;
    }

    public String getCharsetName() {
        return this.charsetName;
    }
}
