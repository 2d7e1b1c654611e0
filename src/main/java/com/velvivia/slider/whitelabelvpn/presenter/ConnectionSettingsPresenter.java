/*
 * Keeps a connection settings screen in step with the stored boot preferences. onCreate draws the
 * enabled switch, protocol, port and boot selection from settings, then attaches the listeners
 * that write user changes back. The switch, protocol and port may change only while the VPN
 * connect presenter reports the VPN disconnected; otherwise a confirm dialog is shown whose button
 * disconnects. Boot selection 3 depends on a stored country code, which comes back from the
 * country picker through onActivityResult with request code 100. After each boot selection change,
 * refreshBootSelection re-reads settings so the radio group and country button match what was
 * saved.
 */
package com.velvivia.slider.whitelabelvpn.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyvano.android.mvp.Presenter;
import com.cyvano.android.mvp.ViewState;
import com.cyvano.android.mvp.WithView;
import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;
import com.velvivia.slider.whitelabelvpn.managers.IconResolver;
import com.velvivia.slider.whitelabelvpn.models.Country;
import com.velvivia.slider.whitelabelvpn.options.PortOption;
import com.velvivia.slider.whitelabelvpn.options.Selection;
import com.velvivia.slider.whitelabelvpn.options.Transport;
import com.velvivia.slider.whitelabelvpn.views.SettingsView;

import net.overplay.vpn.R;

@WithView(SettingsView.class)
public class ConnectionSettingsPresenter extends Presenter<SettingsView> {
    /**
     * Checked for disconnected state before the switch, protocol or port may change, and asked to
     * disconnect from the confirm dialog.
     */
    private final VpnConnectPresenter vpnConnectPresenter;
    /**
     * Source of every value this screen shows; the boot selection is redrawn from it rather than
     * from the radio group's own checked state.
     */
    private final BootPreferences settings;

    /**
     * The first parameter is the VPN connect presenter and the second the settings. The factory passes
     * them in that order.
     */
    public ConnectionSettingsPresenter(VpnConnectPresenter vpnConnectPresenter, BootPreferences settings) {
        this.settings = settings;
        this.vpnConnectPresenter = vpnConnectPresenter;
    }

    @Override
    public void onCreate(ViewState state) {
        // The switch value is set before its listener is attached, so showing the initial state
        // does not run the disconnected check.
        view.setSwitchChecked(settings.isEnabled());
        view.showProtocol(settings.getTransport());
        view.showPort(settings.getPortOption());
        view.setPortClickListener(createPortClickListener());
        view.setProtocolClickListener(createProtocolClickListener());
        view.setBootSelectionListener(createBootSelectionListener());
        view.setSwitchListener(createSwitchListener());

        // Draws the stored selection and country button last, once all listeners are in place.
        refreshBootSelection();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as a cancelled picker, is ignored, so the previous selection
        // and country stay stored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Result of the country picker
                case 100:
                    // Selection 3 is stored before the country, so refreshBootSelection reads both new
                    // values together.
                    saveBootSelection(3);
                    // Reads the parcelable under the key country_selection and stores only its
                    // country code.
                    selectCountry(data.getParcelableExtra("country_selection"));
                    refreshBootSelection();
                    break;
                default:
                    // Request codes other than 100 go to the base presenter.
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The radio group is drawn first, then the country button; both are read from settings, not
     * from the widgets.
     */
    private void refreshBootSelection() {
        view.showBootSelection(settings.getSelection());
        refreshCountryButton();
    }

    private void selectCountry(Country country) {
        settings.setCountryCode(country.getCountryCode());
    }

    /**
     * The index is a radio group child position, wrapped in a Selection and stored.
     */
    private void saveBootSelection(int selected) {
        settings.setSelection(new Selection(selected));
    }

    private View.OnClickListener createCountryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.openCountryPicker();
            }
        };
    }

    private android.widget.RadioGroup.OnCheckedChangeListener createBootSelectionListener() {
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is mapped back to its position among the group's children, and
                // that position is what gets stored; the fourth child gives index 3.
                final RadioButton btn = (RadioButton) group.findViewById(checkedId);
                final int index = group.indexOfChild(btn);
                // Hidden first; refreshBootSelection at the end shows it again when selection 3
                // and a country code are both stored.
                view.hideCountryButton();

                // Selection 3 is saved only if a country code is already stored. Otherwise the old
                // selection stays, and refreshBootSelection redraws the options from it.
                if (index == 3) {
                    final String countryCode = settings.getCountryCode();
                    if (countryCode != null) {
                        saveBootSelection(index);
                        view.showCountryButton(IconResolver.resolve(countryCode), createCountryClickListener());
                    }
                    else {
                        // With no country stored, the picker opens, and its result in
                        // onActivityResult saves selection 3 together with the chosen country.
                        view.openCountryPicker();
                    }
                }
                else {
                    saveBootSelection(index);
                }

                refreshBootSelection();
            }
        };
    }

    private CompoundButton.OnCheckedChangeListener createSwitchListener() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any state other than disconnected blocks the change.
                if (!vpnConnectPresenter.isVpnDisconnected()) {
                    showMustDisconnectDialog();
                    // Puts the switch back to its previous state; setEnabled is not called on this
                    // path, so the stored value stays as it was.
                    buttonView.setChecked(!isChecked);
                }
                else {
                    settings.setEnabled(isChecked);
                }
            }
        };
    }

    private View.OnClickListener createProtocolClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The protocol list opens only when the VPN is disconnected; otherwise the same
                // confirm dialog as the switch is shown.
                if (!vpnConnectPresenter.isVpnDisconnected()) {
                    showMustDisconnectDialog();
                }
                else {
                    view.showItemDialog(R.array.preference_protocol_types, createProtocolDialogListener());
                }
            }
        };
    }

    private View.OnClickListener createPortClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!vpnConnectPresenter.isVpnDisconnected()) {
                    showMustDisconnectDialog();
                }
                else {
                    // The port list is gated the same way as the protocol list.
                    view.showItemDialog(R.array.preference_port_types, createPortDialogListener());
                }
            }
        };
    }

    /**
     * Shared by the switch, protocol and port listeners whenever the VPN is not disconnected.
     */
    private void showMustDisconnectDialog() {
        view.showConfirmDialog(createDisconnectListener());
    }

    /**
     * The button it is set on disconnects, since which is ignored.
     */
    private DialogInterface.OnClickListener createDisconnectListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                vpnConnectPresenter.disconnect();
            }
        };
    }

    private DialogInterface.OnClickListener createProtocolDialogListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the clicked row's position in preference_protocol_types; it is stored
                // before the view shows it.
                final Transport selection = new Transport(which);
                settings.setTransport(selection);
                view.showProtocol(selection);
            }
        };
    }

    private DialogInterface.OnClickListener createPortDialogListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The clicked row's position in preference_port_types becomes the stored
                // PortOption.
                final PortOption option = new PortOption(which);
                settings.setPortOption(option);
                view.showPort(option);
            }
        };
    }

    /**
     * The country button shows only while a country code is stored and the selection is 3.
     * getSelection must not return null.
     */
    private void refreshCountryButton() {
        final String countryCode = settings.getCountryCode();
        final Selection selection = settings.getSelection();
        if (countryCode != null) {
            view.showCountryButton(IconResolver.resolve(countryCode), createCountryClickListener());
        }
        // When a country is stored but the selection is not 3, the button is shown by the step
        // above and then hidden here; selection 1 with a stored code ends hidden.
        if (selection.getValue() != 3) {
            view.hideCountryButton();
        }
    }
}
