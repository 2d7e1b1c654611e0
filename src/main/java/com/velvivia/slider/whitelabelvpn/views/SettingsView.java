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
 * stringId in showItemDialog is a resource id, while buttonText in showCountryButton is literal
 * text. showCountryButton takes its own click listener.
 */
public interface SettingsView extends MvpView {

    void setProtocolClickListener(View.OnClickListener clickListener);

    void showConfirmDialog(DialogInterface.OnClickListener clickListener);

    void setSwitchListener(CompoundButton.OnCheckedChangeListener checkedListener);

    void setBootSelectionListener(RadioGroup.OnCheckedChangeListener checkedListener);

    void showItemDialog(int stringId, DialogInterface.OnClickListener clickListener);

    void showBootSelection(Selection bootSelection);

    void showPort(PortOption portOption);

    void showProtocol(Transport transport);

    void showCountryButton(String buttonText, View.OnClickListener clickListener);

    /**
     * Pass true to check the switch and false to uncheck it.
     */
    void setSwitchChecked(boolean checked);

    void openCountryPicker();

    void setPortClickListener(View.OnClickListener clickListener);

    void hideCountryButton();
}
