/*
 * Holds a MainPresenter. createPresenter has the application component inject this holder, and
 * SliderPresenterInjectorFactory fills the inherited presenter field during that injection.
 */
package com.velvivia.slider.whitelabelvpn.ui;

import com.cyvano.android.mvp.PresenterHolder;
import com.velvivia.slider.whitelabelvpn.WhiteLabelApplication;
import com.velvivia.slider.whitelabelvpn.presenter.MainPresenter;

/**
 * Named by SliderLayout's PresenterInjector annotation; the app component fills presenter.
 */
public class SliderPresenterInjector extends PresenterHolder<MainPresenter> {

    @Override
    public void createPresenter() {
        WhiteLabelApplication.getAppComponent().inject(this);
    }
}
