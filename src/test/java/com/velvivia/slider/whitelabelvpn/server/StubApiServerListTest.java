/*
 * Fetches the server list from the stub API server through ServerRemoteSource, using the API
 * client that StubApiFixture joins together. One test logs in first, so the fixture's auth store
 * holds a valid token, and checks the parsed list against the stub data. The other plants a bad
 * token and checks that the 401 answer surfaces as a ResponseErrorException. Each test gets a new
 * fixture and closes it afterwards, which stops the server and resets the RxJava hooks.
 */
package com.velvivia.slider.whitelabelvpn.server;

import com.cyvano.android.vpn.api.error.ResponseErrorMapper;
import com.velvivia.slider.whitelabelvpn.models.Protocol;
import com.velvivia.slider.whitelabelvpn.models.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.observers.TestSubscriber;
import stubapi.StubApiFixture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StubApiServerListTest {
    private StubApiFixture api;
    private ServerRemoteSource source;

    @Before
    public void setUp() throws Exception {
        api = new StubApiFixture();
        // The source gets a ServerCache on the Robolectric application.
        source = new ServerRemoteSource(api.config, api.executor, new ResponseErrorMapper(),
                new ServerCache(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        api.close();
    }

    /**
     * Subscribes a TestSubscriber and waits up to ten seconds for completion or error, so the
     * returned subscriber holds the outcome. A timeout leaves it without events, and the get(0)
     * calls below then fail.
     */
    private TestSubscriber<List<Server>> fetch() {
        TestSubscriber<List<Server>> subscriber = new TestSubscriber<>();
        source.getServers().subscribe(subscriber);
        subscriber.awaitTerminalEvent(10, TimeUnit.SECONDS);
        return subscriber;
    }

    @Test
    public void serverListWithStoredTokenParsesServersAndProtocols() {
        // Logs in so the fixture's auth store holds the token that the authenticated request
        // sends.
        api.loginManager.login(StubApiFixture.USER, StubApiFixture.PASSWORD).toBlocking().single();

        TestSubscriber<List<Server>> subscriber = fetch();
        subscriber.assertNoErrors();
        List<Server> servers = subscriber.getOnNextEvents().get(0);

        // The stub data has 12 servers across 5 countries; the first one is then checked field by
        // field.
        assertEquals(12, servers.size());
        Set<String> countries = new HashSet<>();
        for (Server server : servers) {
            countries.add(server.getCountry());
        }
        assertEquals(5, countries.size());
        Server first = servers.get(0);
        // Hostname and IP address are the same value in the stub data.
        assertEquals("127.0.1.1", first.getHostname());
        assertEquals("127.0.1.1", first.getIpAddress());
        assertEquals("New York", first.getCity());
        assertEquals(12, first.getProtocols().size());
        Protocol protocol = first.getProtocols().get(0);
        assertEquals("openvpn", protocol.getName());
        assertEquals("UDP", protocol.getProtocol());
        assertEquals("AES-256-CBC", protocol.getCipher());
        assertEquals(443, protocol.getPort());
    }

    @Test
    public void serverListWithoutValidTokenFailsWithMapperException() {
        // A token the stub server does not accept, set without logging in, so the request is
        // refused.
        api.authStore.accessToken = "not-a-token";

        Throwable error = fetch().getOnErrorEvents().get(0);
        assertTrue(error instanceof ResponseErrorMapper.ResponseErrorException);
        // The error carries the HTTP status 401 as its ResponseError code.
        assertEquals(401, ((ResponseErrorMapper.ResponseErrorException) error).getResponseError().getCode());
    }
}
