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
    private final ServerRepository serverRepository;
    private final PopRepository popRepository;
    private final Context context;
    private final ConnectionInfo connectionInfo;
    private final ConnectionState connectionState;
    private final ServerSorter serverSorter;
    private final BootPreferences bootPreferences;
    private final VpnManager vpnManager;

    /**
     * Mirrors the last state set here. It is true only after setStateConnecting and cleared by the
     * other two setters. onResume relies on it when the VPN reports disconnected.
     */
    private boolean connectingFlag = false;

    /** The view's subscription to the shown state, from the last onLoad until onDestroy. */
    private rx.Subscription stateSubscription;

    VpnConnectPresenter(Context context, PopRepository popRepository,
                        ServerRepository serverRepository, SessionManager sessionManager,
                        BootPreferences bootPreferences,
                        ConnectionState connectionState, ServerSorter serverSorter,
                        VpnManager vpnManager, ConnectionInfo connectionInfo) {
        this.context = context;
        this.popRepository = popRepository;
        this.serverRepository = serverRepository;
        this.sessionManager = sessionManager;
        this.bootPreferences = bootPreferences;
        this.serverSorter = serverSorter;
        this.connectionState = connectionState;
        this.vpnManager = vpnManager;
        this.connectionInfo = connectionInfo;
    }

    @Override
    public void onLoad(ViewState state) {
        // Paired with VpnStatus.removeStateListener(this) in onDestroy, so change the two calls
        // together.
        de.blinkt.openvpn.core.VpnStatus.addStateListener(this);
        // Subscribed before the session check so that the setState calls made in the callback
        // below reach view.showLayout.
        subscribeToState();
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
                                  if (!vpnManager.isDisconnected()) {
                                      setStateConnected();
                                  } else {
                                      // When the VPN is disconnected, the initial_boot extra
                                      // picks state 2 or 1 before fetchServers may start a
                                      // connection.
                                      if (view.isInitialBoot()) {
                                          setStateConnecting();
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
        // Same restore rule as onLoad, except connectingFlag replaces the initial_boot extra, so
        // the state shown before the pause is kept.
        if (!vpnManager.isDisconnected()) {
            setStateConnected();
        } else {
            if (connectingFlag) {
                setStateConnecting();
            } else {
                setStateDisconnected();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with VpnStatus.addStateListener(this) in onLoad.
        de.blinkt.openvpn.core.VpnStatus.removeStateListener(this);
        stateSubscription.unsubscribe();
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
                                   view.showTunModuleDialog(onInstallClickListener(),
                                                        onCancelClickListener());
                               }
                           }
                           break;
                       // LEVEL_CONNECTED maps to state 3 and every other level except NOTCONNECTED
                       // maps to state 2. onLoad and onResume restore the same 3 and 2 values, so
                       // keep them in step.
                       case LEVEL_CONNECTED:
                           setStateConnected();
                           break;
                       default:
                           setStateConnecting();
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
    private void subscribeToState() {
        if (stateSubscription != null) {
            stateSubscription.unsubscribe();
        }
        stateSubscription = connectionState.observeState()
              .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(new rx.functions.Action1<Integer>() {
                  @Override
                  public void call(Integer state) {
                      view.showLayout(state.intValue());
                  }
              });
    }

    /**
     * State values used across this class: 1 from setStateDisconnected, 2 from setStateConnecting,
     * 3 from setStateConnected.
     */
    private void setStateConnected() {
        connectingFlag = false;
        connectionState.setState(3);
    }

    private void setStateConnecting() {
        connectingFlag = true;
        connectionState.setState(2);
    }

    private void setStateDisconnected() {
        connectingFlag = false;
        connectionState.setState(1);
    }

    /**
     * State 2 is set before permission is asked. If no connectable is selected,
     * requestVpnPermission returns without changing that state.
     */
    public void connect() {
        // Called when the user makes a connection to a new server
        setStateConnecting();
        requestVpnPermission();
    }

    public void disconnectAndShowSlider() {
        setStateDisconnected();
        disconnect();
    }

    /**
     * Session, boot preferences and the selection are cleared before disconnect and showLogin. The
     * disconnect result is only logged, so navigation never waits for it.
     */
    public void logout() {
        // Logout and clear the stored values
        sessionManager.logout();
        bootPreferences.clearBootPreferences();
        connectionInfo.clear();
        // If the VPN is currently connecting, attempt to disconnect
        disconnect();
        // Call the activity to navigate to the login activity
        view.showLogin();
    }

    public boolean isVpnDisconnected() {
        // Check if the VPN is considered `disconnected`
        return vpnManager == null || vpnManager.isDisconnected();
    }

    public void disconnect() {
        // Success and failure are only logged, and callers get no result back.
        vpnManager.disconnect().subscribe(new rx.functions.Action1<Boolean>() {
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
        popRepository.getPops().subscribeOn(Schedulers.io())
                     .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                     .subscribe(new rx.functions.Action1<List<Pop>>() {
                         @Override
                         public void call(List<Pop> pops) {
                             // Outside an initial boot, the pops are fetched but not used. Boot mode
                             // 1 reconnects to the stored selection if there is one. Mode 2 picks
                             // the fastest pop overall. Mode 3 picks the fastest pop in the stored
                             // boot country, or the fastest overall when no country is stored. Any
                             // other level does nothing.
                             if (view.isInitialBoot()) {
                                 switch(bootPreferences.getSelection().getValue()) {
                                     case 1:
                                         if (connectionInfo.getConnectable() == null) {
                                             // With no stored selection, mode 1 only shows state 1
                                             // and does not ask for permission.
                                             setStateDisconnected();
                                         } else {
                                             setStateConnecting();
                                             requestVpnPermission();
                                         }
                                         break;
                                     case 2:
                                         bootToServer(pops);
                                         break;
                                     case 3:
                                         String bootCountry = bootPreferences.getCountryCode();
                                         if (bootCountry != null) {
                                             bootToCountryServer(pops, bootCountry);
                                         } else {
                                             bootToServer(pops);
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
    private void bootToServer(List<Pop> pops) {
        serverSorter.getFastestPop(pops).subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<Pop>() {
                        @Override
                        public void call(Pop fastestPop) {
                            // Update the user's settings to the new default connected server
                            connectionInfo.setConnectable(Connectable.builder()
                                    .hostname(fastestPop.getHostname())
                                    .city(fastestPop.getCity())
                                    .country(fastestPop.getCountry())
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
    private void bootToCountryServer(List<Pop> pops, String country) {
        serverSorter.getFastestPopForCountry(pops, country).subscribeOn(Schedulers.io())
                 .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                 .subscribe(new rx.functions.Action1<Pop>() {
                     @Override
                     public void call(Pop fastestPop) {
                         // Update the user's settings to the new default connected server
                         connectionInfo.setConnectable(Connectable.builder()
                                 .hostname(fastestPop.getHostname())
                                 .city(fastestPop.getCity())
                                 .country(fastestPop.getCountry())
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
        if (connectionInfo.getConnectable() != null) {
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
     * the pop up by hostname and lets serverSorter choose among its servers. A non-empty IP means a
     * server lookup by hostname.
     */
    private void startConnection() {
        // Get the default values from the connection info
        Observable.just(connectionInfo.getConnectableOrDefault())
              .flatMap(new rx.functions.Func1<Connectable, Observable<Server>>() {
                  @Override
                  public Observable<Server> call(final Connectable connectable) {
                      // There is no way to identify the source of the connection,
                      // so we check for an empty IP address
                      if (TextUtils.isEmpty(connectable.getIpAddress())) {
                          return popRepository.getPopByHostname(connectable.getHostname())
                                        .flatMap(new rx.functions.Func1<Pop, Observable<Server>>() {
                                            @Override
                                            public Observable<Server> call(Pop pop) {
                                                return serverSorter.getBestServers(pop.getServersAsList());
                                            }
                                        });
                      } else {
                          return serverRepository.getServerByHostname(connectable.getHostname());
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
                         connectionInfo.setConnectable(Connectable.builder()
                                 .city(server.getCity())
                                 .country(server.getCountry())
                                 .hostname(server.getHostname())
                                 .ipAddress(server.getIpAddress())
                                 .build());
                         return vpnManager.connect(server);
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
    private DialogInterface.OnClickListener onInstallClickListener() {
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
