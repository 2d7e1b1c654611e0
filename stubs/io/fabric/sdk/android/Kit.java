// Stand-in for the crash-reporting SDK's kit base class (not served by Maven Central).
package io.fabric.sdk.android;

/**
 * Empty here; the real base class declares abstract methods.
 */
public abstract class Kit {
}
