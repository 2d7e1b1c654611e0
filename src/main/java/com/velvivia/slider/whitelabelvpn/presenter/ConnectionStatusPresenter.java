/*
 * Fills the connected screen with the chosen encryption level and the current connection's public
 * IP and location, and wires its disconnect button to VpnConnectPresenter. onLoad attaches the
 * listener and then reads BootPreferences and ConnectionInfo once. Nothing in this class refreshes
 * the view after that, so later changes to either show only on the next onLoad.
 */
package com.velvivia.slider.whitelabelvpn.presenter;

import com.cyvano.android.mvp.BasePresenter;
import com.cyvano.android.mvp.ViewState;
import com.cyvano.android.mvp.WithView;
import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;
import com.velvivia.slider.whitelabelvpn.preferences.ConnectionInfo;
import com.velvivia.slider.whitelabelvpn.models.Connectable;
import com.velvivia.slider.whitelabelvpn.views.ConnectionStatusView;

import net.overplay.vpn.R;

import rx.functions.Action1;

@WithView(ConnectionStatusView.class)
public class ConnectionStatusPresenter extends BasePresenter<ConnectionStatusView> {

    /**
     * Used only to call disconnectAndShowSlider when the disconnect button fires.
     */
    private final VpnConnectPresenter vpnConnectPresenter;

    private final BootPreferences protocolSettings;

    private final ConnectionInfo connectionInfo;

    public ConnectionStatusPresenter(
            VpnConnectPresenter vpnConnectPresenter,
            BootPreferences protocolSettings,
            ConnectionInfo connectionInfo) {

        this.vpnConnectPresenter = vpnConnectPresenter;
        this.protocolSettings = protocolSettings;
        this.connectionInfo = connectionInfo;
    }

    @Override
    public void onLoad(ViewState savedInstanceState) {
        // The view must already be bound when onLoad runs, since both the listener and the labels
        // are written to it directly.
        view.setDisconnectButtonListener(createDisconnectListener());
        updateView();
    }

    private Action1<Void> createDisconnectListener() {
        return new Action1<Void>() {
            @Override
            public void call(Void event) {
                // Disconnects and shows the slider. The user stays logged in.
                vpnConnectPresenter.disconnectAndShowSlider();
            }
        };
    }

    private void updateView() {
        // 0 = secure, 1 = fast, 2 = fastest (no encryption)
        switch (protocolSettings.getCipher().getIndex()) {

            // Any index other than 0, 1 or 2 matches no case and leaves the protocol text, label
            // and image as the view already had them.
            case 0:
                view.setProtocolOptionText(R.string.encryption_secure_title);
                view.setEncryptionLabelText(R.string.secure_title);
                view.setEncryptionImage(R.raw.ic_secure);
                break;
            case 1:
                view.setProtocolOptionText(R.string.encryption_fast_title);
                view.setEncryptionLabelText(R.string.fast_title);
                view.setEncryptionImage(R.raw.ic_fast);
                break;
            case 2:
                view.setProtocolOptionText(R.string.encryption_none_title);
                view.setEncryptionLabelText(R.string.fastest_title);
                view.setEncryptionImage(R.raw.ic_fastest);
                break;
        }

        // A null connectable skips both texts, so they keep whatever the view showed before
        // instead of being cleared.
        Connectable connectable = connectionInfo.getConnectable();
        if (connectable != null) {
            view.setPublicIpText(connectable.getIpAddress());
            view.setVisibleLocationText(connectable.getFormattedLocation());
        }
    }

}
