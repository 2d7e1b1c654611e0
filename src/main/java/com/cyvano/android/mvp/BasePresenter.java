/*
 * Fixes a lifecycle order for presenters on top of Presenter: creating loads and then starts, and
 * detaching stops before the base detach runs.
 */
package com.cyvano.android.mvp;

/**
 * A {@link Presenter} that loads in onLoad and is started while its view is attached: onStart runs
 * after onLoad, onStop when the view is detached, before onDestroy.
 */
public abstract class BasePresenter<T extends MvpView> extends Presenter<T> {

    @Override
    public void onCreate(ViewState arguments) {
        onLoad(arguments);
        onStart();
    }

    public abstract void onLoad(ViewState savedInstanceState);

    @Override
    public void detachView() {
        // Subclasses get onStop before the base class detach logic runs.
        onStop();
        super.detachView();
    }

    protected void onStart() {
    }

    protected void onStop() {
    }
}
