/*
 * Holds a LoginPresenter. createPresenter asks the application component to inject this holder,
 * which sets the inherited presenter field through LoginPresenterInjectorFactory.
 */
package com.velvivia.slider.whitelabelvpn.ui;

import com.cyvano.android.mvp.PresenterHolder;
import com.velvivia.slider.whitelabelvpn.WhiteLabelApplication;
import com.velvivia.slider.whitelabelvpn.presenter.LoginPresenter;

/**
 * Named by LoginActivity's PresenterInjector annotation; the app component fills presenter.
 */
public class LoginPresenterInjector extends PresenterHolder<LoginPresenter> {

    @Override
    public void createPresenter() {
        WhiteLabelApplication.getAppComponent().inject(this);
    }
}
