package com.velvivia.slider.whitelabelvpn.presenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.VpnService;
import android.text.TextUtils;
import android.view.MenuItem;

import com.cyvano.android.mvp.BasePresenter;
import com.cyvano.android.mvp.ViewState;
import com.cyvano.android.mvp.WithView;
import com.velvivia.slider.whitelabelvpn.connection.VpnManager;
import com.velvivia.slider.whitelabelvpn.models.Connectable;
import com.velvivia.slider.whitelabelvpn.models.Pop;
import com.velvivia.slider.whitelabelvpn.models.Server;
import com.velvivia.slider.whitelabelvpn.ping.ServerSorter;
import com.velvivia.slider.whitelabelvpn.server.PopRepository;
import com.velvivia.slider.whitelabelvpn.server.ServerRepository;
import com.velvivia.slider.whitelabelvpn.session.storage.SessionManager;
import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;
import com.velvivia.slider.whitelabelvpn.preferences.ConnectionInfo;
import com.velvivia.slider.whitelabelvpn.util.ConnectionState;
import com.velvivia.slider.whitelabelvpn.config.UrlConfig;
import com.velvivia.slider.whitelabelvpn.views.MainView;

import net.overplay.vpn.R;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * This class handles the interaction between the activity view and the model used to make the
 * app's main controller.
 */
@WithView(MainView.class)
public class VpnConnectPresenter extends BasePresenter<MainView> implements de.blinkt.openvpn.core.VpnStatus.StateListener {
    private final SessionManager sessionManager;
    private final ServerRepository serverLocator;
    private final PopRepository clientFactory;
    private final Context context;
    private final ConnectionInfo selectedConnectable;
    private final ConnectionState connectionState;
    private final ServerSorter popFilter;
    private final BootPreferences sortSettings;
    private final VpnManager vpnConnection;

    /**
     * Mirrors the last state set here. It is true only after setStateConnected and cleared by the
     * other two setters. onResume relies on it when the VPN reports disconnected.
     */
    private boolean connectedFlag = false;

    /** The view's subscription to the shown state, from the last onLoad until onDestroy. */
    private rx.Subscription progressSubscription;

    VpnConnectPresenter(Context context, PopRepository clientFactory,
                        ServerRepository serverLocator, SessionManager sessionManager,
                        BootPreferences sortSettings,
                        ConnectionState connectionState, ServerSorter popFilter,
                        VpnManager vpnConnection, ConnectionInfo selectedConnectable) {
        this.context = context;
        this.clientFactory = clientFactory;
        this.serverLocator = serverLocator;
        this.sessionManager = sessionManager;
        this.sortSettings = sortSettings;
        this.popFilter = popFilter;
        this.connectionState = connectionState;
        this.vpnConnection = vpnConnection;
        this.selectedConnectable = selectedConnectable;
    }

    @Override
    public void onLoad(ViewState state) {
        // Paired with de.blinkt.openvpn.core.j.b(this) in onDestroy, so change the two calls
        // together.
        de.blinkt.openvpn.core.VpnStatus.addStateListener(this);
        // Subscribed before the session check so that the setState calls made in the callback
        // below reach view.setConnectionState.
        subscribeToProgress();
        sessionManager.isReady()
                      .subscribeOn(Schedulers.io())
                      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                      .subscribe(new rx.functions.Action1<Boolean>() {
                          @Override
                          public void call(Boolean sessionReady) {
                              // A false result sends the user to login and skips fetchServers
                              // entirely. A failure is only logged, so the view keeps whatever
                              // state it already had.
                              if (sessionReady) {
                                  // Restore the state shown for the current connection
                                  if (!vpnConnection.isDisconnected()) {
                                      setStateConnecting();
                                  } else {
                                      // When the VPN is disconnected, the auto-connect setting
                                      // picks state 2 or 1 before fetchServers may start a
                                      // connection.
                                      if (view.isAutoConnectEnabled()) {
                                          setStateConnected();
                                      } else {
                                          setStateDisconnected();
                                      }
                                  }
                                  // Check for the servers
                                  fetchServers();
                              } else {
                                  view.showLogin();
                              }
                          }
                      }, new rx.functions.Action1<Throwable>() {
                          @Override
                          public void call(Throwable throwable) {
                              timber.log.Timber.e(throwable.getMessage());
                          }
                      });
    }

