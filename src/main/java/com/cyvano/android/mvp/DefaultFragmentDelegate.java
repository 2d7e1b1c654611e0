package com.cyvano.android.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class DefaultFragmentDelegate<T extends MvpView, P extends Presenter<T>>
        implements FragmentDelegate<T, P> {
    /**
     * Created once in onCreate. It attaches and detaches with each view, so it can outlive several
     * views.
     */
    P presenter;
    Fragment fragment;
    /**
     * Stays 0 unless WithOptionsMenu is present; only then is the options menu enabled.
     */
    int menuResId;

    @Override
    public void attachFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The menu flag is set in onCreate, before the host asks for the options menu.
        setupOptionsMenu();
        createPresenter();
    }

    /**
     * Inflates the layout given by the {@link WithLayout} annotation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(inflater, container);
    }

    @Override
    public void onResume() {
        presenter.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Attach comes before onCreate, so the presenter can use the view there. This runs again
        // each time the view is recreated.
        attachView();
        setupArguments(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        detachView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        saveState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        restoreState(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inflates the menu resource given by {@link WithOptionsMenu} and hands the menu to the
     * presenter.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(menuResId, menu);
        presenter.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return presenter.onOptionsItemSelected(item);
    }

    /**
     * Creates the {@link Presenter} for the attached fragment's class.
     */
    public void createPresenter() {
        presenter = PresenterFactory.createPresenter(fragment.getClass());
    }

    /**
     * Attaches the fragment to the {@link Presenter} as its {@link MvpView}.
     */
    public void attachView() {
        // noinspection unchecked
        presenter.attachView((T) fragment);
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
     * Wraps the saved instance state and the fragment arguments in a {@link ViewState} and
     * passes it to the presenter's onCreate.
     */
    public void setupArguments(Bundle savedInstanceState) {
        ViewState viewState = new ViewState();
        viewState.setState(savedInstanceState);
        // Fragment arguments are null when none were set.
        viewState.setArguments(fragment.getArguments());
        presenter.onCreate(viewState);
    }

    /**
     * @return the view that is inflated from the {@link WithLayout} resource
     */
    public View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        WithLayout layoutAnnotation = fragment.getClass().getAnnotation(WithLayout.class);
        if (layoutAnnotation == null) {
            throw new IllegalStateException("Fragment must have 'WithLayout' annotation");
        }

        int layoutResId = layoutAnnotation.value();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutResId, container, false);
    }

    /**
     * This only takes effect if you have the WithOptionsMenu annotation. This will allow
     * your Fragment to inflate the menu resource
     */
    public void setupOptionsMenu() {
        WithOptionsMenu menuAnnotation = fragment.getClass().getAnnotation(WithOptionsMenu.class);
        if (menuAnnotation != null) {
            menuResId = menuAnnotation.value();
            fragment.setHasOptionsMenu(true);
        }
    }
}
