/*
 * Stores the chosen country, city and server; VpnManager sets all three when a connection reaches
 * state 2.
 */
package com.velvivia.slider.whitelabelvpn.connection;

import com.velvivia.slider.whitelabelvpn.models.Server;

public interface LocationStore {
    public void setCountry(String country);
    public void setCity(String city);
    public void setServer(Server server);
    public String getCountry();
}
