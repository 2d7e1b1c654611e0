package com.cyvano.android.mvp;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class MvpFrameLayout<T extends MvpView, P extends Presenter<T>> extends FrameLayout
        implements ViewDelegate<T, P>{

    /**
     * Created by initialize during construction; every callback depends on it.
     */
    ViewDelegate<T, P> delegate;

    public MvpFrameLayout(Context context) {
        // initialize inflates the WithLayout resource into this layout and creates the presenter,
        // so the annotation must be present.
        super(context, null);
        initialize();
    }

    @Override
    public void setViewGroup(ViewGroup viewGroup) {
        delegate.setViewGroup(viewGroup);
    }

    @Override
    public void initialize() {
        delegate = new DefaultViewDelegate<>();
        setViewGroup(this);
        delegate.initialize();
    }

    /**
     * A Bundle state is handed to the presenter; the super state stored under
     * "bundle:super_state" is passed on to the superclass.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            delegate.onRestoreInstanceState(state);
            state = ((Bundle) state).getParcelable("bundle:super_state");
            super.onRestoreInstanceState(state);
        }
        else super.onRestoreInstanceState(state);
    }

    @Override
    public P getPresenter() {
        return delegate.getPresenter();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        delegate.onAttachedToWindow();
        // Attaching also resumes the presenter, after the delegate has run its onCreate.
        onResume();
    }

    /**
     * Detaches the view from its presenter.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        delegate.onDetachedFromWindow();
    }

    /**
     * The MvpFrameLayout's onResume needs to be called. If you plan to implement
     * onAttachedToWindow yourself, be sure to call this method as well.
     */
    @Override
    public void onResume() {
        delegate.onResume();
    }

    /**
     * Called once the presenter has attached this view; runs bindViews.
     */
    public void onPresenterReady() {
        bindViews();
    }

    /**
     * Binds the views of the layout; subclasses override it. Does nothing by default.
     */
    protected void bindViews() {
    }
}
