package com.cyvano.android.mvp;

import android.os.Parcelable;
import android.view.ViewGroup;

/**
 * This interface defines the wrapper for a View class to incorporate MVP into any View class
 * that extends other Android View classes. Android View instances do not follow the
 * Activity/Fragment lifecycle, so the presenter is driven by window attach and detach instead.
 */
public interface ViewDelegate<T extends MvpView, P extends Presenter<T>> {
    /**
     * Must be called before initialize, which reads this group's annotations.
     */
    void setViewGroup(ViewGroup group);

    /**
     * Please call me before accessing anything from the presenter. Include me on the constructor
     * call itself or include in onAttachedToWindow. Either way, I need to be called.
     */
    void initialize();

    /**
     * Null until initialize has run.
     */
    P getPresenter();

    /**
     * Hands a Bundle state to the presenter.
     */
    void onRestoreInstanceState(Parcelable state);

    /**
     * Attaches the view to the presenter and calls the presenter's onCreate.
     */
    void onAttachedToWindow();

    /**
     * The MvpFrameLayout's onResume needs to be called. If you plan to implement
     * onAttachedToWindow yourself, be sure to call this method as well.
     */
    void onResume();

    /**
     * Detaches the view from the presenter.
     */
    void onDetachedFromWindow();
}
