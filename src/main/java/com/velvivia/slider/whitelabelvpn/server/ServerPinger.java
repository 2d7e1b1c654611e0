/*
 * Measures latency for lists of servers or pops and emits each item with its result as soon as its
 * ping finishes. Every item is pinged in its own zip of the item with a freshly made pinger,
 * subscribed on one static pool of twenty threads shared by all instances, so up to twenty pings
 * run at once and output order follows completion, not input order. An item whose ping fails is
 * dropped while the rest continue.
 */
package com.velvivia.slider.whitelabelvpn.server;

import com.solrenex.ipvanish.ping.PingCommand;
import com.solrenex.ipvanish.ping.PingParser;
import com.solrenex.ipvanish.ping.PingTarget;
import com.solrenex.ipvanish.ping.Pinger;
import com.solrenex.ipvanish.ping.TargetPinger;
import com.velvivia.slider.whitelabelvpn.models.Pop;
import com.velvivia.slider.whitelabelvpn.models.Server;
import com.velvivia.slider.whitelabelvpn.ping.PopPingTarget;
import com.velvivia.slider.whitelabelvpn.ping.ServerPingTarget;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

/**
 * Pings servers or pops and emits them with their ping results.
 */

public class ServerPinger {

    // Shared executor for all pings
    private static final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(20, 20, 1, TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>());

    static {
        // Lets even the twenty core threads end after a minute idle, so the pool holds no threads
        // while no pings run.
        executor.allowCoreThreadTimeOut(true);
    }

    private static final Scheduler scheduler = Schedulers.from(executor);

    /**
     * Servers are rebuilt through Server.builder with the rounded latency, so the passed-in Server
     * objects keep their old values; a latency of 23.6 is stored as 24.
     */
    public Observable<Server> pingServers(final List<Server> servers) {
        return Observable.from(servers)
                .flatMap(new Func1<Server, Observable<Server>>() {
                    @Override
                    public Observable<Server> call(final Server server) {
                        return Observable.zip(
                                Observable.just(server),
                                createPinger(new ServerPingTarget(server)),
                                new Func2<Server, Pinger, Server>() {
                                    @Override
                                    public Server call(Server server, Pinger pinger) {
                                        // The blocking ping runs on the pool thread, because zip
                                        // calls this function once both sources have emitted on
                                        // that thread.
                                        try {
                                            return Server.builder(server)
                                                    .ping(Math.round(pinger.ping().getLatency()))
                                                    .build();
                                        } catch (Exception e) {
                                            throw Exceptions.propagate(e);
                                        }
                                    }
                                }
                        )
                                .onErrorResumeNext(Observable.empty()) // Make sure we don't fail on first error
                                .subscribeOn(scheduler) // Ping on the shared ping executor
                                .asObservable();
                    }
                });
    }

    /**
     * Unlike pingServers, each Pop is updated in place with the unrounded latency and the same
     * object is emitted.
     */
    public Observable<Pop> pingPops(final List<Pop> pops) {
        return Observable.from(pops)
                .flatMap(new Func1<Pop, Observable<Pop>>() {
                    @Override
                    public Observable<Pop> call(final Pop pop) {
                        return Observable.zip(
                                Observable.just(pop),
                                createPinger(new PopPingTarget(pop)),
                                new Func2<Pop, Pinger, Pop>() {
                                    @Override
                                    public Pop call(Pop pop, Pinger pinger) {
                                        try {
                                            pop.setPing(pinger.ping().getLatency());
                                            return pop;
                                        } catch (Exception ex) {
                                            throw Exceptions.propagate(ex);
                                        }
                                    }
                                }
                        )
                                .onErrorResumeNext(Observable.empty()) // Make sure we don't fail on first error
                                .subscribeOn(scheduler) // Ping on the shared ping executor
                                .asObservable();
                    }
                });
    }

    /**
     * A new TargetPinger is made for each target when this is called; wrapping it in just does not
     * ping, which waits until the zip function calls ping().
     */
    private Observable<Pinger> createPinger(PingTarget target) {
        return Observable.just(new TargetPinger(target, new PingCommand(), new PingParser(), 1, 1));
    }
}
