package com.cyvano.android.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Keeps the logic of the view completely abstracted from the Android Operating System. Attaching a
 * {@link MvpView} to it allows the view to become 'interactive'. Essentially, calling methods on
 * the {@link MvpView} will in turn call methods on the Android API so that the Presenter itself
 * can be unit tested.
 *
 * @param <T> {@link MvpView}: limits attaching itself to a {@link MvpView} class
 */
public abstract class Presenter<T extends MvpView> {
    /**
     * Set in the constructor to a state holding an empty Bundle.
     */
    protected ViewState arguments;

    protected T view;
    /**
     * No-op proxy of the WithView interface. view falls back to it on detach, so calls on view
     * never meet null.
     */
    private T initialView;

    public abstract void onCreate(ViewState arguments);

    public Presenter() {
        // Runs during construction, before subclass fields are initialised. It throws unless this
        // class or a superclass carries WithView, which is inherited.
        setUpConnection();
    }

    private void setUpConnection() {
        WithView withView = getClass().getAnnotation(WithView.class);
        if (withView == null) {
            throw new IllegalStateException("'WithView' annotation must be specified");
        }

        // noinspection unchecked
        initialView = (T) createProxy(withView.value());
        view = initialView;
        arguments = new ViewState();
        arguments.setState(new Bundle());
    }

    /**
     * Attaching a view allows the view to be connected with the presenter. All methods called on
     * any {@link MvpView} implementation are relayed through the presenter.
     * <p/>
     * The {@link MvpActivity} automatically calls the attach view method on creation. If that is
     * not the case, you can manually attach a view to the {@link Presenter}.
     */
    public void attachView(T view) {
        // Replaces the current view, proxy or real, and notifies the new one.
        this.view = view;
        notifyViewAttached();
    }

    /**
     * Calls {@link #onDestroy()} and replaces the attached view with the proxy that does nothing.
     */
    public void detachView() {
        // onDestroy runs while the real view is still attached.
        onDestroy();
        this.view = initialView;
    }

    /**
     * This method allows the Activity to call the resume methods on its Presenter.
     */
    public void onResume() {

    }

    /**
     * Tells the attached view that the presenter is ready.
     */
    protected void notifyViewAttached() {
        view.onPresenterReady();
    }

    /**
     * Lets the presenter add to the saved instance state.
     *
     * @param state the state being saved
     * @return the given state
     */
    protected Bundle onSaveState(Bundle state) {
        return state;
    }

    protected void onRestoreState(Bundle savedInstanceState) {
    }

    /**
     * Called when the view is detached.
     */
    protected void onDestroy() {

    }

    /**
     * Only used by Presenter instances wishing to take advantage of the ActivityDelegate or
     * FragmentDelegate instances.
     *
     * @param requestCode requestCode passed by onActivityResult()
     * @param resultCode  resultCode passed by onActivityResult()
     * @param data        (Optional) Intent passed by onActivityResult()
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Only used by Presenter instances wishing to take advantage of the ActivityDelegate or
     * FragmentDelegate instances.
     *
     * @param item the menu item
     */
    protected boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /**
     * Only used by Presenter instances wishing to take advantage of the ActivityDelegate or
     * FragmentDelegate instances.
     *
     * @param menu the menu
     */
    protected void onCreateOptionsMenu(Menu menu) {

    }

    /**
     * Use this method to create a proxy instance of the View class wrapped in the @WithView
     * annotation.
     *
     * @param viewClass - The interface the proxy instance will implement
     * @param <T>       - MvpView class
     * @return A proxy of the view whose methods do nothing.
     */
    private static <T> T createProxy(final Class<T> viewClass) {
        return viewClass.cast(Proxy.newProxyInstance(
                viewClass.getClassLoader(),
                new Class<?>[]{viewClass},
                new NullInvocationHandler()));
    }

    private static class NullInvocationHandler implements InvocationHandler {
        @Override
        public Object invoke(final Object o, final Method method, final Object[] args) throws Throwable {
            // Every call on the proxy is ignored and returns null.
            return null;
        }
    }
}
