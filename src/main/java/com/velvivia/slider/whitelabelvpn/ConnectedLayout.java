/*
 * Shows the connected state as a view driven by ConnectionStatusPresenter through
 * ConnectionStatusView. The presenter pushes string resources, plain texts and a path resource
 * into the bound views, and hands in the subscriber for disconnect taps. bindViews fills the @Bind
 * fields through ButterKnife. Every setter assumes it has already run, because until then the
 * fields are null.
 */
package com.velvivia.slider.whitelabelvpn;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyvano.android.mvp.MvpFrameLayout;
import com.cyvano.android.mvp.PresenterInjector;
import com.cyvano.android.mvp.WithLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.velvivia.slider.whitelabelvpn.presenter.ConnectionStatusPresenter;
import com.velvivia.slider.whitelabelvpn.ui.ConnectionStatusPresenterInjector;
import com.velvivia.slider.whitelabelvpn.views.ConnectionStatusView;
import com.velvivia.slider.whitelabelvpn.widget.PathView;

import net.overplay.vpn.R;

import rx.functions.Action1;

/**
 * Shown while connected: the encryption, protocol, server IP and location, and a disconnect
 * button.
 */
@PresenterInjector(ConnectionStatusPresenterInjector.class)
@WithLayout(R.layout.layout_connected)
public class ConnectedLayout extends MvpFrameLayout<ConnectionStatusView, ConnectionStatusPresenter> implements ConnectionStatusView {

    @Bind(R.id.layout_connected_tv_encryption)
    TextView encryptionLabel;

    @Bind(R.id.layout_connected_fl_encryption_image)
    FrameLayout encryptionImage;

    @Bind(R.id.layout_connected_tv_protocol)
    TextView protocolText;

    @Bind(R.id.layout_connected_tv_public_ip)
    TextView publicIpText;

    @Bind(R.id.layout_connected_tv_location)
    TextView locationText;

    @Bind(R.id.layout_connected_btn_disconnect)
    Button disconnectButton;

    public ConnectedLayout(Context context) {
        super(context);
    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void setEncryptionLabelText(int resId) {
        encryptionLabel.setText(resId);
    }

    /**
     * resId is a raw path source, drawn by a PathView.
     */
    @Override
    public void setEncryptionImage(int resId) {
        // A fresh PathView is built on every call, and the frame is emptied before it is added.
        // The frame therefore holds only the latest image; without removeAllViews, repeated calls
        // would stack images on top of each other.
        PathView pathView = new PathView(getContext());
        pathView.setPathViewSource(resId);
        encryptionImage.removeAllViews();
        encryptionImage.addView(pathView);
    }

    @Override
    public void setProtocolOptionText(int resId) {
        protocolText.setText(resId);
    }

    @Override
    public void setPublicIpText(String text) {
        publicIpText.setText(text);
    }

    @Override
    public void setVisibleLocationText(String text) {
        locationText.setText(text);
    }

    @Override
    public void setDisconnectButtonListener(Action1<Void> onClickSubscriber) {
        // Call this once per view. Each call adds another subscription to the button's clicks and
        // the returned Subscription is not kept, so a second call makes every tap run both
        // subscribers.
        RxView.clicks(disconnectButton).subscribe(onClickSubscriber);
    }
}
