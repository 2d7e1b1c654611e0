/*
 * Picks a server and starts a VPN connection without blocking the caller. It groups servers into
 * pops, lets ServerSorter choose the fastest pop for a country (or overall when no country is
 * known), asks the sorter for the best servers in that pop, and calls VpnManager.connect for each
 * one emitted; the work runs on the io scheduler and errors are only logged.
 */
package com.velvivia.slider.whitelabelvpn.server;

import com.velvivia.slider.whitelabelvpn.connection.LocationStore;
import com.velvivia.slider.whitelabelvpn.connection.VpnManager;
import com.velvivia.slider.whitelabelvpn.models.Pop;
import com.velvivia.slider.whitelabelvpn.models.Server;
import com.velvivia.slider.whitelabelvpn.ping.ServerSorter;

import timber.log.Timber;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@SuppressWarnings("WeakerAccess")
public class VpnConnector {

    private final VpnManager vpnManager;
    private final LocationStore locationStore;
    private final ServerSorter serverSorter;
    private final PopRepository popRepository;

    VpnConnector(VpnManager vpnManager,
                 LocationStore locationStore,
                 ServerSorter serverSorter,
                 PopRepository popRepository) {

        this.vpnManager = vpnManager;
        this.locationStore = locationStore;
        this.serverSorter = serverSorter;
        this.popRepository = popRepository;
    }

    /**
     * Returns at once; the subscription is not kept, so the caller cannot cancel it or learn the
     * outcome.
     */
    public void connectToBestServer() {

        // Prefer the country of the current server, otherwise the stored country
        Server currentServer = vpnManager.getCurrentServer();
        // When no server is current and the location store has no country, country stays null and
        // the fastest pop overall is used.
        final String country = currentServer == null ? locationStore.getCountry() : currentServer.getCountry();

        popRepository.getPops()
                .flatMap(new Func1<List<Pop>, Observable<Pop>>() {
                    @Override
                    public Observable<Pop> call(List<Pop> pops) {
                        if (country != null) {
                            return serverSorter.getFastestPopForCountry(pops, country);
                        } else {
                            return serverSorter.getFastestPop(pops);
                        }
                    }
                })
                .flatMap(new Func1<Pop, Observable<Server>>() {
                    @Override
                    public Observable<Server> call(Pop pop) {
                        // Hands the sorter every server of the chosen pop; connect below runs once
                        // for each server this emits.
                        return serverSorter.getBestServers(pop.getServersAsList());
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Server>() {
                    @Override
                    public void call(Server server) {
                        // Each connect result is subscribed separately; a success only logs, and a
                        // failure only logs its message.
                        vpnManager.connect(server)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean success) {
                                        Timber.d("Connecting to VPN");
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable err) {
                                        Timber.e(err.getMessage());
                                    }
                                });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable err) {
                        // No pop was found or the pops could not be had: nothing connects.
                        Timber.e(err.getMessage());
                    }
                });
    }
}
