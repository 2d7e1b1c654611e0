/*
 * A bottom-sheet fragment that lists one pop's servers, driven by PopServerListPresenter through
 * the ServerSearchView setters. newInstance is the way to create it, because it stores the pop in
 * the fragment arguments. onPresenterReady binds the views, and the adapter, title, subtitle and
 * shadow setters all need that binding first. closeSheet ends the fragment through dismiss.
 */
package com.velvivia.slider.whitelabelvpn;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyvano.android.mvp.MvpFragment;
import com.cyvano.android.mvp.PresenterInjector;
import com.cyvano.android.mvp.WithLayout;
import com.velvivia.slider.whitelabelvpn.models.Pop;
import com.velvivia.slider.whitelabelvpn.presenter.PopServerListPresenter;
import com.velvivia.slider.whitelabelvpn.ui.ServerListPresenterInjector;
import com.velvivia.slider.whitelabelvpn.views.ServerSearchView;

import net.overplay.vpn.R;

/**
 * Bottom sheet with the servers of one pop, given under the argument "pop".
 */
@PresenterInjector(ServerListPresenterInjector.class)
@WithLayout(R.layout.fragment_server_list)
public class ServerListListFragment extends MvpFragment<ServerSearchView, PopServerListPresenter> implements ServerSearchView {

    @Bind(R.id.fragment_server_list_tv_title)
    TextView titleText;

    @Bind(R.id.fragment_server_list_tv_subtitle)
    TextView subtitleText;

    @Bind(R.id.fragment_server_list_shadow)
    View headerShadow;

    @Bind(R.id.fragment_server_list_recycler)
    RecyclerView recyclerView;

    /**
     * The pop goes in a Bundle rather than a constructor. Android recreates fragments through the
     * no-argument constructor and restores their arguments, so the pop survives recreation.
     * putParcelable requires Pop to be Parcelable.
     */
    public static ServerListListFragment newInstance(Pop pop) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("pop", pop);
        ServerListListFragment fragment = new ServerListListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onPresenterReady() {
        // getView() returns the inflated layout here, so the fields can be bound. Before this
        // callback all four fields are null, and any setter would throw NullPointerException.
        ButterKnife.bind(this, getView());
    }

    @Override
    public void setAdapterWithScrollListener(RecyclerView.Adapter<?> adapter, RecyclerView.OnScrollListener onScrollListener) {
        // Every call installs a new LinearLayoutManager. addOnScrollListener adds rather than
        // replaces, so calling this twice leaves both scroll listeners attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * Shows the pop's country under its city.
     */
    @Override
    public void setSubtitleText(String subtitle) {
        subtitleText.setText(subtitle);
    }

    /**
     * Shows the pop's city as the title.
     */
    @Override
    public void setTitleText(String title) {
        titleText.setText(title);
    }

    /**
     * Closes the sheet once a server is chosen.
     */
    @Override
    public void closeSheet() {
        dismiss();
    }

    /**
     * Sets the visibility of the shadow under the header.
     */
    @Override
    public void setHeaderShadowVisibility(int visibility) {
        headerShadow.setVisibility(visibility);
    }
}