    @Override
    public void onResume() {
        // Same restore rule as onLoad, except connectedFlag replaces the auto-connect setting, so
        // the state shown before the pause is kept.
        if (!vpnConnection.isDisconnected()) {
            setStateConnecting();
        } else {
            if (connectedFlag) {
                setStateConnected();
            } else {
                setStateDisconnected();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with de.blinkt.openvpn.core.j.a(this) in onLoad.
        de.blinkt.openvpn.core.VpnStatus.removeStateListener(this);
        progressSubscription.unsubscribe();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 is the request code used by requestVpnPermission. Every other result, including a
        // denied prompt or any other request code, sets state 1 and disconnects.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // Called when the user grants the VPN permission
            startConnection();
        } else {
            // Called when the user denies the service from being started.
            setStateDisconnected();
            disconnect();
        }
    }

    @Override
    protected boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.activity_main_si_about:
                view.navigateToAbout();
                break;
            case R.id.activity_main_si_settings:
                view.navigateToSettings();
                break;
            case R.id.activity_main_si_logout:
                view.showLogoutConfirmation();
                break;
            default:
                break;
        }
        // Returns true for every item, including ids not handled above.
        return true;
    }

    /**
     * state and logMessage are final because the inner subscriber reads them after this method has
     * returned.
     */
    @Override
    public void updateState(final String state, final String logMessage, int localizedResId, final de.blinkt.openvpn.core.VpnStatus.ConnectionStatus level) {
        // This method is called whenever changes in the VPN connection happen
        Observable.just(level)
           .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
           .subscribe(new rx.functions.Action1<de.blinkt.openvpn.core.VpnStatus.ConnectionStatus>() {
               @Override
               public void call(de.blinkt.openvpn.core.VpnStatus.ConnectionStatus level) {
                   // state and logMessage are dereferenced without null checks on the
                   // LEVEL_NOTCONNECTED path, so they must be non-null there.
                   switch (level) {
                       case LEVEL_NOTCONNECTED:
                           setStateDisconnected();
                           // Catches auto-stops by OpenVPN (auth-failure)
                           if (logMessage.contains("auth-failure") && state.equals("EXITING")) {
                               view.showLoginFailed();
                           } else {
                               // NO_TUN shows its dialog only when the auth-failure test did not
                               // match. Both cases have already set state 1.
                               if (state.equals("NO_TUN")) {
                                   view.showTunModuleDialog(onRetryClickListener(),
                                                        onCancelClickListener());
                               }
                           }
                           break;
                       // LEVEL_CONNECTED maps to state 3 and every other level except NOTCONNECTED
                       // maps to state 2. onLoad and onResume restore the same 3 and 2 values, so
                       // keep them in step.
                       case LEVEL_CONNECTED:
                           setStateConnecting();
                           break;
                       default:
                           setStateConnected();
                           break;
                   }
               }
           }, new rx.functions.Action1<Throwable>() {
               @Override
               public void call(Throwable throwable) {
                   timber.log.Timber.e(throwable.getMessage());
               }
           });
    }

    /**
     * Called once per onLoad. Each call replaces the subscription of the call before.
     */
    private void subscribeToProgress() {
        if (progressSubscription != null) {
            progressSubscription.unsubscribe();
        }
        progressSubscription = connectionState.observeState()
              .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(new rx.functions.Action1<Integer>() {
                  @Override
                  public void call(Integer progress) {
                      view.showLayout(progress.intValue());
                  }
              });
    }

    /**
     * State values used across this class: 1 from setStateDisconnected, 2 from setStateConnected,
     * 3 from setStateConnecting.
     */
    private void setStateConnecting() {
        connectedFlag = false;
        connectionState.setState(3);
    }

    private void setStateConnected() {
        connectedFlag = true;
        connectionState.setState(2);
    }

    private void setStateDisconnected() {
        connectedFlag = false;
        connectionState.setState(1);
    }

    /**
     * State 2 is set before permission is asked. If no connectable is selected,
     * requestVpnPermission returns without changing that state.
     */
    public void connect() {
        // Called when the user makes a connection to a new server
        setStateConnected();
        requestVpnPermission();
    }

    public void disconnectAndLogout() {
        setStateDisconnected();
        disconnect();
    }

    /**
     * Session, boot preferences and the selection are cleared before disconnect and showLogin. The
     * disconnect result is only logged, so navigation never waits for it.
     */
    public void openAboutSettingsLogout() {
        // Logout and clear the stored values
        sessionManager.logout();
        sortSettings.clearBootPreferences();
        selectedConnectable.clear();
        // If the VPN is currently connecting, attempt to disconnect
        disconnect();
        // Call the activity to navigate to the login activity
        view.showLogin();
    }

    public boolean isVpnDisconnected() {
        // Check if the VPN is considered `disconnected`
        return vpnConnection == null || vpnConnection.isDisconnected();
    }

    public void disconnect() {
        // Success and failure are only logged, and callers get no result back.
        vpnConnection.disconnect().subscribe(new rx.functions.Action1<Boolean>() {
            @Override
            public void call(Boolean bool) {
                timber.log.Timber.d("Client disconnected");
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(final Throwable error) {
                timber.log.Timber.e(error.getMessage());
            }
        });
    }

    private void fetchServers() {
        // Loads the pops and starts the appropriate connection based on the
        // connection mode selected by the user.
        clientFactory.getPops().subscribeOn(Schedulers.io())
                     .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                     .subscribe(new rx.functions.Action1<List<Pop>>() {
                         @Override
                         public void call(List<Pop> clients) {
                             // With auto-connect off, the pops are fetched but not used. Boot mode
                             // 1 reconnects to the stored selection if there is one. Mode 2 picks
                             // the fastest pop overall. Mode 3 picks the fastest pop in the stored
                             // boot country, or the fastest overall when no country is stored. Any
                             // other level does nothing.
                             if (view.isAutoConnectEnabled()) {
                                 switch(sortSettings.getSelection().getValue()) {
                                     case 1:
                                         if (selectedConnectable.getConnectable() == null) {
                                             // With no stored selection, mode 1 only shows state 1
                                             // and does not ask for permission.
                                             setStateDisconnected();
                                         } else {
                                             setStateConnected();
                                             requestVpnPermission();
                                         }
                                         break;
                                     case 2:
                                         bootToServer(clients);
                                         break;
                                     case 3:
                                         String sortCountry = sortSettings.getCountryCode();
                                         if (sortCountry != null) {
                                             bootToCountryServer(clients, sortCountry);
                                         } else {
                                             bootToServer(clients);
                                         }
                                         break;
                                     default:
                                         break;
                                 }
                             }
                         }
                     }, new rx.functions.Action1<Throwable>() {
                         @Override
                         public void call(Throwable throwable) {
                             timber.log.Timber.e(throwable, "Error fetching servers");
                         }
                     });
    }

    /**
     * Stores the fastest pop with an empty IP address, so startConnection resolves it through the
     * pop's servers rather than by a server hostname lookup.
     */
    private void bootToServer(List<Pop> clients) {
        popFilter.getFastestPop(clients).subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<Pop>() {
                        @Override
                        public void call(Pop fastestClient) {
                            // Update the user's settings to the new default connected server
                            selectedConnectable.setConnectable(Connectable.builder()
                                    .hostname(fastestClient.getHostname())
                                    .city(fastestClient.getCity())
                                    .country(fastestClient.getCountry())
                                    .ipAddress("")
                                    .build());
                            // Get the needed permissions and connect
                            requestVpnPermission();
                        }
                    }, new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            timber.log.Timber.e(throwable, "Error booting to fastest server");
                        }
                    });
    }

    /**
     * Same as bootToServer, but the fastest pop is chosen among the given country only.
     */
    private void bootToCountryServer(List<Pop> clients, String country) {
        popFilter.getFastestPopForCountry(clients, country).subscribeOn(Schedulers.io())
                 .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                 .subscribe(new rx.functions.Action1<Pop>() {
                     @Override
                     public void call(Pop fastestClient) {
                         // Update the user's settings to the new default connected server
                         selectedConnectable.setConnectable(Connectable.builder()
                                 .hostname(fastestClient.getHostname())
                                 .city(fastestClient.getCity())
                                 .country(fastestClient.getCountry())
                                 .ipAddress("")
                                 .build());
                         // Get the needed permissions and connect
                         requestVpnPermission();
                     }
                 }, new rx.functions.Action1<Throwable>() {
                     @Override
                     public void call(Throwable throwable) {
                         timber.log.Timber.e(throwable, "Error booting to fastest server in selected country");
                     }
                 });
    }

    /**
     * Does nothing when no connectable is selected. VpnService.prepare returns null once the app
     * already holds VPN permission, so the connection starts at once. Otherwise the system prompt
     * is shown with request code 100, which must match onActivityResult.
     */
    private void requestVpnPermission() {
        // Do we have a valid server in the selected connection?
        if (selectedConnectable.getConnectable() != null) {
            // Create the intent for the permission
            Intent vpnPermissionIntent = VpnService.prepare(context);
            // Do we have permission? If so, create the connection.
            if (vpnPermissionIntent == null) {
                startConnection();
            } else {
                // Request permission from the user for app to make System VPN changes
                try {
                    // If no activity handles the prompt, the VPN is reported unsupported and the
                    // state set by the caller stays as it is.
                    view.startForResult(vpnPermissionIntent, 100);
                } catch (ActivityNotFoundException ane) {
                    timber.log.Timber.e("Error with VPN support. Known to happen with Sony Xperia Arc S: %s", ane.getMessage());
                    view.showFirmwareNotSupportedDialog();
                }
            }
        }
    }

    /**
     * An empty IP marks a selection made from a pop (bootToServer, onPopSelected). That path looks
     * the pop up by hostname and lets popFilter choose among its servers. A non-empty IP means a
     * server lookup by hostname.
     */
    private void startConnection() {
        // Get the default values from the connection selector
        Observable.just(selectedConnectable.getConnectableOrDefault())
              .flatMap(new rx.functions.Func1<Connectable, Observable<Server>>() {
                  @Override
                  public Observable<Server> call(final Connectable connectable) {
                      // There is no way to identify the source of the connection,
                      // so we check for an empty IP address
                      if (TextUtils.isEmpty(connectable.getIpAddress())) {
                          return clientFactory.getPopByHostname(connectable.getHostname())
                                        .flatMap(new rx.functions.Func1<Pop, Observable<Server>>() {
                                            @Override
                                            public Observable<Server> call(Pop client) {
                                                return popFilter.getBestServers(client.getServersAsList());
                                            }
                                        });
                      } else {
                          return serverLocator.getServerByHostname(connectable.getHostname());
                      }
                  }
              })
              .subscribeOn(Schedulers.io())
              .first()
              .flatMap(new rx.functions.Func1<Server, Observable<Boolean>>() {
                     @Override
                     public Observable<Boolean> call(final Server server) {
                         // Storing the server's IP here means a later startConnection for this
                         // selection takes the direct server lookup.
                         selectedConnectable.setConnectable(Connectable.builder()
                                 .city(server.getCity())
                                 .country(server.getCountry())
                                 .hostname(server.getHostname())
                                 .ipAddress(server.getIpAddress())
                                 .build());
                         return vpnConnection.connect(server);
                     }
                  })
              .subscribe(new rx.functions.Action1<Boolean>() {
                  @Override
                  public void call(Boolean connected) {
                      timber.log.Timber.d("Connection Started: %s", String.valueOf(connected));
                  }
              }, new rx.functions.Action1<Throwable>() {
                  @Override
                  public void call(Throwable throwable) {
                      timber.log.Timber.e(throwable, "Error connecting to server.");
                  }
              });
    }

    /**
     * The secondary link is tried only when no activity can open the primary one. When none can
     * open either, only that is logged.
     */
    private DialogInterface.OnClickListener onRetryClickListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    view.openLink(UrlConfig.getPrimaryLink());
                } catch (ActivityNotFoundException anfe) {
                    try {
                        view.openLink(UrlConfig.getFallbackLink());
                    } catch (ActivityNotFoundException none) {
                        timber.log.Timber.e(none.getMessage());
                    }
                }
            }
        };
    }

    /**
     * Cancel only resets the shown state to 1 and does not touch the VPN connection.
     */
    private DialogInterface.OnClickListener onCancelClickListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setStateDisconnected();
            }
        };
    }
}
