package com.velvivia.slider.whitelabelvpn.server;

import com.solrenex.ipvanish.ping.PingCommand;
import com.solrenex.ipvanish.ping.PingParser;
import com.solrenex.ipvanish.ping.PingResult;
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
import rx.b.e;
import rx.b.f;
import rx.exceptions.a_2;
import rx.schedulers.Schedulers;

/**
 * Pings servers or pops and emits them with their ping results.
 */

public class ServerPinger {

    // Shared executor for all pings
    private static final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(20, 20, 1, TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>());

    static {
        // Lets all 20 threads exit after a minute idle, so none stay alive between ping rounds.
        // Static fields start in textual order, so the executor exists before this block runs.
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * The executor is static and shared by every ServerPinger. At most 20 pings run at once; the
     * rest wait in the unbounded queue.
     */
    private static final Scheduler scheduler = Schedulers.from(executor);

    /**
     * Each server is paired with its own TargetPinger, so no pinger state is shared between
     * servers.
     */
    public Observable<Server> pingServers(final List<Server> servers) {
        return Observable.a(servers)
                .b(new e<Server, Observable<Server>>() {
                    @Override
                    public Observable<Server> a(final Server server) {
                        return Observable.a(
                                Observable.a(server),
                                createPinger(new ServerPingTarget(server)),
                                new f<Server, Pinger, Server>() {
                                    @Override
                                    public Server a(Server server, Pinger pinger) {
                                        try {
                                            PingResult result = pinger.ping();
                                            // The Server is rebuilt through its builder rather
                                            // than changed, so the input list keeps its old
                                            // values. Math.round turns a latency of 12.6 into 13.
                                            return Server.builder(server)
                                                    .ping(Math.round(result.getLatency()))
                                                    .build();
                                        } catch (Exception e) {
                                            throw a_2.a(e);
                                        }
                                    }
                                }
                        )
                                .c(Observable.a()) // Make sure we don't fail on first error
                                .b(scheduler) // Ping on the shared ping executor
                                .b();
                    }
                });
    }

    public Observable<Pop> pingPops(final List<Pop> pops) {
        return Observable.a(pops)
                .b(new e<Pop, Observable<Pop>>() {
                    @Override
                    public Observable<Pop> a(final Pop pop) {
                        return Observable.a(
                                Observable.a(pop),
                                createPinger(new PopPingTarget(pop)),
                                new f<Pop, Pinger, Pop>() {
                                    @Override
                                    public Pop a(Pop pop, Pinger pinger) {
                                        try {
                                            // Unlike servers, the Pop is changed in place, so the
                                            // caller's list sees the new ping. The latency is
                                            // stored without rounding.
                                            pop.setPing(pinger.ping().getLatency());
                                            return pop;
                                        } catch (Exception ex) {
                                            throw a_2.a(ex);
                                        }
                                    }
                                }
                        )
                                .c(Observable.a()) // Make sure we don't fail on first error
                                .b(scheduler) // Ping on the shared ping executor
                                .b();
                    }
                });
    }

    /**
     * Creates a new TargetPinger per target, with the same settings for servers and pops.
     */
    private Observable<Pinger> createPinger(PingTarget target) {
        return Observable.a(new TargetPinger(target, new PingCommand(), new PingParser(), 1, 1));
    }
}
