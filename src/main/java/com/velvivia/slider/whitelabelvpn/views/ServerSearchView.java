/*
 * MVP view for a server search sheet: the list adapter and its scroll listener are set together,
 * the title and subtitle take literal text, and the sheet can be closed.
 */
package com.velvivia.slider.whitelabelvpn.views;

import android.support.v7.widget.RecyclerView;

import com.cyvano.android.mvp.MvpView;

public interface ServerSearchView extends MvpView {

    void setAdapterWithScrollListener(RecyclerView.Adapter<?> adapter,
                                      RecyclerView.OnScrollListener onScrollListener);

    void setSubtitleText(String subtitle);

    void setTitleText(String title);

    void closeSheet();

    /**
     * Takes a View visibility for the shadow under the header.
     */
    void setHeaderShadowVisibility(int visibility);
}
