package com.cyvano.android.mvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * <p/>
 * The {@link MvpActivity} will only function if it has the @WithLayout annotation, which tells
 * it what layout file to inflate.
 * <p/>
 * The activity is connected to its {@link Presenter} through the {@link Presenter}'s
 * 'attachView' method.
 * <p/>
 * If the activity you are trying to apply Mvp onto already inherits another activity class,
 * then consider using {@link DefaultActivityDelegate}. This can be attached to any Activity.
 */
public abstract class MvpActivity<T extends MvpView, P extends Presenter<T>> extends AppCompatActivity
        implements ActivityDelegate<T, P> {
    /**
     * Created in onCreate. Every other callback uses it, so none of them may run before onCreate.
     */
    ActivityDelegate<T, P> delegate;

    @Override
    public void attachActivity(Activity activity) {
        // The delegate always receives this activity, which is also the presenter's MvpView.
        delegate.attachActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate needs the activity before its onCreate sets the layout, creates the
        // presenter and attaches this activity as the view.
        delegate = new DefaultActivityDelegate<>();
        attachActivity(this);
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        delegate.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The {@link DefaultActivityDelegate} inflates the menu resource specified by the
     * {@link WithOptionsMenu} annotation. Without that annotation the superclass handles the call.
     * */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return delegate.onCreateOptionsMenu(menu) || super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The presenter gets the first claim. The superclass only sees items the presenter does
        // not handle.
        return delegate.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public P getPresenter() {
        return delegate.getPresenter();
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
