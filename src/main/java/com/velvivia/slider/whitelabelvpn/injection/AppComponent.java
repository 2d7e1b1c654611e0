/*
 * Declares twelve overloaded inject methods, one for each target type: the UI presenter injectors,
 * the two broadcast receivers and the application class. Each method takes the object whose
 * dependencies are to be filled and returns nothing. The objects that the injection package's
 * factories build are what such targets would receive.
 */
package com.velvivia.slider.whitelabelvpn.injection;

import com.velvivia.slider.whitelabelvpn.WhiteLabelApplication;
import com.velvivia.slider.whitelabelvpn.receivers.SwitchServerReceiver;
import com.velvivia.slider.whitelabelvpn.receivers.VpnConnectionReceiver;
import com.velvivia.slider.whitelabelvpn.ui.ConnectingPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.ConnectionSettingsPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.ConnectionStatusPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.CountryListPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.LoginPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.MainPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.SliderPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.PopListPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.ServerListPresenterInjector;

/**
 * Every method is named inject, so the overload is picked from the argument's compile-time type.
 * An argument whose type is neither one of these twelve nor a subtype of one does not compile
 * against this interface.
 */
public interface AppComponent {

    void inject(ConnectionStatusPresenterInjector connectionStatusPresenterInjector);

    void inject(ConnectionSettingsPresenterInjector connectionSettingsPresenterInjector);

    void inject(PopListPresenterInjector popListPresenterInjector);

    void inject(ServerListPresenterInjector serverListPresenterInjector);

    void inject(VpnConnectionReceiver vpnConnectionReceiver);

    void inject(ConnectingPresenterInjector connectingPresenterInjector);

    void inject(MainPresenterInjector mainPresenterInjector);

    void inject(LoginPresenterInjector loginPresenterInjector);

    void inject(WhiteLabelApplication whiteLabelApplication);

    void inject(CountryListPresenterInjector countryListPresenterInjector);

    void inject(SwitchServerReceiver switchServerReceiver);

    void inject(SliderPresenterInjector sliderPresenterInjector);
}
