package com.velvivia.slider.whitelabelvpn.views;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cyvano.android.mvp.MvpView;

/**
 * showErrorResource takes a string resource id. setSearchText and openUri take literal values.
 */
public interface LoginView extends MvpView {

    void setSearchClickListener(View.OnClickListener onClickListener);

    void setBackClickListener(View.OnClickListener onClickListener);

    void setEditorActionListener(TextView.OnEditorActionListener onEditorActionListener);

    void clearSearch();

    void setSearchText(String searchText);

    void showSearch();

    void hideSearch();

    void showKeyboard();

    void hideKeyboard();

    void openUri(Uri uri);

    void showErrorResource(int stringRes);

    void resetErrors();

}
