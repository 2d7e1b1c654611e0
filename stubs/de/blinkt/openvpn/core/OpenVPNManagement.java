// Stand-in for the OpenVPN engine's management interface (the engine is not served by any
// repository): only the stop call the app makes.
package de.blinkt.openvpn.core;

public interface OpenVPNManagement {
    boolean stopVPN();
}
