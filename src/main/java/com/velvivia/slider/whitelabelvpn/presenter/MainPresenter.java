/*
 * Drives the home screen: it sets up the three encryption tabs and their pager, shows the current
 * location and connect button state, and starts a connection when a location is known. onCreate
 * registers the presenter as a VpnStatus state listener and subscribes to the connectable stream
 * of ConnectionInfo; detachView undoes both, so onCreate must run before detachView. Status
 * updates and connectable updates both feed updateLocation, which picks the connect button state.
 * The chosen encryption tab is saved in settings as a Cipher and restored on the next onCreate.
 */
package com.velvivia.slider.whitelabelvpn.presenter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvano.android.mvp.Presenter;
import com.cyvano.android.mvp.ViewState;
import com.cyvano.android.mvp.WithView;
import com.velvivia.slider.whitelabelvpn.adapters.PathPagerAdapter;
import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;
import com.velvivia.slider.whitelabelvpn.preferences.ConnectionInfo;
import com.velvivia.slider.whitelabelvpn.tabs.EncryptionTabInfo;
import com.velvivia.slider.whitelabelvpn.holder.ValueHolder;
import com.velvivia.slider.whitelabelvpn.models.Connectable;
import com.velvivia.slider.whitelabelvpn.options.Cipher;
import com.velvivia.slider.whitelabelvpn.views.HomeView;

import de.blinkt.openvpn.core.VpnStatus;

import net.overplay.vpn.R;

import rx.Observable;

@WithView(HomeView.class)
public class MainPresenter extends Presenter<HomeView> implements VpnStatus.StateListener {

    /*
        Icon, title and description for each encryption tab page
     */
    private static final EncryptionTabInfo[] ENCRYPTION_PAGES = new EncryptionTabInfo[]{
            new EncryptionTabInfo(R.raw.ic_secure, R.string.encryption_secure_title, R.string.secure),
            new EncryptionTabInfo(R.raw.ic_fast, R.string.encryption_fast_title, R.string.fast),
            new EncryptionTabInfo(R.raw.ic_fastest, R.string.encryption_none_title, R.string.fastest)
    };

    private final VpnConnectPresenter vpnConnectPresenter;
    private final BootPreferences settings;
    private final ConnectionInfo connectionInfo;
    private final PathPagerAdapter pagerAdapter;
    /**
     * Records the last value given to showConnectButtonState.
     */
    private final ValueHolder connectButtonState;
    private final Context context;

    /**
     * Assigned by observeConnectable during onCreate and unsubscribed in detachView.
     */
    private rx.Subscription connectionSubscription;

    MainPresenter(Context context, BootPreferences settings, ConnectionInfo connectionInfo, VpnConnectPresenter vpnConnectPresenter) {
        this.context = context;
        this.settings = settings;
        this.connectionInfo = connectionInfo;
        this.vpnConnectPresenter = vpnConnectPresenter;
        // Starts at 1, the same value showConnectButtonState(1) stores for a known location.
        this.connectButtonState = new ValueHolder(1);
        // Built from the same ENCRYPTION_PAGES array that setupTabLayout receives in onCreate.
        this.pagerAdapter = new PathPagerAdapter(context, ENCRYPTION_PAGES);
    }

