package com.cyvano.android.mvp;

/**
 * This interface represents the 'view' in the Mvp pattern.
 * <p/>
 * This 'view' will communicate any actions taken by the user and as such forwards them onto
 * the {@link Presenter} instance that houses all of these events.
 */
public interface MvpView {
    /**
     * Called from Presenter.attachView once this view is attached.
     */
    void onPresenterReady();
}
