package com.velvivia.slider.whitelabelvpn.views;

import com.cyvano.android.mvp.e;

import rx.b.b_2;

public interface DialogMessageView extends e {

    /**
     * Takes literal text, not a resource id.
     */
    void showMessage(String message);

    void setCancelButtonClickListener(b_2<Void> onClickSubscriber);
}
