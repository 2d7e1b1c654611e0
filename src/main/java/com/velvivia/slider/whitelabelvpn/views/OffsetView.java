/*
 * Takes a horizontal offset; OffsetPageTransformer passes each page's pager position here.
 */
package com.velvivia.slider.whitelabelvpn.views;

public interface OffsetView {
    void setXOffset(float xOffset);
}
