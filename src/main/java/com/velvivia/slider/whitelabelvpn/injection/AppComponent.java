package com.velvivia.slider.whitelabelvpn.injection;

import com.velvivia.slider.whitelabelvpn.WhiteLabelApplication;
import com.velvivia.slider.whitelabelvpn.receivers.SwitchServerReceiver;
import com.velvivia.slider.whitelabelvpn.receivers.VpnConnectionReceiver;
import com.velvivia.slider.whitelabelvpn.ui.CountrySelectorFragment;
import com.velvivia.slider.whitelabelvpn.ui.DashboardActivity;
import com.velvivia.slider.whitelabelvpn.ui.IntroActivity;
import com.velvivia.slider.whitelabelvpn.ui.NotificationServerSwitch;
import com.velvivia.slider.whitelabelvpn.ui.PasswordFragment;
import com.velvivia.slider.whitelabelvpn.ui.ServerCaseSelectorFragment;
import com.velvivia.slider.whitelabelvpn.ui.ServerSwitcher;
import com.velvivia.slider.whitelabelvpn.ui.SwitchServerFragment;
import com.velvivia.slider.whitelabelvpn.ui.UsernameFragment;

/**
 * Lists every type that gets its fields filled from the object graph, each with its own inject
 * overload. A new injectable activity, fragment, receiver or helper needs a matching overload here
 * before it can be passed in.
 */
public interface AppComponent {

    void inject(IntroActivity introActivity);

    void inject(DashboardActivity dashboardActivity);

    void inject(SwitchServerFragment switchServerFragment);

    void inject(UsernameFragment usernameFragment);

    void inject(VpnConnectionReceiver vpnConnectionReceiver);

    void inject(CountrySelectorFragment countrySelectorFragment);

    void inject(ServerCaseSelectorFragment serverCaseSelectorFragment);

    void inject(PasswordFragment passwordFragment);

    void inject(WhiteLabelApplication whiteLabelApplication);

    void inject(NotificationServerSwitch notificationServerSwitch);

    void inject(SwitchServerReceiver switchServerReceiver);

    void inject(ServerSwitcher serverSwitcher);
}
