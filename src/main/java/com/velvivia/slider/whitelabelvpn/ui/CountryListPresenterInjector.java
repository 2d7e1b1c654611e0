/*
 * Holds a CountryListPresenter. createPresenter has the application component inject this holder,
 * and CountryListPresenterInjectorFactory assigns the inherited presenter field during that
 * injection.
 */
package com.velvivia.slider.whitelabelvpn.ui;

import com.cyvano.android.mvp.PresenterHolder;
import com.velvivia.slider.whitelabelvpn.WhiteLabelApplication;
import com.velvivia.slider.whitelabelvpn.presenter.CountryListPresenter;

/**
 * Named by CountryListActivity's PresenterInjector annotation; the app component fills presenter.
 */
public class CountryListPresenterInjector extends PresenterHolder<CountryListPresenter> {

    @Override
    public void createPresenter() {
        WhiteLabelApplication.getAppComponent().inject(this);
    }
}
