/*
 * Listens to VpnStatus only between onStart and onStop. Each state update other than not-connected
 * and connected becomes a message on the view, looked up by its string resource id. Each message
 * is moved to the main thread before it touches the view, whatever thread reported it.
 */
package com.velvivia.slider.whitelabelvpn.presenter;

import android.content.Context;

import com.cyvano.android.mvp.BasePresenter;
import com.cyvano.android.mvp.ViewState;
import com.cyvano.android.mvp.WithView;
import com.velvivia.slider.whitelabelvpn.views.DialogMessageView;

import de.blinkt.openvpn.core.VpnStatus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import timber.log.Timber;

/**
 * Shows connection progress messages from VpnStatus in the connecting layout and offers cancel,
 * which disconnects and shows the slider.
 */
@WithView(DialogMessageView.class)
public class VpnStatusPresenter extends BasePresenter<DialogMessageView>
        implements VpnStatus.StateListener {

    private final VpnConnectPresenter vpnConnectPresenter;
    private final Context context;

    public VpnStatusPresenter(VpnConnectPresenter vpnConnectPresenter, Context context) {
        this.vpnConnectPresenter = vpnConnectPresenter;
        this.context = context;
    }

    @Override
    public void onLoad(ViewState savedInstanceState) {
        view.setCancelButtonClickListener(createCancelListener());
    }

    private Action1<Void> createCancelListener() {
        return new Action1<Void>() {
            @Override
            public void call(Void event) {
                vpnConnectPresenter.disconnectAndShowSlider();
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the removal in onStop. Without that removal, this presenter would stay in
        // VpnStatus's static listener list after the screen stops.
        VpnStatus.addStateListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        VpnStatus.removeStateListener(this);
    }

    @Override
    public void updateState(String state, String logmessage, int resid, VpnStatus.ConnectionStatus level) {
        // The two end states show nothing here. Every other level shows the text for the resid
        // that came with it.
        switch (level) {
            case LEVEL_NOTCONNECTED:
            case LEVEL_CONNECTED:
                break;
            default:
                // The string is resolved at delivery, on the main thread, through the context's
                // resources. An unknown resid makes getString throw, which reaches the error
                // action and is only logged.
                Observable.just(resid)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer resid) {
                                view.showMessage(context.getResources().getString(resid));
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable error) {
                                Timber.e(error.getMessage());
                            }
                        });
                break;
        }
    }
}
