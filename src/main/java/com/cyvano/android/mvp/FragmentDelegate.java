/*
 * Declares the fragment callbacks forwarded to a delegate. The default one builds the presenter in
 * onCreate, inflates the layout in onCreateView, attaches the view in onViewCreated and detaches
 * it in onDestroyView.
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

public interface FragmentDelegate<T extends MvpView, P extends Presenter<T>> {
    /**
     * Must run before onCreate, because DefaultFragmentDelegate reads the fragment's annotations
     * there.
     */
    void attachFragment(Fragment fragment);
    void onCreate(Bundle savedInstanceState);
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    void onResume();
    void onViewCreated(View view, Bundle savedInstanceState);
    void onDestroyView();
    void onSaveInstanceState(Bundle outState);
    void onViewStateRestored(Bundle savedInstanceState);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onCreateOptionsMenu(Menu menu, MenuInflater inflater);
    boolean onOptionsItemSelected(MenuItem item);
}
