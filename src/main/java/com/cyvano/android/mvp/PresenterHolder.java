package com.cyvano.android.mvp;

public abstract class PresenterHolder<T extends Presenter> {
    public T presenter;

    public PresenterHolder() {
        // Runs in the base constructor, before subclass field initialisers.
        createPresenter();
    }

    /**
     * You must override this and set your presenter as the T type accordingly
     */
    public abstract void createPresenter();

    public T getPresenter() {
        return presenter;
    }
}
