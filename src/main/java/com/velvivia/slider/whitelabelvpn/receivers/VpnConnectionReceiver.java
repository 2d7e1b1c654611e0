/*
 * A broadcast receiver that starts or stops the VPN on the CONNECT and DISCONNECT actions.
 * Connecting chains three steps: the pop list from PopRepository, the fastest pop chosen by
 * ServerSorter, then that pop's best servers, and each server emitted is passed to
 * VpnManager.connect. The chain is subscribed on the io scheduler, and an error at any step is
 * only logged. Disconnecting first checks that VpnManager is not already disconnected.
 */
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

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class VpnConnectionReceiver extends BroadcastReceiver {

    VpnManager vpnManager;

    PopRepository popRepository;

    ServerSorter serverSorter;

    /**
     * Injection in the constructor fills all three fields before any onReceive call.
     */
    public VpnConnectionReceiver() {
        WhiteLabelApplication.getAppComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A switch on a String throws NullPointerException if the intent has no action; unknown
        // actions match no case and do nothing.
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
        popRepository.getPops()
                .flatMap(new Func1<List<Pop>, Observable<Pop>>() {
                    @Override
                    public Observable<Pop> call(List<Pop> pops) {
                        return serverSorter.getFastestPop(pops);
                    }
                })
                .flatMap(new Func1<Pop, Observable<Server>>() {
                    @Override
                    public Observable<Server> call(Pop pop) {
                        // Each Server this observable emits triggers its own vpnManager.connect
                        // call in the subscriber below.
                        return serverSorter.getBestServers(pop.getServersAsList());
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Server>() {
                    @Override
                    public void call(Server server) {
                        // The inner connect subscription is separate from the outer chain, so its
                        // errors are logged here and never reach the outer error handler.
                        vpnManager.connect(server).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean success) {
                                Timber.d("Connecting to VPN");
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Timber.e(throwable.getMessage());
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // No pop or server could be had, e.g. with no network: nothing connects.
                        Timber.e(throwable.getMessage());
                    }
                });
    }

    private void disconnect() {
        // The disconnect observable is only subscribed when the manager reports it is not
        // disconnected; otherwise the broadcast does nothing.
        if (!vpnManager.isDisconnected()) {
            vpnManager.disconnect().subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean success) {
                    Timber.d("VPN Disconnected");
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Timber.e(throwable.getMessage());
                }
            });
        }
    }
}