    @Override
    public void onCreate(ViewState state) {
        // Pairs with removeStateListener in detachView; updateState moves to the main thread
        // before it touches the view.
        VpnStatus.addStateListener(this);
        view.setConnectClickListener(createConnectAction());
        view.setLocationClickListener(createLocationClickListener());
        view.setEncryptionPagerAdapter(pagerAdapter);
        view.setupTabLayout(ENCRYPTION_PAGES);

        restoreEncryptionTab();
        observeConnectable();
        // Refreshes after the subscription is in place, so a connectable produced by the refresh
        // can reach updateLocation.
        connectionInfo.refresh();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Stop listening for status updates.
        VpnStatus.removeStateListener(this);

        connectionSubscription.unsubscribe();
    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, VpnStatus.ConnectionStatus level) {
        // Wraps the level in a one-item Observable delivered on the Android main thread, so the
        // view calls below run on the UI thread whatever thread VpnStatus calls from.
        Observable.just(level).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<VpnStatus.ConnectionStatus>() {
            @Override
            public void call(VpnStatus.ConnectionStatus status) {
                switch (status) {
                    case LEVEL_NOTCONNECTED:
                        // When not connected, the button and location are redrawn from the current
                        // connectable.
                        updateLocation(connectionInfo.getConnectable());
                        break;
                    case LEVEL_CONNECTED:
                        // A connected status disables the button and shows the disconnecting text
                        // (state 4).
                        showConnectButtonState(4);
                        break;
                    // Every other level leaves the view unchanged.
                    default:
                        break;
                }
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only the message is logged, without the stack trace.
                timber.log.Timber.e(throwable.getMessage());
            }
        });
    }

    /**
     * Restores the saved encryption tab and sets up the page change and tab select listeners
     */
    private void restoreEncryptionTab() {
        // getIndex gives the tab position saved by the tab select listener; index 1 shows the
        // second page and selects the second tab.
        int selected = settings.getCipher().getIndex();
        view.showPage(selected);
        view.selectTab(selected);
        // Listeners are attached after the restore, so showing the saved page and tab does not
        // save the Cipher again.
        view.setPageChangeListener(createPageChangeListener());
        view.setTabSelectListener(createTabSelectListener());
    }

    /**
     * The value is stored before the view is updated. 1 and unknown values enable the connect
     * button, 2 and 3 disable it, and 4 disables it with the "disconnecting" text.
     */
    private void showConnectButtonState(int state) {
        connectButtonState.setValue(state);
        switch (state) {
            case 1:
                view.setConnectButtonText(R.string.connect);
                view.enableConnectButton();
                break;
            case 4:
                view.setConnectButtonText(R.string.disconnecting);
                view.disableConnectButton();
                break;
            case 2:
            case 3:
                view.setConnectButtonText(R.string.connect);
                view.disableConnectButton();
                break;
            default:
                view.setConnectButtonText(R.string.connect);
                view.enableConnectButton();
                break;
        }
    }

    /**
     * A known connectable enables the button (state 1) and shows its formatted location; null
     * shows the default location string and disables the button (state 2).
     */
    private void updateLocation(Connectable lastConnectable) {
        if (lastConnectable != null) {
            showConnectButtonState(1);
            view.setLocationText(lastConnectable.getFormattedLocation());
        }
        else {
            view.setLocationText(context.getString(R.string.slider_default_location));
            showConnectButtonState(2);
        }
    }

    private void observeConnectable() {
        // Each emitted connectable goes to updateLocation; an error is logged and, as in RxJava,
        // ends the subscription.
        connectionSubscription = connectionInfo.observeConnectable().subscribe(new rx.functions.Action1<Connectable>() {
            @Override
            public void call(Connectable connectable) {
                updateLocation(connectable);
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                timber.log.Timber.e(throwable, "Failed to set connection state");
            }
        });
    }

    private rx.functions.Action1<Void> createConnectAction() {
        return new rx.functions.Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Connect is ignored while no connectable is known; the stored button state is not
                // consulted here.
                if (connectionInfo.getConnectable() != null) {
                    vpnConnectPresenter.connect();
                }
            }
        };
    }

    private View.OnClickListener createLocationClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.openPopList();
            }
        };
    }

    private ViewPager.SimpleOnPageChangeListener createPageChangeListener() {
        return new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping the pager selects the matching tab.
                view.selectTab(position);
            }
        };
    }

    private TabLayout.OnTabSelectedListener createTabSelectListener() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The tab position is saved as the Cipher, so restoreEncryptionTab reselects this tab
                // on the next onCreate.
                settings.setCipher(new Cipher(position));
                // Shows the page at the same position, so pager and tabs stay in step.
                view.showPage(tab.getPosition());
            }

            // Unselect and reselect need no action.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }

}
