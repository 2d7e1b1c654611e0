package com.velvivia.slider.whitelabelvpn.views;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.cyvano.android.mvp.MvpView;
import com.velvivia.slider.whitelabelvpn.options.PortOption;
import com.velvivia.slider.whitelabelvpn.options.Selection;
import com.velvivia.slider.whitelabelvpn.options.Transport;

/**
 * stringId in showItemDialog is a resource id, while buttonText in showActionButton is literal
 * text. Each show method takes its own click listener.
 */
public interface SettingsView extends MvpView {

    void setButtonClickListener(View.OnClickListener clickListener);

    void showConfirmDialog(DialogInterface.OnClickListener clickListener);

    void setSwitchListener(CompoundButton.OnCheckedChangeListener checkedListener);

    void setRadioListener(RadioGroup.OnCheckedChangeListener checkedListener);

    void showItemDialog(int stringId, DialogInterface.OnClickListener clickListener);

    void showProtocolOptions(Selection protocolSelection);

    void showEncryptionOptions(PortOption encryptionSelection);

    void showLocationOptions(Transport locationOptions);

    void showActionButton(String buttonText, View.OnClickListener clickListener);

    /**
     * Pass true to show loading and false to hide it.
     */
    void setLoading(boolean isLoading);

    void hideDialog();

    void setCancelClickListener(View.OnClickListener cancelClickListener);

    void dismiss();
}
