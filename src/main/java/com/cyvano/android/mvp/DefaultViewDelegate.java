package com.cyvano.android.mvp;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public class DefaultViewDelegate<T extends MvpView, P extends Presenter<T>>
        implements ViewDelegate<T, P> {
    ViewGroup viewGroup;
    /**
     * Created by initialize; null before it.
     */
    protected P presenter;

    @Override
    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    /**
     * Call me inside your constructors to inflate the layout AS WELL as setting up
     * the presenter.
     */
    @Override
    public void initialize() {
        // Both steps read annotations from viewGroup, so setViewGroup must be called earlier.
        inflateView();
        createPresenter();
    }

    /**
     * A Bundle state is handed to the presenter; other states are ignored.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            // Other states, such as the superclass's own, are ignored.
            presenter.onRestoreState((Bundle) state);
        }
    }

    /**
     * Attaches the view to the presenter and calls the presenter's onCreate with an empty
     * {@link ViewState}.
     */
    @Override
    public void onAttachedToWindow() {
        attachView();
        setupArguments();
    }

    /**
     * Passes the 'resume' call down to {@link Presenter#onResume()}.
     */
    @Override
    public void onResume() {
        presenter.onResume();
    }

    @Override
    public void onDetachedFromWindow() {
        detachView();

    }

    /**
     * Creates the {@link Presenter} for the view group's class.
     */
    protected void createPresenter() {
        presenter = PresenterFactory.createPresenter(viewGroup.getClass());
    }

    /**
     * Inflates the layout given by {@link WithLayout} into the view group.
     *
     * @return the view instance that has been inflated
     */
    private View inflateView() {
        WithLayout layoutAnnotation = viewGroup.getClass().getAnnotation(WithLayout.class);
        if (layoutAnnotation == null) {
            throw new IllegalStateException("'WithLayout' annotation must be specified");
        }

        int layoutResId = layoutAnnotation.value();
        // The group is passed as the root, so the inflated views are added to it.
        return ViewGroup.inflate(viewGroup.getContext(), layoutResId, viewGroup);
    }

    /**
     * Attaches the view group to the {@link Presenter} as its {@link MvpView}.
     */
    private void attachView() {
        // noinspection unchecked
        presenter.attachView((T) viewGroup);
    }

    /**
     * Invoked from onDetachedFromWindow. This calls the Presenter
     * to detach itself from its {@link MvpView} implementation
     */
    private void detachView() {
        presenter.detachView();
    }

    private void setupArguments() {
        // Views get no saved state or arguments, and onCreate runs again on every attach.
        presenter.onCreate(new ViewState());
    }
}
