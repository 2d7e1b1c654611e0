/*
 * Holds a PopServerListPresenter. createPresenter hands this holder to the application component
 * for injection, and ServerListPresenterInjectorFactory then assigns the inherited presenter
 * field.
 */
package com.velvivia.slider.whitelabelvpn.ui;

import com.cyvano.android.mvp.PresenterHolder;
import com.velvivia.slider.whitelabelvpn.WhiteLabelApplication;
import com.velvivia.slider.whitelabelvpn.presenter.PopServerListPresenter;

/**
 * Named by ServerListListFragment's PresenterInjector annotation; the app component fills presenter.
 */
public class ServerListPresenterInjector extends PresenterHolder<PopServerListPresenter> {

    @Override
    public void createPresenter() {
        WhiteLabelApplication.getAppComponent().inject(this);
    }
}
