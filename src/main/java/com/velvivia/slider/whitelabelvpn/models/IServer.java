/*
 * Read-only view of one server that Server implements, adding location, ping, maintenance,
 * capacity and protocol data to what IConnectable declares.
 */
package com.velvivia.slider.whitelabelvpn.models;

import java.util.List;

interface IServer extends IConnectable {

    int getIndex();
    String getPop();
    double getLatitude();
    double getLongitude();
    int getPing();
    long getScheduledMaintenance();

    List<Protocol> getProtocols();

    boolean isFavorite();
    boolean isMaintenance();

    int getCapacity();
}
