/*
 * Checks that ServerSorter, using a real ServerPinger, ranks servers and pops by measured ping,
 * and drops or falls back on hosts that give none. getBestServers and the pop methods return
 * Observables that the test blocks on for their single item. The measured pings are written back
 * into the Server and Pop objects, which the later assertions read.
 */
package com.velvivia.slider.whitelabelvpn.ping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velvivia.slider.whitelabelvpn.models.Pop;
import com.velvivia.slider.whitelabelvpn.models.Protocol;
import com.velvivia.slider.whitelabelvpn.models.Server;
import com.velvivia.slider.whitelabelvpn.server.ServerPinger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Pings 127.0.0.1 (answers) and nohost.invalid (does not resolve, so ping fails at once). Robolectric, as RxJava
 * looks up android.os.Build when Android classes are on the class path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerSorterTest {

    /**
     * One sorter is shared by every check in the test, so all pings go through the same
     * ServerPinger.
     */
    private final ServerSorter sorter = new ServerSorter(new ServerPinger());

    /**
     * Builds a Server whose IP address equals its hostname, so the ping goes to the given host.
     * The starting ping of 999 lets the test tell whether a measurement replaced it.
     */
    private static Server server(String hostname, int capacity) {
        return Server.builder().index(0).hostname(hostname).pop("p").ipAddress(hostname).city("c").country("US")
                .latitude(0).longitude(0).ping(999).capacity(capacity).favorite(false).maintenance(false)
                .scheduledMaintenance(0).protocols(new ArrayList<Protocol>()).build();
    }

    /**
     * An anonymous Pop subclass that overrides only getHostname, so the sorter pings the given
     * host while country and stored ping are set directly.
     */
    private static Pop pop(final String hostname, String country, float ping) {
        Pop pop = new Pop() {
            @Override
            public String getHostname() {
                return hostname;
            }
        };
        pop.setCountry(country);
        pop.setPing(ping);
        return pop;
    }

    @Test
    public void choosesByPingAndDropsHostsThatDoNotAnswer() {
        // The silent server has the lowest capacity but is dropped, as it gets no ping.
        Server best = sorter.getBestServers(Arrays.asList(server("nohost.invalid", 1), server("127.0.0.1", 50)))
                .toBlocking().single();
        assertEquals("127.0.0.1", best.getHostname());
        // The answering host's measured ping replaced the 999 it was built with.
        assertTrue(best.getPing() < 999);

        Pop silent = pop("nohost.invalid", "US", 1);
        // The local pop starts with a worse stored ping (750) than the silent one (1), so choosing
        // it shows that the measured ping decides.
        Pop local = pop("127.0.0.1", "DE", 750);
        List<Pop> pops = Arrays.asList(silent, local);
        assertSame(local, sorter.getFastestPop(pops).toBlocking().single());
        // Pinging wrote the measured value back into the Pop itself.
        assertTrue(local.getPing() < 750);
        // No US pop answers: the unpinged pops of that country are ranked by their stored ping.
        assertSame(silent, sorter.getFastestPopForCountry(pops, "US").toBlocking().single());
    }
}
