package com.velvivia.slider.whitelabelvpn.server;

import com.velvivia.slider.whitelabelvpn.connection.LocationStore;
import com.velvivia.slider.whitelabelvpn.connection.VpnManager;
import com.velvivia.slider.whitelabelvpn.models.Pop;
import com.velvivia.slider.whitelabelvpn.models.Server;
import com.velvivia.slider.whitelabelvpn.ping.ServerSorter;

import d.a.a_2;

import java.util.List;

import rx.Observable;
import rx.b.b_2;
import rx.b.e;
import rx.schedulers.Schedulers;

/**
 * Picks a pop, asks ServerSorter for its best servers and starts a VPN connection to what it
 * returns.
 */
@SuppressWarnings("WeakerAccess")
public class VpnConnector {

    private final VpnManager vpnManager;
    private final LocationStore preferences;
    private final ServerSorter serverSelector;
    private final PopRepository popRepository;

    VpnConnector(VpnManager vpnManager,
                 LocationStore preferences,
                 ServerSorter serverSelector,
                 PopRepository popRepository) {

        this.vpnManager = vpnManager;
        this.preferences = preferences;
        this.serverSelector = serverSelector;
        this.popRepository = popRepository;
    }

    /**
     * Returns right away; the connection is started from the callbacks below.
     */
    public void connectToBestServer() {

        // Prefer the country of the current server, otherwise the stored country
        Server currentServer = vpnManager.getCurrentServer();
        // If there is no current server and no stored country, the fastest pop across all
        // countries is used.
        final String country = currentServer == null ? preferences.getCountry() : currentServer.getCountry();

        popRepository.getPops()
                .b(new e<List<Pop>, Observable<Pop>>() {
                    @Override
                    public Observable<Pop> a(List<Pop> pops) {
                        if (country != null) {
                            return serverSelector.getFastestPopForCountry(pops, country);
                        } else {
                            return serverSelector.getFastestPop(pops);
                        }
                    }
                })
                .b(new e<Pop, Observable<Server>>() {
                    @Override
                    public Observable<Server> a(Pop pop) {
                        // Only servers of the chosen pop are considered.
                        return serverSelector.getBestServers(pop.getServersAsList());
                    }
                })
                .b(Schedulers.io())
                .c(new b_2<Server>() {
                    @Override
                    public void a(Server server) {
                        // Every Server that reaches this callback triggers its own connect call.
                        vpnManager.connect(server)
                                .a(new b_2<Boolean>() {
                                    @Override
                                    public void a(Boolean success) {
                                        // Logged whatever the Boolean value is.
                                        a_2.a("Connecting to VPN");
                                    }
                                }, new b_2<Throwable>() {
                                    @Override
                                    public void a(Throwable err) {
                                        // Only the message is logged, not the stack trace.
                                        a_2.b(err.getMessage());
                                    }
                                });
                    }
                });
    }
}
