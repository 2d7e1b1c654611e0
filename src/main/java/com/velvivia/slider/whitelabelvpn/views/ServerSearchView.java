package com.velvivia.slider.whitelabelvpn.views;

import android.support.v7.widget.RecyclerView;

import com.cyvano.android.mvp.MvpView;

public interface ServerSearchView extends MvpView {

    /**
     * The adapter and scroll listener are passed together so the view attaches both.
     */
    void setAdapterWithScrollListener(RecyclerView.Adapter<?> adapter,
                                      RecyclerView.OnScrollListener onScrollListener);

    void showEmptyMessage(String noMatchingServersMessage);

    void setFilterText(String filterText);

    void clearFilter();

    /**
     * Takes a list position, named favoritesIndex as it stands.
     */
    void setSelectedIndex(int favoritesIndex);
}
