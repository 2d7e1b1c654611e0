/*
 * Hosts the screens driven by VpnConnectPresenter. The activity swaps one of three child layouts
 * into its container when the presenter calls showLayout, shows dialogs and toasts, and opens
 * other activities. The presenter makes the decisions: the activity turns its calls into Android
 * UI and passes the dialog button listeners through unchanged. bindViews must run before
 * showLayout, which uses the bound container.
 */
package com.velvivia.slider.whitelabelvpn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyvano.android.mvp.MvpActivity;
import com.cyvano.android.mvp.PresenterInjector;
import com.cyvano.android.mvp.WithLayout;
import com.cyvano.android.mvp.WithOptionsMenu;
import com.velvivia.slider.whitelabelvpn.ui.MainPresenterInjector;
import com.velvivia.slider.whitelabelvpn.presenter.VpnConnectPresenter;
import com.velvivia.slider.whitelabelvpn.views.MainView;

import net.overplay.vpn.R;

@WithLayout(R.layout.activity_main)
@PresenterInjector(MainPresenterInjector.class)
@WithOptionsMenu(R.menu.main_menu)
public class MainActivity extends MvpActivity<MainView, VpnConnectPresenter> implements MainView {

    @Bind(R.id.activity_main_fl_container)
    ViewGroup mainContainer;

    @Override
    public void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void showLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // finish drops this screen from the back stack, so Back from login does not return to it.
        finish();
    }

    @Override
    public void showFirmwareNotSupportedDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.vpnservice_is_not_supported_on_this_firmware)
                .setPositiveButton(R.string.disconnect, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the button closes the activity. Back dismisses the dialog and
                        // leaves the activity open, because the dialog stays cancelable.
                        finish();
                    }
                }).create()
                .show();
    }

    @Override
    public void startForResult(Intent intent, int requestCode) {
        // requestCode is passed through unchanged so the presenter can match each result to its
        // request.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showLoginFailed() {
        Toast.makeText(getApplicationContext(), R.string.login_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showTunModuleDialog(DialogInterface.OnClickListener okClickListener, DialogInterface.OnClickListener cancelClickListener) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.no_tun_module_found)
                .setMessage(R.string.no_tun_module_found_message)
                .setPositiveButton(R.string.no_tun_module_found_install_button, okClickListener)
                .setNegativeButton(R.string.no_tun_module_found_cancel_button, cancelClickListener)
                .create()
                .show();
    }

    @Override
    public boolean isInitialBoot() {
        // Returns false when the extra is missing, so a launch without it counts as not the
        // initial boot.
        return getIntent().getBooleanExtra("initial_boot", false);
    }

    @Override
    public void navigateToSettings() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    @Override
    public void navigateToAbout() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    @Override
    public void showLogoutConfirmation() {
        // The negative button has a null listener and only dismisses the dialog. Only the positive
        // button calls logout on the presenter.
        new AlertDialog.Builder(this)
                .setTitle(R.string.alert_dialog_title_logout_confirmation)
                .setMessage(R.string.alert_dialog_message_logout_confirmation)
                .setNegativeButton(R.string.alert_dialog_negative_button, null)
                .setPositiveButton(R.string.alert_dialog_positive_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPresenter().logout();
                    }
                }).create()
                .show();
    }

    @Override
    public void openLink(String uri) {
        // Uri.parse does not check the string; the result goes to whatever app handles ACTION_VIEW
        // for it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    @Override
    public void showLayout(int layout) {
        // The old child is removed first, so any value other than 1, 2 or 3 leaves the container
        // empty.
        mainContainer.removeAllViews();

        switch (layout) {
            // Each case builds a new layout object, even when the same value is shown twice in a
            // row.
            case 1:
                mainContainer.addView(new SliderLayout(this));
                break;
            case 2:
                mainContainer.addView(new ConnectingLayout(this));
                break;
            case 3:
                mainContainer.addView(new ConnectedLayout(this));
                break;
        }
    }

}
