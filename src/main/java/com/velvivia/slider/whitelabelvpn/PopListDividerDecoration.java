/*
 * Swaps the default drawable of DividerItemDecoration for the screens_divider drawable, keeping
 * the orientation the caller passes (vertical or horizontal).
 */
package com.velvivia.slider.whitelabelvpn;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;

import net.overplay.vpn.R;

/**
 * Draws a thin divider between pop rows.
 */
public class PopListDividerDecoration extends DividerItemDecoration {

    public PopListDividerDecoration(Context context, int orientation) {
        super(context, orientation);
        setDrawable(ContextCompat.getDrawable(context, R.drawable.screens_divider));
    }
}
