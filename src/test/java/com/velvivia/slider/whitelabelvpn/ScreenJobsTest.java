/*
 * Exercises each screen end to end against the stub account server, which is started in setUp and
 * stopped in tearDown. Much of the work finishes on other threads and is then posted to the main
 * looper, so the helpers poll rather than assert at once. waitFor idles the main looper and
 * retries a condition every 20 ms, and nextStarted, layout and dialog build on it to wait for a
 * started intent, a given layout in MainActivity's container, or a showing dialog holding a given
 * text. login walks the real LoginActivity with the fixture's credentials and returns the
 * MainActivity that it starts.
 */
package com.velvivia.slider.whitelabelvpn;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.velvivia.slider.whitelabelvpn.config.UrlConfig;
import com.velvivia.slider.whitelabelvpn.managers.IconResolver;
import com.velvivia.slider.whitelabelvpn.models.Connectable;
import com.velvivia.slider.whitelabelvpn.options.Selection;
import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;
import com.velvivia.slider.whitelabelvpn.preferences.ConnectionInfo;

import de.blinkt.openvpn.core.OpenVpnService;
import de.blinkt.openvpn.core.VpnStatus;

import net.overplay.vpn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubapi.StubApiFixture;
import stubapi.StubApiServer;

import static com.velvivia.slider.whitelabelvpn.AppTestSupport.broadcast;
import static com.velvivia.slider.whitelabelvpn.AppTestSupport.hostEngine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens' jobs, each from its activity with the real WhiteLabelApplication against the stub
 * account server; the OpenVPN engine stand-in is hosted as Android would host it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest {
    /**
     * A fixed location set into ConnectionInfo before login, so that the slider starts on New
     * York, US and connecting has a server whose address the connected screen later shows.
     */
    private static final Connectable NEW_YORK = Connectable.builder().city("New York").country("US")
            .hostname("127.0.1.1").ipAddress("127.0.1.1").build();
    /**
     * JUnit creates a new test instance per method, so this is read again for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApiFixture.startServer();
    }

    @After
    public void tearDown() {
        // VpnStatus is static, so its state is reset to not connected here; otherwise a connected
        // or error state would carry into the next test.
        VpnStatus.updateStateString("NOPROCESS", "", R.string._vpn_api_state_disconnected,
                VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED);
        StubApiFixture.stopServer(server);
    }

    private static void waitFor(Callable<Boolean> condition) {
        // A 15-second deadline, and the condition is still tried once more after the deadline
        // passes, before the test fails.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                // Idling each round runs the main-thread callbacks posted by background work
                // before the condition is read.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                // fail throws AssertionError, an Error, which passes the catch below unchanged;
                // only exceptions from the condition or the sleep are wrapped.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Intent nextStarted(Activity activity) {
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda hand the intent out. getNextStartedActivity
        // consumes the intent, so later calls will not see it again.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static <L> L layout(MainActivity main, Class<L> type) {
        // MainActivity shows one screen at a time as the first child of mainContainer, so waiting
        // on that child's type waits for the screen to switch.
        waitFor(() -> type.isInstance(main.mainContainer.getChildAt(0)));
        return type.cast(main.mainContainer.getChildAt(0));
    }

    private static AlertDialog dialog(int text) {
        // Title and message are joined, so the text may be in either. The latest dialog is read
        // again each round, because a newer dialog can replace it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && (shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle() + "|" + shadowOf(
                ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains(RuntimeEnvironment.getApplication().getString(text)));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Row number position of a list, bound the way the list binds it. */
    private static View row(RecyclerView list, int position) {
        // A detached holder is created and bound instead of reading laid-out children, so rows off
        // screen can be read as well. View type 0 is used for every row.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every row is bound in adapter order, so the list reflects the adapter's current sort
            // and filter.
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static LoginActivity typeLogin(LoginActivity login, String password) {
        login.usernameEditText.setText(StubApiFixture.USER);
        login.passwordEditText.setText(password);
        login.loginButton.performClick();
        return login;
    }

    private static MainActivity login() {
        // Waits for LoginActivity to start MainActivity and builds it from that very intent.
        Intent main = nextStarted(typeLogin(Robolectric.buildActivity(LoginActivity.class).setup().get(), StubApiFixture.PASSWORD));
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    private static Intent menu(MainActivity main, int item) {
        main.onOptionsItemSelected(new RoboMenuItem(item));
        return nextStarted(main);
    }

    @Test
    public void launchWithoutSessionOpensLoginWhichChecksInputAndSignsIn() {
        // With no stored session, MainActivity starts LoginActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent loginIntent = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        // Empty fields get the local invalid-input toast. The wrong password then shows the
        // server's reason as the toast, which arrives only after the request, hence waitFor.
        login.loginButton.performClick();
        assertEquals(app.getString(R.string.username_password_invalid), ShadowToast.getTextOfLatestToast());
        typeLogin(login, "wrong");
        waitFor(() -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast()));
        login.signUpButton.performClick();
        // The link intents are read right after each click, so they are started on the main thread
        // with no waiting.
        assertEquals(UrlConfig.getInstance().getRegisterUrl(), shadowOf(login).getNextStartedActivity().getDataString());
        login.forgotUsernamePasswordButton.performClick();
        assertEquals(UrlConfig.getInstance().getForgotPasswordUrl(), shadowOf(login).getNextStartedActivity().getDataString());
        assertEquals(MainActivity.class.getName(), nextStarted(typeLogin(login, StubApiFixture.PASSWORD)).getComponent().getClassName());
        // A successful login also finishes LoginActivity.
        assertTrue(login.isFinishing());
    }

    @Test
    public void sliderShowsDefaultLocationConnectAndTabsThatStoreTheCipher() {
        SliderLayout slider = layout(login(), SliderLayout.class);
        assertEquals(app.getString(R.string.slider_default_location), slider.locationText.getText().toString());
        assertEquals(app.getString(R.string.connect), slider.connectButton.getText().toString());
        assertEquals(3, slider.tabLayout.getTabCount());
        // Selecting tab 2 moves the pager and stores cipher index 2. Moving the pager to 1 selects
        // tab 1 and stores 1, so tabs and pager stay in step either way and both store the cipher.
        slider.tabLayout.getTabAt(2).select();
        assertEquals(2, slider.encryptionPager.getCurrentItem());
        assertEquals(2, new BootPreferences(app).getCipher().getIndex());
        slider.encryptionPager.setCurrentItem(1);
        assertEquals(1, slider.tabLayout.getSelectedTabPosition());
        assertEquals(1, new BootPreferences(app).getCipher().getIndex());
    }

    private PopListActivity openPops(Intent intent) {
        PopListActivity pops = Robolectric.buildActivity(PopListActivity.class, intent).setup().get();
        // All six pops from the stub must be loaded and the progress bar gone before any row is
        // read.
        waitFor(() -> pops.recyclerView.getAdapter().getItemCount() == 6 && pops.progressBar.getVisibility() == View.GONE);
        // The stub's pops answer on 127.0.0.0/8 in under a millisecond, shown as the default text.
        assertEquals(app.getString(R.string.default_ping_value), column(pops.recyclerView, R.id.row_pop_ping).get(0));
        return pops;
    }

    @Test
    public void popListSearchesSortsAndStoresTheChosenPopOrServer() {
        MainActivity main = login();
        SliderLayout slider = layout(main, SliderLayout.class);
        slider.locationText.performClick();
        Intent popListIntent = nextStarted(main);
        PopListActivity pops = openPops(popListIntent);
        pops.onOptionsItemSelected(new RoboMenuItem(R.id.action_menu_sort_city));
        assertEquals(Arrays.asList("Amsterdam", "Frankfurt", "London", "Los Angeles", "New York", "Tokyo"),
                column(pops.recyclerView, R.id.row_pop_city));
        // Each sort item stores its level in BootPreferences, and the loop pairs ids[i] with the
        // i-th expected level.
        int[] ids = {R.id.action_menu_sort_response, R.id.action_menu_sort_server, R.id.action_menu_sort_country};
        for (int i = 0; i < ids.length; i++) {
            pops.onOptionsItemSelected(new RoboMenuItem(ids[i]));
            assertEquals(new int[]{1, 4, 3}[i], new BootPreferences(app).getSortMode().getLevel());
        }
        // After the last sort, by country, the rows are in this city order. The reopened list must
        // show it again, so the sort mode persists.
        List<String> byCountry = Arrays.asList("Frankfurt", "London", "Tokyo", "Amsterdam", "Los Angeles", "New York");
        assertEquals(byCountry, column(pops.recyclerView, R.id.row_pop_city));

        ((SearchView) pops.findViewById(R.id.server_list_search)).setQuery("lon", false);
        waitFor(() -> pops.recyclerView.getAdapter().getItemCount() == 1);
        // Clicking the servers part of a row opens the bottom sheet with that pop's servers, two
        // for London. Choosing the first stores a London connectable with a loopback address.
        row(pops.recyclerView, 0).findViewById(R.id.row_pop_servers).performClick();
        waitFor(() -> pops.getSupportFragmentManager().findFragmentByTag("Server List Bottom Sheet") != null);
        ServerListListFragment sheet = (ServerListListFragment) pops.getSupportFragmentManager()
                .findFragmentByTag("Server List Bottom Sheet");
        assertEquals("London", sheet.titleText.getText().toString());
        waitFor(() -> sheet.recyclerView.getAdapter().getItemCount() == 2);
        row(sheet.recyclerView, 0).performClick();
        assertEquals("London", new ConnectionInfo(app).getConnectable().getCity());
        assertTrue(new ConnectionInfo(app).getConnectable().getIpAddress().startsWith("127."));

        PopListActivity reopened = openPops(popListIntent);
        assertEquals(byCountry, column(reopened.recyclerView, R.id.row_pop_city));
        // Row 5 in country order is New York. Picking a whole pop rather than one server stores an
        // empty IP and closes the list, and the slider then shows New York, US.
        row(reopened.recyclerView, 5).performClick();
        assertTrue(reopened.isFinishing());
        assertEquals("", new ConnectionInfo(app).getConnectable().getIpAddress());
        waitFor(() -> "New York, US".equals(slider.locationText.getText().toString()));
    }

    @Test
    public void connectAsksPermissionShowsProgressThenConnectedAndDisconnectReturnsToSlider() {
        OpenVpnService engine = hostEngine(app);
        // A non-null prepare result means VPN permission still has to be granted, so each connect
        // starts the permission activity.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        new ConnectionInfo(app).setConnectable(NEW_YORK);
        MainActivity main = login();
        SliderLayout slider = layout(main, SliderLayout.class);
        assertEquals("New York, US", slider.locationText.getText().toString());
        slider.connectButton.performClick();
        // The first attempt is cancelled from the connecting screen and returns to the slider; the
        // second connect starts another permission request.
        layout(main, ConnectingLayout.class).cancelButton.performClick();
        layout(main, SliderLayout.class).connectButton.performClick();
        // Both attempts queued a permission request with request code 100; this consumes the
        // first, so the next read gets the second attempt's request.
        assertEquals(100, shadowOf(main).getNextStartedActivityForResult().requestCode);

        ShadowActivity.IntentForResult permission = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(100, permission.requestCode);
        // Granting permission makes the app start the VPN service. Robolectric only records that
        // start, so the test passes the recorded intent to the engine's onStartCommand.
        shadowOf(main).receiveResult(permission.intent, Activity.RESULT_OK, null);
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        engine.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        Set<String> messages = new HashSet<>();
        // Collects each progress text shown on the connecting screen until the connected screen
        // appears. Polling can miss states, so any one of the auth, resolve or get-config messages
        // is accepted.
        waitFor(() -> {
            Object shown = main.mainContainer.getChildAt(0);
            if (shown instanceof ConnectingLayout) {
                messages.add(((ConnectingLayout) shown).connectingProgress.getText().toString());
            }
            return shown instanceof ConnectedLayout;
        });
        assertTrue(messages.toString(), messages.contains(app.getString(R.string._vpn_api_state_auth))
                || messages.contains(app.getString(R.string._vpn_api_state_resolve))
                || messages.contains(app.getString(R.string._vpn_api_state_get_config)));
        ConnectedLayout connected = (ConnectedLayout) main.mainContainer.getChildAt(0);
        assertEquals(app.getString(R.string.encryption_secure_title), connected.protocolText.getText().toString());
        assertEquals(app.getString(R.string.secure_title), connected.encryptionLabel.getText().toString());
        // The public IP shown is the address of the NEW_YORK server that was connected to.
        assertEquals("127.0.1.1", connected.publicIpText.getText().toString());
        assertEquals("New York, US", connected.locationText.getText().toString());
        assertEquals(1, connected.encryptionImage.getChildCount());
        // Disconnecting swaps the slider back in.
        connected.disconnectButton.performClick();
        layout(main, SliderLayout.class);
    }

    @Test
    public void menuOpensSettingsAboutAndLogout() throws Exception {
        MainActivity main = login();
        layout(main, SliderLayout.class);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                menu(main, R.id.activity_main_si_settings)).setup().get();
        BootPreferences stored = new BootPreferences(app);
        settings.protocolRow.performClick();
        // Item 0 of the protocol dialog stores transport mode 0 and shows TCP. Item 0 of the port
        // dialog stores and shows 443.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("TCP", settings.protocolText.getText().toString());
        assertEquals(0, stored.getTransport().getMode());
        settings.portRow.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("443", settings.portText.getText().toString());
        assertEquals(443, stored.getPortOption().getPort());
        boolean enabled = stored.isEnabled();
        // The switch flips the stored flag, whatever its value was before.
        settings.settingSwitch.performClick();
        assertEquals(!enabled, stored.isEnabled());
        // Checking the fastest option stores selection 2 at once, with no dialog.
        settings.bootGroup.check(R.id.activity_settings_rb_boot_fastest);
        assertEquals(2, stored.getSelection().getValue());

        settings.bootGroup.check(R.id.activity_settings_rb_boot_country);
        // Checking the country option starts the country picker for a result, with request code
        // 100.
        ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(100, picker.requestCode);
        // The searches' io work is held, then run newest first: the search for all countries ends
        // after the one typed, which must still be what the list shows.
        List<Runnable> held = new ArrayList<>();
        // Schedulers.from runs each io task through the executor's execute, which here is
        // held::add, so nothing runs yet.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.from(held::add));
        CountryListActivity countries = Robolectric.buildActivity(CountryListActivity.class, picker.intent).setup().get();
        ((SearchView) countries.findViewById(R.id.search)).setQuery("Jap", false);
        // Idling lets both the list's initial load and the typed query queue their io work before
        // the hook is removed.
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaHooks.setOnIOScheduler(null);
        while (!held.isEmpty()) {
            // Running the held tasks newest first makes the all-countries load finish after the
            // "Jap" search, so a stale result arrives last.
            held.remove(held.size() - 1).run();
        }
        waitFor(() -> countries.recyclerView.getAdapter().getItemCount() == 1
                && countries.progressBar.getVisibility() == View.GONE);
        // A short real wait, then another idle, gives any late result the chance to overwrite the
        // list before it is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Japan"), column(countries.recyclerView, R.id.row_country_name));
        row(countries.recyclerView, 0).performClick();
        assertTrue(countries.isFinishing());
        // The picker's result intent is passed to the settings screen by hand, together with the
        // request's intent.
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        assertEquals(3, stored.getSelection().getValue());
        assertEquals("JP", stored.getCountryCode());
        assertEquals(View.VISIBLE, settings.countryButton.getVisibility());
        // The button shows the icon text that IconResolver gives for JP.
        assertEquals(IconResolver.resolve("JP"), settings.countryButton.getText().toString());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, menu(main, R.id.activity_main_si_about)).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.activity_about_tv_version)).getText().toString().startsWith("Version "));

        // Logout asks for confirmation first. Confirming starts LoginActivity and resets the
        // stored selection to 0.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.activity_main_si_logout));
        dialog(R.string.alert_dialog_message_logout_confirmation).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(0, stored.getSelection().getValue());
    }

    @Test
    public void authFailureMissingTunAndUnsupportedVpnAreShown() {
        new ConnectionInfo(app).setConnectable(NEW_YORK);
        MainActivity main = login();
        SliderLayout slider = layout(main, SliderLayout.class);
        // An EXITING state with the auth-failure detail makes the open main screen show the
        // login-failed toast.
        VpnStatus.updateStateString("EXITING", "auth-failure", R.string._vpn_api_state_auth_failed,
                VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED);
        waitFor(() -> app.getString(R.string.login_failed).equals(ShadowToast.getTextOfLatestToast()));

        VpnStatus.updateStateString("NO_TUN", "", R.string._vpn_api_state_disconnected,
                VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED);
        dialog(R.string.no_tun_module_found).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // By default Robolectric records any start without resolving it, so OK opens the primary
        // link.
        assertEquals(UrlConfig.getPrimaryLink(), nextStarted(main).getDataString());
        // With no app for either link, the click opens nothing and the screen stays.
        shadowOf(app).checkActivities(true);
        VpnStatus.updateStateString("NO_TUN", "", R.string._vpn_api_state_disconnected,
                VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED);
        dialog(R.string.no_tun_module_found).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        // A non-null prepare result again means permission is needed. Here the connect ends in the
        // not-supported dialog, and confirming it finishes MainActivity.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        slider.connectButton.performClick();
        dialog(R.string.vpnservice_is_not_supported_on_this_firmware).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(main::isFinishing);
    }

    @Test
    public void bootStartsMainOnlyWhenAskedAndItConnectsToTheBootCountry() throws Exception {
        // With no session and default preferences, the boot broadcast starts nothing.
        broadcast(app, Intent.ACTION_BOOT_COMPLETED);
        assertNull(shadowOf(app).getNextStartedActivity());
        login();
        BootPreferences preferences = new BootPreferences(app);
        // Selection 3 with country JP, the values the settings test stores for a country choice,
        // makes the boot broadcast start MainActivity with initial_boot set.
        preferences.setSelection(new Selection(3));
        preferences.setCountryCode("JP");
        broadcast(app, Intent.ACTION_BOOT_COMPLETED);
        Intent boot = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), boot.getComponent().getClassName());
        assertTrue(boot.getBooleanExtra("initial_boot", false));

        hostEngine(app);
        // A null prepare result means permission is already granted, so the boot start goes
        // straight to the connecting screen and starts OpenVpnService.
        ShadowVpnService.setPrepareResult(null);
        layout(Robolectric.buildActivity(MainActivity.class, boot).setup().get(), ConnectingLayout.class);
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals(OpenVpnService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The boot connect picks a location in the stored country: Tokyo, from the stub's pops.
        assertEquals("Tokyo", new ConnectionInfo(app).getConnectable().getCity());
    }
}
