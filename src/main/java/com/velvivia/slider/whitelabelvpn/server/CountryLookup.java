package com.velvivia.slider.whitelabelvpn.server;

import android.text.TextUtils;

import com.velvivia.slider.whitelabelvpn.models.Country;
import com.velvivia.slider.whitelabelvpn.models.Server;

import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.b.e;

/**
 * Finds countries whose display name starts with a query, using the servers from ServerRepository.
 */
public class CountryLookup {

    private final ServerRepository serverRepository;

    CountryLookup(ServerRepository serverRepository) {
        this.serverRepository = serverRepository;
    }

    public Observable<Country> findCountries(final String query) {
        // Search cached or disk cached servers first
        return serverRepository.getServers()
                .b(new e<List<Server>, Observable<Server>>() {
                    @Override
                    public Observable<Server> a(List<Server> servers) {
                        return Observable.a(servers);
                    }
                })
                .d(new e<Server, Country>() {
                    @Override
                    public Country a(Server server) {
                        // One Country is made per server, so several servers in the same country
                        // each yield a Country.
                        return new Country(server.getCountry());
                    }
                })
                .a(new e<Country, Boolean>() {
                    @Override
                    public Boolean a(Country country) {

                        // TextUtils.isEmpty is true for null as well, so a null or empty query
                        // matches every country.
                        if (TextUtils.isEmpty(query)) {
                            return true;
                        } else {
                            // Lowercasing with Locale.US keeps the match independent of the device
                            // locale, so "uni" and "UNI" both match "United Kingdom".
                            return country.getDisplayCountry().toLowerCase(Locale.US)
                                    .startsWith(query.toLowerCase(Locale.US));
                        }
                    }
                }).e();
    }
}
