/*
 * Connecting screen that MainActivity.showLayout places in its container for value 2: a status
 * text and a cancel button, bound by ButterKnife when bindViews runs. The presenter pushes status
 * strings through showMessage and hands its cancel action to setCancelButtonClickListener, which
 * turns button taps into a throttled Rx stream delivered on the main thread.
 */
package com.velvivia.slider.whitelabelvpn;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyvano.android.mvp.PresenterInjector;
import com.cyvano.android.mvp.MvpFrameLayout;
import com.cyvano.android.mvp.WithLayout;
import com.velvivia.slider.whitelabelvpn.ui.ConnectingPresenterInjector;
import com.velvivia.slider.whitelabelvpn.presenter.VpnStatusPresenter;
import com.velvivia.slider.whitelabelvpn.views.DialogMessageView;

import java.util.concurrent.TimeUnit;

import net.overplay.vpn.R;

@PresenterInjector(ConnectingPresenterInjector.class)
@WithLayout(R.layout.layout_connecting)
public class ConnectingLayout extends MvpFrameLayout<DialogMessageView, VpnStatusPresenter> implements DialogMessageView {
    /**
     * Window in milliseconds for throttleFirst: taps at 0, 200 and 600 ms deliver only the ones at
     * 0 and 600, so a double tap cancels once.
     */
    private static final long THROTTLE = 500L;

    @Bind(R.id.fragment_connecting_tv_connecting_progress)
    TextView connectingProgress;

    @Bind(R.id.fragment_connecting_btn_cancel)
    Button cancelButton;

    public ConnectingLayout(Context context) {
        super(context);
    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void setCancelButtonClickListener(rx.functions.Action1<Void> onClickListener) {
        // Clicks are observed on the main thread, so the action may touch views directly.
        com.jakewharton.rxbinding.view.RxView.clicks(cancelButton)
                .throttleFirst(THROTTLE, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onClickListener);
    }

    @Override
    public void showMessage(String message) {
        // The null check lets the presenter call this before binding or after unbinding without a
        // crash.
        if (connectingProgress != null) {
            connectingProgress.setText(message);
        }
    }
}
