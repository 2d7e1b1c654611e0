/*
 * Holds a ConnectionStatusPresenter. createPresenter hands this holder to the application
 * component for injection, and ConnectionStatusPresenterInjectorFactory then sets the inherited
 * presenter field.
 */
package com.velvivia.slider.whitelabelvpn.ui;

import com.cyvano.android.mvp.PresenterHolder;
import com.velvivia.slider.whitelabelvpn.WhiteLabelApplication;
import com.velvivia.slider.whitelabelvpn.presenter.ConnectionStatusPresenter;

/**
 * Named by ConnectedLayout's PresenterInjector annotation; the app component fills presenter.
 */
public class ConnectionStatusPresenterInjector extends PresenterHolder<ConnectionStatusPresenter> {

    @Override
    public void createPresenter() {
        WhiteLabelApplication.getAppComponent().inject(this);
    }
}
