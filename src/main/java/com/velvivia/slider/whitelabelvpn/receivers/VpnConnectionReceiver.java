package com.velvivia.slider.whitelabelvpn.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvivia.slider.whitelabelvpn.WhiteLabelApplication;
import com.velvivia.slider.whitelabelvpn.connection.VpnManager;
import com.velvivia.slider.whitelabelvpn.models.Pop;
import com.velvivia.slider.whitelabelvpn.models.Server;
import com.velvivia.slider.whitelabelvpn.ping.ServerSorter;
import com.velvivia.slider.whitelabelvpn.server.PopRepository;

import java.util.List;

import rx.b.b_2;
import rx.b.e;
import rx.e_2;
import rx.schedulers.Schedulers;

/**
 * Handles only the CONNECT and DISCONNECT actions.
 */
public class VpnConnectionReceiver extends BroadcastReceiver {

    /**
     * Package-private so VpnConnectionReceiver_MembersInjector can assign these fields.
     */
    VpnManager vpnManager;

    PopRepository popRepository;

    ServerSorter serverSelector;

    public VpnConnectionReceiver() {
        // Injection happens in the constructor because the system creates receivers itself.
        WhiteLabelApplication.getAppComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions do nothing. A null action throws NullPointerException from the string
        // switch.
        switch (intent.getAction()) {
            case "com.velvivia.slider.whitelabelvpn.action.CONNECT":
                connect();
                break;
            case "com.velvivia.slider.whitelabelvpn.action.DISCONNECT":
                disconnect();
                break;
        }
    }

    private void connect() {
        // Loads the pops, takes the fastest one, then its best servers, and connects to each
        // server delivered below.
        popRepository.getPops()
                .b(new e<List<Pop>, e_2<Pop>>() {
                    @Override
                    public e_2<Pop> a(List<Pop> pops) {
                        // The full pop list goes to the sorter, which picks one pop.
                        return serverSelector.getFastestPop(pops);
                    }
                })
                .b(new e<Pop, e_2<Server>>() {
                    @Override
                    public e_2<Server> a(Pop pop) {
                        // Only the servers of the chosen pop are considered.
                        return serverSelector.getBestServers(pop.getServersAsList());
                    }
                })
                .b(Schedulers.io())
                .c(new b_2<Server>() {
                    @Override
                    public void a(Server server) {
                        // Every server that reaches this callback gets its own connect call.
                        vpnManager.connect(server).a(new b_2<Boolean>() {
                            @Override
                            public void a(Boolean aBoolean) {
                                // The Boolean result is ignored, and the call is only logged.
                                d.a.a_2.a("Connecting to VPN");
                            }
                        }, new b_2<Throwable>() {
                            @Override
                            public void a(Throwable throwable) {
                                // Errors are logged by message only and not rethrown.
                                d.a.a_2.b(throwable.getMessage());
                            }
                        });
                    }
                });
    }

    private void disconnect() {
        // Skips the call when already disconnected, so repeated DISCONNECT broadcasts don't issue
        // another disconnect.
        if (!vpnManager.isDisconnected()) {
            vpnManager.disconnect().a(new b_2<Boolean>() {
                @Override
                public void a(Boolean aBoolean) {
                    d.a.a_2.a("VPN Disconnected");
                }
            }, new b_2<Throwable>() {
                @Override
                public void a(Throwable throwable) {
                    d.a.a_2.b(throwable.getMessage());
                }
            });
        }
    }
}
