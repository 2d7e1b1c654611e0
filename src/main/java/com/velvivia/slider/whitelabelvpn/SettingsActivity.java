/*
 * Renders the connection settings screen for ConnectionSettingsPresenter. The presenter wires
 * click, switch and radio listeners into the bound views. It pushes the current transport, port,
 * switch state and boot selection back through the show methods. Protocol and port choices go
 * through showItemDialog, whose listener receives the index of the tapped entry of a string-array
 * resource. bindViews fills the fields through ButterKnife, and every other method assumes it has
 * run.
 */
package com.velvivia.slider.whitelabelvpn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyvano.android.mvp.MvpActivity;
import com.cyvano.android.mvp.PresenterInjector;
import com.cyvano.android.mvp.WithLayout;
import com.velvivia.slider.whitelabelvpn.options.PortOption;
import com.velvivia.slider.whitelabelvpn.options.Selection;
import com.velvivia.slider.whitelabelvpn.options.Transport;
import com.velvivia.slider.whitelabelvpn.presenter.ConnectionSettingsPresenter;
import com.velvivia.slider.whitelabelvpn.ui.ConnectionSettingsPresenterInjector;
import com.velvivia.slider.whitelabelvpn.views.SettingsView;

import net.overplay.vpn.R;

/**
 * Protocol and port rows with their list dialogs, the switch, the boot-mode radio group and the
 * boot country button. The country is picked in CountryListActivity, started for result 100.
 */
@PresenterInjector(ConnectionSettingsPresenterInjector.class)
@WithLayout(R.layout.activity_settings)
public class SettingsActivity extends MvpActivity<SettingsView, ConnectionSettingsPresenter> implements SettingsView {

    @Bind(R.id.activity_settings_protocol)
    View protocolRow;

    @Bind(R.id.activity_settings_tv_protocol)
    TextView protocolText;

    @Bind(R.id.activity_settings_port)
    View portRow;

    @Bind(R.id.activity_settings_tv_port)
    TextView portText;

    @Bind(R.id.activity_settings_switch)
    CompoundButton settingSwitch;

    @Bind(R.id.activity_settings_rg_boot)
    RadioGroup bootGroup;

    @Bind(R.id.activity_settings_btn_country)
    Button countryButton;

    @Override
    public void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void setProtocolClickListener(View.OnClickListener clickListener) {
        protocolRow.setOnClickListener(clickListener);
    }

    /**
     * Only the positive button runs the listener, which disconnects.
     */
    @Override
    public void showConfirmDialog(DialogInterface.OnClickListener clickListener) {
        // The negative button has a null listener, so it only closes the dialog. Cancelling by
        // back or an outside tap does the same.
        new AlertDialog.Builder(this)
                .setMessage(R.string.settings_must_disconnect)
                .setPositiveButton(R.string.connected_disconnect, clickListener)
                .setNegativeButton(R.string.alert_dialog_negative_button, null)
                .create()
                .show();
    }

    @Override
    public void setSwitchListener(CompoundButton.OnCheckedChangeListener checkedListener) {
        settingSwitch.setOnCheckedChangeListener(checkedListener);
    }

    @Override
    public void setBootSelectionListener(RadioGroup.OnCheckedChangeListener checkedListener) {
        bootGroup.setOnCheckedChangeListener(checkedListener);
    }

    @Override
    public void showItemDialog(int stringId, DialogInterface.OnClickListener clickListener) {
        // The stringId must name a string-array resource. The listener's second argument is the
        // position of the tapped entry, and the dialog closes after the tap.
        new AlertDialog.Builder(this)
                .setItems(stringId, clickListener)
                .create()
                .show();
    }

    /**
     * Checks the radio button at the boot selection's position.
     */
    @Override
    public void showBootSelection(Selection bootSelection) {
        // getValue() is used as a child index, so Selection values must follow the order of the
        // radio buttons inside bootGroup, starting at 0. For example, value 1 checks the second
        // child, and a value at or past getChildCount() gives null and a NullPointerException.
        // check also fires the group's OnCheckedChangeListener if one is set.
        bootGroup.check(bootGroup.getChildAt(bootSelection.getValue()).getId());
    }

    @Override
    public void showPort(PortOption portOption) {
        // The port number is shown as its decimal text, so a port of 443 reads "443".
        portText.setText(String.valueOf(portOption.getPort()));
    }

    @Override
    public void showProtocol(Transport transport) {
        // getMode() indexes the preference_protocol_types array, so modes must run from 0 up to
        // its length minus one, in the array's order. Anything else throws
        // ArrayIndexOutOfBoundsException.
        protocolText.setText(getResources().getStringArray(R.array.preference_protocol_types)[transport.getMode()]);
    }

    @Override
    public void showCountryButton(String buttonText, View.OnClickListener clickListener) {
        countryButton.setText(buttonText);
        countryButton.setOnClickListener(clickListener);
        // Text and listener are set before the button is shown. hideCountryButton uses GONE, so
        // the button takes no space while hidden.
        countryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSwitchChecked(boolean checked) {
        // setChecked calls the OnCheckedChangeListener only when the state actually changes. If
        // setSwitchListener ran first, the presenter may therefore hear its own update.
        settingSwitch.setChecked(checked);
    }

    /**
     * Opens the country picker.
     */
    @Override
    public void openCountryPicker() {
        // Request code 100 is what onActivityResult must match to pick out the country chosen in
        // CountryListActivity.
        startActivityForResult(new Intent(this, CountryListActivity.class), 100);
    }

    @Override
    public void setPortClickListener(View.OnClickListener clickListener) {
        portRow.setOnClickListener(clickListener);
    }

    /**
     * Hides the country button.
     */
    @Override
    public void hideCountryButton() {
        countryButton.setVisibility(View.GONE);
    }
}
