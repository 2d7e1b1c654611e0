/*
 * MVP view that shows a message and reports cancel-button clicks through an Action1.
 */
package com.velvivia.slider.whitelabelvpn.views;

import com.cyvano.android.mvp.MvpView;

import rx.functions.Action1;

public interface DialogMessageView extends MvpView {

    void showMessage(String message);

    void setCancelButtonClickListener(Action1<Void> onClickSubscriber);
}
