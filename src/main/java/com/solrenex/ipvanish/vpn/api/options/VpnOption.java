package com.solrenex.ipvanish.vpn.api.options;

import com.solrenex.ipvanish.vpn.api.parts.ConfigPart;

/**
 * An option that becomes one line of the OpenVPN config.
 */
public interface VpnOption extends ConfigPart {
}
