package com.velvivia.slider.whitelabelvpn.views;

import android.support.v7.widget.RecyclerView;

import com.cyvano.android.mvp.MvpView;
import com.velvivia.slider.whitelabelvpn.models.Pop;

public interface PopListView extends MvpView {
    /**
     * The adapter is set once, and refreshPops asks the view to redraw the pops.
     */
    void setPopAdapter(RecyclerView.Adapter<?> adapter);

    void showPop(Pop pop);

    void showPopList();

    void hidePop();

    void refreshPops();

    void setupView();
}
