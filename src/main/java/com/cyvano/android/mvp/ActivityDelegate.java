/*
 * Declares the callbacks an activity forwards to a delegate. DefaultActivityDelegate implements
 * them, and MvpActivity both implements them and forwards each call to its own delegate.
 */
package com.cyvano.android.mvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public interface ActivityDelegate<T extends MvpView, P extends Presenter<T>> {
    /**
     * Must run before onCreate, because the default implementation reads the activity's class
     * annotations there.
     */
    void attachActivity(Activity activity);
    void onCreate(Bundle savedInstanceState);
    void onResume();
    void onSaveInstanceState(Bundle outState);
    void onRestoreInstanceState(Bundle savedInstanceState);
    void onDestroy();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    boolean onOptionsItemSelected(MenuItem item);
    boolean onCreateOptionsMenu(Menu menu);
    P getPresenter();
}
