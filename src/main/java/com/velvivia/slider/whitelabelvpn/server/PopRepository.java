package com.velvivia.slider.whitelabelvpn.server;

import com.velvivia.slider.whitelabelvpn.models.Pop;
import com.velvivia.slider.whitelabelvpn.models.Server;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Groups the servers from ServerRepository into pops keyed by each server's pop identifier.
 */
public class PopRepository {

    private final ServerRepository serverRepository;
    private final Scheduler scheduler;

    /**
     * The scheduler's executor has a core size of 0 and a maximum of 1. At most one thread runs,
     * queued requests run in order, and the thread ends after one idle minute.
     */
    PopRepository(ServerRepository serverRepository) {
        this.serverRepository = serverRepository;
        // We only want to allow one pop list request at a time
        this.scheduler = Schedulers.from(
                new ThreadPoolExecutor(0, 1, 1, TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>()));
    }

    public Observable<List<Pop>> getPops() {
        return fetchPops();
    }

    public Observable<Pop> getPopByHostname(final String hostname) {
        return getPops()
                .flatMap(new Func1<List<Pop>, Observable<Pop>>() {
                    @Override
                    public Observable<Pop> call(List<Pop> pops) {
                        return Observable.from(pops);
                    }
                })
                .filter(new Func1<Pop, Boolean>() {
                    @Override
                    public Boolean call(Pop pop) {
                        // Exact, case-sensitive hostname match. A null getHostname() on any pop
                        // would throw here.
                        return pop.getHostname().equals(hostname);
                    }
                })
                .take(1);
    }

    private Observable<List<Pop>> fetchPops() {
        // A new map per getPops() call; it gathers every pop before the list is built.
        final Map<String, Pop> pops = new HashMap<>();

        return serverRepository.getServers()
                .flatMap(new Func1<List<Server>, Observable<Server>>() {
                    @Override
                    public Observable<Server> call(List<Server> servers) {
                        return Observable.from(servers);
                    }
                })
                .flatMap(new Func1<Server, Observable<Pop>>() {
                    @Override
                    public Observable<Pop> call(Server server) {
                        // Returns the pop for each server, so the same Pop can come back several
                        // times. Only the map holds each pop exactly once.
                        return Observable.just(findOrCreatePop(server, pops));
                    }
                })
                .count()
                .map(new Func1<Integer, List<Pop>>() {
                    @Override
                    public List<Pop> call(Integer count) {
                        return new LinkedList<>(pops.values());
                    }
                })
                .subscribeOn(scheduler) // Only allow one pop list update at a time
                .asObservable();
    }

    /**
     * Find the pop with the matching pop identifier in the given map. If one doesn't exist,
     * create a new one from the server and add it.
     *
     * @param server The server to extract the pop info from and potentially add to an existing pop
     * @param pops   The collection of pops
     */
    private Pop findOrCreatePop(Server server, Map<String, Pop> pops) {
        // The lookup uses server.getPop(), and createPop stores that same value as the identifier,
        // so the put key always equals the get key.
        Pop pop = pops.get(server.getPop());

        if (pop == null) {
            pop = createPop(server);
            pops.put(pop.getPopIdentifier(), pop);
        } else {
            pop.addServer(server);
        }

        return pop;
    }

    /**
     * Creates a pop from a server.
     */
    private Pop createPop(Server server) {
        Pop pop = new Pop();
        // City and country come from the first server seen for this pop; later servers are only
        // added to it.
        pop.setCity(server.getCity());
        pop.setCountry(server.getCountry());
        pop.setPopIdentifier(server.getPop());
        pop.addServer(server);

        return pop;
    }
}
