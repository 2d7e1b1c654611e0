package com.velvivia.slider.whitelabelvpn.views;

import com.cyvano.android.mvp.e;

import rx.b.b_2;

/**
 * Int parameters are Android resource ids. String parameters are literal display text.
 */
public interface ConnectionStatusView extends e {

    void setEncryptionLabelText(int resId);

    void setEncryptionImage(int resId);

    void setProtocolOptionText(int resId);

    void setPublicIpText(String text);

    void setVisibleLocationText(String text);

    void setDisconnectButtonListener(b_2<Void> onClickSubscriber);
}
