/*
 * Holds a ServerListPresenter. createPresenter asks the application component to inject this
 * holder, and PopListPresenterInjectorFactory sets the inherited presenter field.
 */
package com.velvivia.slider.whitelabelvpn.ui;

import com.cyvano.android.mvp.PresenterHolder;
import com.velvivia.slider.whitelabelvpn.WhiteLabelApplication;
import com.velvivia.slider.whitelabelvpn.presenter.ServerListPresenter;

/**
 * Named by PopListActivity's PresenterInjector annotation; the app component fills presenter.
 */
public class PopListPresenterInjector extends PresenterHolder<ServerListPresenter> {

    @Override
    public void createPresenter() {
        WhiteLabelApplication.getAppComponent().inject(this);
    }
}
