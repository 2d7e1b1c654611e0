package com.cyvano.android.mvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * This delegate allows you to create the MVP structure against an existing activity class.
 * */
public class DefaultActivityDelegate<T extends MvpView, P extends Presenter<T>>
        implements ActivityDelegate<T, P>{
    /**
     * Null until onCreate, so the other callbacks must not run before it.
     */
    P presenter;
    Activity activity;

    @Override
    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before the presenter exists. The view is attached before onCreate, so
        // the presenter can use it there.
        setupLayout();
        createPresenter();
        attachView();
        setupArguments(savedInstanceState);
    }

    @Override
    public void onResume() {
        presenter.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        saveState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        restoreState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        detachView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return presenter.onOptionsItemSelected(item);
    }

    /**
     * Note: this inflates the menu resource itself and then runs it through the relay to the
     * presenter. No need to duplicate it in the host of this delegate.
     * */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        WithOptionsMenu menuAnnotation = activity.getClass().getAnnotation(WithOptionsMenu.class);
        if (menuAnnotation != null) {
            // Uses the activity's inflater. Returning true tells the host the menu should be
            // shown.
            activity.getMenuInflater().inflate(menuAnnotation.value(), menu);
            presenter.onCreateOptionsMenu(menu);
            return true;
        }

        return false;
    }

    /**
     * Creates the {@link Presenter} for the attached activity's class.
     */
    public void createPresenter() {
        presenter = PresenterFactory.createPresenter(activity.getClass());
    }

    /**
     * Attaches the activity to the {@link Presenter} as its {@link MvpView}.
     */
    public void attachView() {
        // noinspection unchecked
        presenter.attachView((T) activity);
    }

    /**
     * Detaches the {@link Presenter} from its {@link MvpView} implementation.
     */
    public void detachView() {
        presenter.detachView();
    }

    /**
     * Lets the {@link Presenter} add to the saved instance state.
     */
    public Bundle saveState(Bundle outState) {
        return presenter.onSaveState(outState);
    }

    /**
     * Hands the restored instance state to the {@link Presenter}.
     */
    public void restoreState(Bundle savedInstanceState) {
        presenter.onRestoreState(savedInstanceState);
    }

    /**
     * Wraps the saved instance state in a {@link ViewState} and passes it to the presenter's
     * onCreate.
     */
    public void setupArguments(Bundle savedInstanceState) {
        ViewState viewState = new ViewState();
        // savedInstanceState is null on first creation, so the state can be null.
        viewState.setState(savedInstanceState);
        presenter.onCreate(viewState);
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    private void setupLayout() {
        WithLayout layoutAnnotation = activity.getClass().getAnnotation(WithLayout.class);
        if (layoutAnnotation == null) {
            throw new IllegalStateException("Activity must have 'WithLayout' annotation");
        }

        int layoutResId = layoutAnnotation.value();
        // Views exist before the presenter is created and before attachView calls
        // onPresenterReady.
        activity.setContentView(layoutResId);
    }
}
