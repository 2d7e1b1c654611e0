package com.velvivia.slider.whitelabelvpn.views;

import android.support.v7.widget.RecyclerView;

import com.cyvano.android.mvp.MvpView;
import com.velvivia.slider.whitelabelvpn.models.Pop;

public interface PopListView extends MvpView {
    /**
     * The adapter is set once, and close finishes the screen.
     */
    void setPopAdapter(RecyclerView.Adapter<?> adapter);

    void showPopServers(Pop pop);

    void showLoading();

    void hideLoading();

    void close();

    void setupView();
}
