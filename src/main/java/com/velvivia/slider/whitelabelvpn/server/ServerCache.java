/*
 * Keeps the server list in memory and in a serialized file in the app cache directory, each
 * stamped with the time it was saved. saveServers replaces the memory list and rewrites the file;
 * getCachedServers emits a copy of the memory list if it is fresh, otherwise the file's list if
 * that is fresh, otherwise nothing. Both run on one single-thread scheduler, and the memory list
 * is locked on itself wherever it is replaced or copied, so a copy never sees a half-replaced
 * list.
 */
package com.velvivia.slider.whitelabelvpn.server;

import android.content.Context;
import android.util.Pair;

import com.velvivia.slider.whitelabelvpn.config.UrlConfig;
import com.velvivia.slider.whitelabelvpn.models.Server;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

@SuppressWarnings("WeakerAccess")
public class ServerCache {

    /**
     * Replaced wholesale by saveServers and copied out by getCachedServers, both while holding
     * this list's monitor.
     */
    private final List<Server> cachedServers;
    private final Context context;
    private final Scheduler scheduler;
    /**
     * Milliseconds since the epoch of the last in-memory update; it stays 0 until the first
     * non-empty save, while the empty list already fails the freshness check.
     */
    private long cacheTimestamp;

    ServerCache(Context context) {
        // Keeps the application context, which only the cache-file lookup uses.
        this.context = context.getApplicationContext();
        this.cachedServers = new LinkedList<>();
        // No core threads, at most one thread and an unbounded queue: tasks wait their turn and
        // run one at a time, and the thread ends after a minute idle.
        scheduler =
                Schedulers.from(new ThreadPoolExecutor(0, 1, 1, TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>()));
    }

    /**
     * Emits the saved list once both stores are written; an error from the file write reaches the
     * subscriber, but by then the memory list has already been replaced.
     */
    Observable<List<Server>> saveServers(final List<Server> updatedServers) {
        return Observable.<List<Server>>just(updatedServers)
                .flatMap(new Func1<List<Server>, Observable<List<Server>>>() {
                    @Override
                    public Observable<List<Server>> call(List<Server> servers) {
                        // An empty list emits nothing and leaves both the memory list and the file
                        // untouched.
                        if (servers.size() != 0) {
                            timber.log.Timber.d("Updating cache with %d servers.", servers.size());
                            synchronized (cachedServers) {
                                cachedServers.clear();
                                cachedServers.addAll(servers);
                                cacheTimestamp = System.currentTimeMillis();
                            }

                            // Write it to disk as well
                            ObjectOutputStream output = null;
                            try {
                                output = new ObjectOutputStream(new FileOutputStream(getCacheFile()));
                                // The list is written before the timestamp, the same order
                                // loadFromDisk reads them back; changing one side alone breaks
                                // every later read.
                                output.writeObject(updatedServers);
                                output.writeLong(System.currentTimeMillis());
                            } catch (IOException err) {
                                throw Exceptions.propagate(err);
                            } finally {
                                IOUtils.closeQuietly(output);
                            }

                            return Observable.<List<Server>>just(updatedServers);
                        } else {
                            return Observable.empty();
                        }
                    }
                })
                .subscribeOn(scheduler) // Only allow one cache update at a time
                .asObservable();
    }

    Observable<List<Server>> getCachedServers() {

        // The Pair is built when getCachedServers() is called. The timestamp is the value at that
        // moment, while the list is the live cache list, of which a copy is emitted.
        return Observable
                // Get the current list of cached servers
                .just(new Pair<>(cachedServers, cacheTimestamp))
                        // Verify the cache is not expired
                .filter(new Func1<Pair<List<Server>, Long>, Boolean>() {
                    @Override
                    public Boolean call(Pair<List<Server>, Long> pair) {
                        // Whole seconds since the save, rounded down: a timestamp 90,900 ms old
                        // gives 90, which passes while the expiry is 90 or more.
                        long seconds = (System.currentTimeMillis() - pair.second) / 1000;
                        return pair.first.size() > 0 && seconds <= UrlConfig.getCacheExpiry();
                    }
                })
                        // Just grab the servers, dropping the cached timestamp
                .map(new Func1<Pair<List<Server>, Long>, List<Server>>() {
                    @Override
                    public List<Server> call(Pair<List<Server>, Long> pair) {
                        // The copy is made under the same lock saveServers holds, and callers
                        // receive the copy rather than the live list.
                        synchronized (pair.first) {
                            return new ArrayList<>(pair.first);
                        }
                    }
                })
                        // If we still don't have servers in memory cache, grab servers from the disk cache
                .switchIfEmpty(loadFromDisk())
                        // Ignore errors
                .onErrorResumeNext(Observable.<List<Server>>empty())
                        // Run on the single-threaded cache scheduler
                .subscribeOn(scheduler)
                .asObservable();
    }

    /**
     * The file check and read only happen when this chain is subscribed, which is when the memory
     * list gave nothing, not when getCachedServers builds it.
     */
    private Observable<List<Server>> loadFromDisk() {

        return Observable
                // Access an IO resource.
                .just(context)
                        // Only continue if the file exists
                .filter(new Func1<Context, Boolean>() {
                    @Override
                    public Boolean call(Context context) {
                        return getCacheFile().exists();
                    }
                })
                        // Grab the cache timestamp, and the latest results
                .flatMap(new Func1<Context, Observable<Pair<List<Server>, Long>>>() {
                    @Override
                    public Observable<Pair<List<Server>, Long>> call(Context context) {
                        ObjectInputStream stream = null;
                        try {
                            // A missing, truncated or unreadable file is logged and rethrown as an
                            // error, which getCachedServers then turns into an empty result.
                            stream = new ObjectInputStream(new FileInputStream(getCacheFile()));
                            return Observable.just(new Pair<List<Server>, Long>(
                                    (List<Server>) stream.readObject(),
                                    stream.readLong())
                            );
                        } catch (Exception err) {
                            timber.log.Timber.e(err, "Unable to load disk cache.");
                            throw Exceptions.propagate(err);
                        } finally {
                            IOUtils.closeQuietly(stream);
                        }
                    }
                })
                        // Only continue if we have servers and they're not expired.
                .filter(new Func1<Pair<List<Server>, Long>, Boolean>() {
                    @Override
                    public Boolean call(Pair<List<Server>, Long> pair) {
                        // The file's own timestamp is checked the same way, so a file older than
                        // the expiry is ignored though it stays on disk.
                        long seconds = (System.currentTimeMillis() - pair.second) / 1000;
                        return pair.first.size() > 0 && seconds <= UrlConfig.getCacheExpiry();
                    }
                })
                        // Return the file list of cached servers
                .flatMap(new Func1<Pair<List<Server>, Long>, Observable<List<Server>>>() {
                    @Override
                    public Observable<List<Server>> call(Pair<List<Server>, Long> pair) {
                        return Observable.<List<Server>>just(pair.first);
                    }
                });
    }

    private File getCacheFile() {
        // Fixed name under the app cache directory, so every ServerCache instance reads and writes
        // the same file.
        return new File(context.getCacheDir(), "server.disk.cache");
    }
}
