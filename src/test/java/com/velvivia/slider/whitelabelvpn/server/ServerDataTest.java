/*
 * Checks the server data layers built on ServerRepository: where the server list is read from, how
 * PopRepository groups servers into pops, and how CountryLookup lists and filters countries.
 * newRepository wires a ServerRemoteSource to an ApiExecutor that records each request URL and
 * answers with the fixed JSON. It also adds a ServerCache on the Robolectric cache directory, so
 * the number of recorded URLs shows how often the network was used.
 */
package com.velvivia.slider.whitelabelvpn.server;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.cyvano.android.vpn.api.ApiConfig;
import com.cyvano.android.vpn.api.ApiExecutor;
import com.cyvano.android.vpn.api.CachedApiConfig;
import com.cyvano.android.vpn.api.ResponseErrorHandler;
import com.cyvano.android.vpn.api.error.ResponseErrorMapper;
import com.velvivia.slider.whitelabelvpn.models.Country;
import com.velvivia.slider.whitelabelvpn.models.Pop;
import com.velvivia.slider.whitelabelvpn.models.Server;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Observable;

/** The account server is replaced by an ApiExecutor that answers every request with JSON. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerDataTest {

    /**
     * Three servers: two in pop pa (US, Austin) and one in pb (DE, Berlin), each with a single
     * protocol of capacity 40.
     */
    private static final String JSON = "{\"servers\":[" + server("a1", "pa", "US", "Austin") + ","
            + server("a2", "pa", "US", "Austin") + "," + server("b1", "pb", "DE", "Berlin") + "]}";

    /**
     * Every URL the executor was asked for, in order; it is shared by all repositories created in
     * one test.
     */
    private final List<String> urls = new ArrayList<>();

    /**
     * Builds one server's JSON; the name is also used as the IP address.
     */
    private static String server(String name, String pop, String country, String city) {
        return "{\"name\":\"" + name + "\",\"pop\":\"" + pop + "\",\"ip_address\":\"" + name + "\",\"country\":\""
                + country + "\",\"city\":\"" + city + "\",\"protocols\":[{\"name\":\"openvpn\",\"protocol\":\"udp\","
                + "\"scramble_word\":\"\",\"capacity\":40}]}";
    }

    private ServerRepository newRepository() {
        ServerCache cache = new ServerCache(RuntimeEnvironment.getApplication());
        // Only executeAuthStream is overridden. Each mapped Request has its URL recorded and gets
        // a new stream over JSON, so every read starts at the beginning.
        ApiExecutor executor = new ApiExecutor(null, null, null) {
            @Override
            public Observable<InputStream> executeAuthStream(Observable<Request> request, ResponseErrorHandler h) {
                return request.map(r -> {
                    urls.add(r.url().toString());
                    return new ByteArrayInputStream(JSON.getBytes());
                });
            }
        };
        // A fixed config. With a base URL ending in /api%s, the server list is requested at
        // /api/servers, as asserted below.
        CachedApiConfig config = new CachedApiConfig(new ApiConfig() {
            public String getBaseUrl() { return "http://127.0.0.1:9/api%s"; }
            public String getApiKey() { return ""; }
            public String getAppVersion() { return ""; }
            public String getUserAgent() { return ""; }
        });
        return new ServerRepository(new ServerRemoteSource(config, executor, new ResponseErrorMapper(), cache), cache);
    }

    @Test
    public void serversComeFromMemoryThenFreshDiskThenServer() throws Exception {
        ServerRepository repository = newRepository();
        // The first call finds no cache and fetches once.
        List<Server> servers = repository.getServers().toBlocking().single();
        assertEquals(3, servers.size());
        assertEquals("Berlin", repository.getServerByHostname("b1").toBlocking().single().getCity());
        assertEquals(3, newRepository().getServers().toBlocking().single().size()); // empty memory, disk file
        // Still only one fetch across both repositories.
        assertEquals(1, urls.size());
        assertEquals("http://127.0.0.1:9/api/servers", urls.get(0));

        // Rewrites the cache file as the serialized list followed by a long. With that long at 0,
        // the next repository treats the entry as stale.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "server.disk.cache");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(servers);
            out.writeLong(0L); // expired long ago
        }
        assertEquals(3, newRepository().getServers().toBlocking().single().size());
        // The stale file caused a second fetch, and the list still comes back whole.
        assertEquals(2, urls.size());
    }

    @Test
    public void popsGroupServersByPop() {
        PopRepository repository = new PopRepository(newRepository());
        List<Pop> pops = repository.getPops().toBlocking().single();
        assertEquals(2, pops.size());
        // The test does not fix the order of pops, so the Austin pop is picked by its identifier.
        Pop austin = pops.get(0).getPopIdentifier().equals("pa") ? pops.get(0) : pops.get(1);
        Pop found = repository.getPopByHostname(austin.getHostname()).toBlocking().single();
        assertEquals("Austin", found.getCity());
        // Looking up by hostname gives back the pop that holds both pa servers.
        assertEquals(2, found.getServerCount());
    }

    @Test
    public void countriesAreListedOnceAndFilteredByNamePrefix() {
        CountryLookup lookup = new CountryLookup(newRepository());
        // Three servers in two countries, so each country is listed once; the empty prefix matches
        // them all.
        assertEquals(2, lookup.findCountries("").toList().toBlocking().single().size());
        // The prefix "GER" matches only DE; single() would fail if it matched more than one
        // country.
        Country germany = lookup.findCountries("GER").toBlocking().single();
        assertEquals("DE", germany.getCountryCode());
    }
}
