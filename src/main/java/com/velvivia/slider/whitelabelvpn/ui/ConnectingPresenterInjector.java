/*
 * Holds a VpnStatusPresenter. createPresenter has the application component inject this holder,
 * and ConnectingPresenterInjectorFactory fills the inherited presenter field during that
 * injection.
 */
package com.velvivia.slider.whitelabelvpn.ui;

import com.cyvano.android.mvp.PresenterHolder;
import com.velvivia.slider.whitelabelvpn.WhiteLabelApplication;
import com.velvivia.slider.whitelabelvpn.presenter.VpnStatusPresenter;

/**
 * Named by ConnectingLayout's PresenterInjector annotation; the app component fills presenter.
 */
public class ConnectingPresenterInjector extends PresenterHolder<VpnStatusPresenter> {

    @Override
    public void createPresenter() {
        WhiteLabelApplication.getAppComponent().inject(this);
    }
}
