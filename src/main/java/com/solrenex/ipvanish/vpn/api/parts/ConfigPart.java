/*
 * Common text contract for options; VpnOption extends it, and AndroidVpnClient passes options on
 * as parts.
 */
package com.solrenex.ipvanish.vpn.api.parts;

/**
 * A piece of OpenVPN config text. Parts are appended with no separator, so each brings its own
 * line break.
 */
public interface ConfigPart {
    String getContent();
}
