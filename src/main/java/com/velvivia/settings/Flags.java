/*
 * Exposes one public boolean flag, parsed from a constant literal as true.
 */
package com.velvivia.settings;

public final class Flags {

    public static final boolean enabled = Boolean.parseBoolean("true");

}
