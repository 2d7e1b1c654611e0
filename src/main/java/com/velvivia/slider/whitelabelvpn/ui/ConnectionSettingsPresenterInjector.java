/*
 * Holds a ConnectionSettingsPresenter. createPresenter asks the application component to inject
 * this holder, which assigns the inherited presenter field through
 * ConnectionSettingsPresenterInjectorFactory.
 */
package com.velvivia.slider.whitelabelvpn.ui;

import com.cyvano.android.mvp.PresenterHolder;
import com.velvivia.slider.whitelabelvpn.WhiteLabelApplication;
import com.velvivia.slider.whitelabelvpn.presenter.ConnectionSettingsPresenter;

/**
 * Named by SettingsActivity's PresenterInjector annotation; the app component fills presenter.
 */
public class ConnectionSettingsPresenterInjector extends PresenterHolder<ConnectionSettingsPresenter> {

    @Override
    public void createPresenter() {
        WhiteLabelApplication.getAppComponent().inject(this);
    }
}
