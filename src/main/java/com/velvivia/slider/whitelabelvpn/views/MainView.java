/*
 * Contract a presenter uses to steer the main screen. Through it the presenter navigates
 * elsewhere, raises dialogs, starts activities for a result and swaps the visible layout.
 * isInitialBoot is the only member that answers a question rather than carrying out a command.
 */
package com.velvivia.slider.whitelabelvpn.views;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyvano.android.mvp.MvpView;

/**
 * showLayout takes 1 (slider), 2 (connecting) or 3 (connected). openLink takes a literal URL.
 */
public interface MainView extends MvpView {

    void showLogin();

    void showFirmwareNotSupportedDialog();

    void startForResult(Intent intent, int requestCode);

    void showLoginFailed();

    void showTunModuleDialog(DialogInterface.OnClickListener okClickListener,
                             DialogInterface.OnClickListener cancelClickListener);

    boolean isInitialBoot();

    void navigateToSettings();

    void navigateToAbout();

    void showLogoutConfirmation();

    void openLink(String link);

    void showLayout(int layout);
}
