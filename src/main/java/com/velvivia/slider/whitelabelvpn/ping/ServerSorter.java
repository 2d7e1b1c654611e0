/*
 * Picks one server or pop out of a list by asking ServerPinger for pinged results and ordering
 * what comes back. Each public method wraps its list in a one-item Observable, and the private
 * sort methods subscribe to it twice. The first subscription pings; the second, used only if
 * pinging emitted nothing, replays the plain list. Every result emits at most one item, and
 * completes empty when both pinging and the list give nothing.
 */
package com.velvivia.slider.whitelabelvpn.ping;

import com.velvivia.slider.whitelabelvpn.models.Pop;
import com.velvivia.slider.whitelabelvpn.models.Server;
import com.velvivia.slider.whitelabelvpn.server.ServerPinger;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Picks the best servers and the fastest pops by pinging them, falling back to the
 * unpinged list when pinging yields nothing.
 */
public class ServerSorter {

    private final ServerPinger serverPinger;

    /**
     * Package-private; ServerSorterFactory, in this package, creates it.
     */
    ServerSorter(ServerPinger serverPinger) {
        this.serverPinger = serverPinger;
    }

    public Observable<Server> getBestServers(final List<Server> servers) {
        return sortServersByCapacityAndPing(Observable.just(servers));
    }

    public Observable<Pop> getFastestPop(List<Pop> pops) {
        return sortPopsByPing(Observable.just(pops));
    }

    /**
     * Only pops whose getCountry equals countryCode exactly (case-sensitive) are pinged. A null
     * countryCode throws as soon as the first pop is checked.
     */
    public Observable<Pop> getFastestPopForCountry(List<Pop> allPops, final String countryCode) {

        return sortPopsByPing(Observable.just(allPops)
                .flatMap(new Func1<List<Pop>, Observable<Pop>>() {
                    @Override
                    public Observable<Pop> call(List<Pop> pops) {
                        return Observable.from(pops);
                    }
                }).filter(new Func1<Pop, Boolean>() {
                    @Override
                    public Boolean call(Pop pop) {
                        return countryCode.equals(pop.getCountry());
                    }
                }).toList()
        );

    }

    private Observable<Pop> sortPopsByPing(Observable<List<Pop>> oPops) {
        Observable<Pop> pingedPops = oPops.flatMap(new Func1<List<Pop>, Observable<Pop>>() {
            @Override
            public Observable<Pop> call(List<Pop> pops) {
                // Ping failures are swallowed, because an error turns into completion. If nothing
                // was emitted yet, the unpinged list is used. Pops emitted before the error are
                // kept, and no fallback happens.
                return serverPinger.pingPops(pops).onErrorResumeNext(Observable.empty());
            }
        });

        return pingedPops.switchIfEmpty(oPops.flatMap(new Func1<List<Pop>, Observable<Pop>>() {
            @Override
            public Observable<Pop> call(List<Pop> pops) {
                return Observable.from(pops);
            }
        }))
                .sorted(new Func2<Pop, Pop, Integer>() {
                    @Override
                    public Integer call(Pop pop, Pop pop2) {
                        // Ascending by ping, so the lowest ping wins. sorted waits for the whole
                        // stream to complete before take(1) lets the first item through.
                        return Float.compare(pop.getPing(), pop2.getPing());
                    }
                })
                .take(1);
    }

    private Observable<Server> sortServersByCapacityAndPing(Observable<List<Server>> oServers) {
        Observable<Server> pingedServers = oServers
                .flatMap(new Func1<List<Server>, Observable<Server>>() {
                    @Override
                    public Observable<Server> call(List<Server> servers) {
                        // As for pops, a ping error ends pinging quietly and triggers the fallback
                        // only if no server came out.
                        return serverPinger.pingServers(servers).onErrorResumeNext(Observable.empty());
                    }
                });

        return pingedServers.switchIfEmpty(oServers.flatMap(new Func1<List<Server>, Observable<Server>>() {
            @Override
            public Observable<Server> call(List<Server> servers) {
                return Observable.from(servers);
            }
        }))
                .sorted(new Func2<Server, Server, Integer>() {
                    @Override
                    public Integer call(Server server, Server server2) {
                        // Two-stage choice: the four servers with the lowest capacity value are
                        // kept, then the lowest ping among them wins. For example, capacities 10,
                        // 20, 30, 40, 90 with pings 80, 50, 60, 70, 5 give the capacity-20 server,
                        // because the capacity-90 one is cut before pings are compared.
                        return Float.compare(server.getCapacity(), server2.getCapacity());
                    }
                })
                .take(4)
                .sorted(new Func2<Server, Server, Integer>() {
                    @Override
                    public Integer call(Server server, Server server2) {
                        // Boxing the int ping lets compareTo order ascending. With four or fewer
                        // servers, all of them reach this stage.
                        return ((Integer) server.getPing()).compareTo(server2.getPing());
                    }
                })
                .take(1);
    }
}
