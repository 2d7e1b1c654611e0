/*
 * Holds a VpnConnectPresenter. createPresenter has the application component inject this holder,
 * and MainPresenterInjectorFactory fills the inherited presenter field during that injection.
 */
package com.velvivia.slider.whitelabelvpn.ui;

import com.cyvano.android.mvp.PresenterHolder;
import com.velvivia.slider.whitelabelvpn.WhiteLabelApplication;
import com.velvivia.slider.whitelabelvpn.presenter.VpnConnectPresenter;

/**
 * Named by MainActivity's PresenterInjector annotation; the app component fills presenter.
 */
public class MainPresenterInjector extends PresenterHolder<VpnConnectPresenter> {

    @Override
    public void createPresenter() {
        WhiteLabelApplication.getAppComponent().inject(this);
    }
}
