/*
 * MVP view for connection status: the int setters take resource ids, the String setters take
 * literal text, and disconnect clicks arrive through an Action1.
 */
package com.velvivia.slider.whitelabelvpn.views;

import com.cyvano.android.mvp.MvpView;

import rx.functions.Action1;

public interface ConnectionStatusView extends MvpView {

    void setEncryptionLabelText(int resId);

    void setEncryptionImage(int resId);

    void setProtocolOptionText(int resId);

    void setPublicIpText(String text);

    void setVisibleLocationText(String text);

    void setDisconnectButtonListener(Action1<Void> onClickSubscriber);
}
