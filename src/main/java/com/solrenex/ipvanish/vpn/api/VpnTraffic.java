/*
 * In AndroidVpnClient, the rates are each report's byte change divided by two seconds.
 */
package com.solrenex.ipvanish.vpn.api;

/**
 * Traffic of a connection: totals in bytes, rates in bytes per second.
 */
public interface VpnTraffic {
    long getUploaded();

    long getDownloaded();

    long getUploadRate();

    long getDownloadRate();
}
