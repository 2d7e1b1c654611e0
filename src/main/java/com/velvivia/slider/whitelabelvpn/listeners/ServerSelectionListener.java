/*
 * Callback through which a chosen Server is passed back to whoever registered the listener.
 */
package com.velvivia.slider.whitelabelvpn.listeners;

import com.velvivia.slider.whitelabelvpn.models.Server;

public interface ServerSelectionListener {

    void onServerSelected(Server server);

}
