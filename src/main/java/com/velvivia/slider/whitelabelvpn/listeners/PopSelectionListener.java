package com.velvivia.slider.whitelabelvpn.listeners;

import com.velvivia.slider.whitelabelvpn.models.Pop;

/**
 * Separates picking a pop from activating the one already picked.
 */
public interface PopSelectionListener {

    void onPopSelected(Pop pop);
    void onPopActivated(Pop selectedPop);

}
