/*
 * MVP view listing servers through a RecyclerView adapter, with loading toggles, that finishes
 * with a result Intent.
 */
package com.velvivia.slider.whitelabelvpn.views;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cyvano.android.mvp.MvpView;

public interface ServerListView extends MvpView {

    void setAdapter(RecyclerView.Adapter<?> adapter);

    void finishWithResult(Intent intent);

    void showLoading();

    void hideLoading();
}
