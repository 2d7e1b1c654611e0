package com.velvivia.slider.whitelabelvpn.pages;

/**
 * One page of a {@link com.velvivia.slider.whitelabelvpn.adapters.PathPagerAdapter}.
 */
public interface PathPage {
    /**
     * The R.raw resource id of the icon the page's PathView shows.
     */
    int getPathViewSource();
}
