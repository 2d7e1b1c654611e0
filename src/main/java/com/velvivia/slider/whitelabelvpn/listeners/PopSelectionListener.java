package com.velvivia.slider.whitelabelvpn.listeners;

import com.velvivia.slider.whitelabelvpn.models.Pop;

/**
 * Separates picking a pop from opening its servers.
 */
public interface PopSelectionListener {

    void onPopSelected(Pop pop);
    void onPopServersClicked(Pop pop);

}
