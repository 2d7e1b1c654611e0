/*
 * Turns the server list from ServerRepository into a stream of Country values whose display name
 * starts with a query, ignoring case. Each server is flattened out of its list, mapped to a new
 * Country built from its country value, filtered by prefix and passed through distinct, so a
 * country with many servers comes out once.
 */
package com.velvivia.slider.whitelabelvpn.server;

import android.text.TextUtils;

import com.velvivia.slider.whitelabelvpn.models.Country;
import com.velvivia.slider.whitelabelvpn.models.Server;

import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Func1;

public class CountryLookup {

    private final ServerRepository serverRepository;

    CountryLookup(ServerRepository serverRepository) {
        this.serverRepository = serverRepository;
    }

    public Observable<Country> findCountries(final String query) {
        // Search cached or disk cached servers first
        return serverRepository.getServers()
                .flatMap(new Func1<List<Server>, Observable<Server>>() {
                    @Override
                    public Observable<Server> call(List<Server> servers) {
                        return Observable.from(servers);
                    }
                })
                .map(new Func1<Server, Country>() {
                    @Override
                    public Country call(Server server) {
                        return new Country(server.getCountry());
                    }
                })
                .filter(new Func1<Country, Boolean>() {
                    @Override
                    public Boolean call(Country country) {

                        // A null or empty query keeps every country.
                        if (TextUtils.isEmpty(query)) {
                            return true;
                        } else {
                            // Both sides are lowercased in Locale.US so the match does not shift
                            // with the device locale; the query "ger" keeps "Germany" but not
                            // "Algeria".
                            return country.getDisplayCountry().toLowerCase(Locale.US)
                                    .startsWith(query.toLowerCase(Locale.US));
                        }
                    }
                }).distinct();
    }
}
