/*
 * Reaches the app graph only through the presenter injectors and the receivers' no-arg
 * constructors, as the app itself does. The main presenter is the reference: its ConnectionInfo
 * and VpnManager are read by reflection through AppTestSupport.dependency. Every presenter from
 * the nine injectors must then have all its final instance fields set, and any value that is a
 * VpnConnectPresenter or a ConnectionInfo must be that very instance. The last checks show that
 * both receivers reach the same VpnManager as the main presenter.
 */
package com.velvivia.slider.whitelabelvpn;

import com.cyvano.android.mvp.PresenterHolder;
import com.velvivia.slider.whitelabelvpn.connection.VpnManager;
import com.velvivia.slider.whitelabelvpn.preferences.ConnectionInfo;
import com.velvivia.slider.whitelabelvpn.presenter.VpnConnectPresenter;
import com.velvivia.slider.whitelabelvpn.receivers.SwitchServerReceiver;
import com.velvivia.slider.whitelabelvpn.receivers.VpnConnectionReceiver;
import com.velvivia.slider.whitelabelvpn.server.VpnConnector;
import com.velvivia.slider.whitelabelvpn.ui.ConnectingPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.ConnectionSettingsPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.ConnectionStatusPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.CountryListPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.LoginPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.MainPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.SliderPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.PopListPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.ServerListPresenterInjector;
import com.velvivia.slider.whitelabelvpn.util.ConnectionState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static com.velvivia.slider.whitelabelvpn.AppTestSupport.dependency;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/** The graph WhiteLabelApplication builds, seen through the nine presenter injectors. */
@RunWith(RobolectricTestRunner.class)
public class AppGraphTest {

    @Test
    public void injectorsYieldPresentersWithSharedSingletons() throws Exception {
        VpnConnectPresenter main = new MainPresenterInjector().getPresenter();
        ConnectionInfo connectionInfo = dependency(main, ConnectionInfo.class);
        assertNotNull(dependency(main, ConnectionState.class));
        // A second, new injector returns the same presenter, so the presenter does not belong to
        // one injector instance.
        assertSame(main, new MainPresenterInjector().getPresenter());

        PresenterHolder<?>[] injectors = {new LoginPresenterInjector(), new MainPresenterInjector(),
                new ConnectingPresenterInjector(), new ConnectionStatusPresenterInjector(),
                new SliderPresenterInjector(), new PopListPresenterInjector(),
                new ConnectionSettingsPresenterInjector(), new ServerListPresenterInjector(),
                new CountryListPresenterInjector()};
        for (PresenterHolder<?> injector : injectors) {
            Object presenter = injector.getPresenter();
            assertNotNull(injector.getClass().getSimpleName(), presenter);
            for (Field field : presenter.getClass().getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Static and non-final fields are skipped. Only final instance fields are checked,
                // and the language requires these to be assigned during construction.
                if (!Modifier.isFinal(modifiers) || Modifier.isStatic(modifiers)) {
                    continue;
                }
                // setAccessible lets field.get read the field whatever its access modifier.
                field.setAccessible(true);
                Object value = field.get(presenter);
                // The message names Presenter.field, so a failure points straight at the binding
                // that is missing.
                assertNotNull(presenter.getClass().getSimpleName() + "." + field.getName(), value);
                if (value instanceof VpnConnectPresenter) {
                    assertSame(main, value);
                } else if (value instanceof ConnectionInfo) {
                    assertSame(connectionInfo, value);
                }
            }
        }

        // VpnConnectionReceiver holds the main presenter's VpnManager directly.
        // SwitchServerReceiver reaches it through its VpnConnector, so all three paths share one
        // VpnManager.
        VpnManager vpnManager = dependency(main, VpnManager.class);
        assertSame(vpnManager, dependency(new VpnConnectionReceiver(), VpnManager.class));
        VpnConnector connector = dependency(new SwitchServerReceiver(), VpnConnector.class);
        assertSame(vpnManager, dependency(connector, VpnManager.class));
    }
}
