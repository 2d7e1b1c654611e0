/*
 * Bottom-sheet dialog fragment that hands its lifecycle to a DefaultFragmentDelegate created in
 * onCreate. Most callbacks call the superclass first and then the delegate. The layout comes from
 * WithLayout, and the presenter attaches once the view exists and detaches when the view is
 * destroyed. The delegate field is null until onCreate runs, so no other callback may come first.
 */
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

public abstract class MvpFragment<T extends MvpView, P extends Presenter<T>> extends android.support.design.widget.BottomSheetDialogFragment
        implements FragmentDelegate<T, P> {
    FragmentDelegate<T, P> delegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        delegate = new DefaultFragmentDelegate<>();
        // attachFragment ignores its argument and always hands this fragment to the delegate. It
        // must run before delegate.onCreate, which reads this class's annotations.
        attachFragment(this);
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Does not call super. The delegate throws IllegalStateException if this class lacks
        // WithLayout.
        return delegate.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view must exist before the presenter attaches, since its onPresenterReady may look
        // up child views.
        delegate.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        delegate.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        delegate.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The framework only calls this when the delegate found WithOptionsMenu and turned on
        // setHasOptionsMenu.
        delegate.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass handles the item only when the presenter returns false.
        return delegate.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void attachFragment(Fragment fragment) {
        delegate.attachFragment(this);
    }
}
