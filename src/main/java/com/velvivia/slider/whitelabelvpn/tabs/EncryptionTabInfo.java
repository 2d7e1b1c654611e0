/*
 * Immutable holder for one encryption tab's resource ids. getPathViewSource returns the raw icon
 * id, the kind of id PathView.setPathViewSource reads, and getTitleRes returns the title string
 * id.
 */
package com.velvivia.slider.whitelabelvpn.tabs;

import com.velvivia.slider.whitelabelvpn.pages.PathPage;

/**
 * Icon (R.raw), title and description (R.string) of one encryption tab.
 */
public class EncryptionTabInfo implements PathPage {
    private final int iconRes;
    private final int titleRes;

    public EncryptionTabInfo(int iconRes, int titleRes, int descriptionRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    @Override
    public int getPathViewSource() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
