/*
 * Checks that LoganSquare turns the server-list JSON into Server objects with their Protocol
 * lists. This covers values the JSON leaves out and the capacity the Server works out from its
 * protocols. The first test parses one fully filled server; the second parses servers whose
 * protocols array is empty or absent.
 */
package com.velvivia.slider.whitelabelvpn.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;

import java.util.List;

public class ServerListJsonTest {

    /**
     * One server with two protocols. The "unknown" object has no matching field, so the parse must
     * skip it, and the second protocol has no "cipher" key at all.
     */
    private static final String SERVER_LIST = "{\"servers\":[{"
            + "\"name\":\"ams-a01.host.example\",\"pop\":\"ams\",\"ip_address\":\"10.0.0.1\","
            + "\"city\":\"Amsterdam\",\"country\":\"NL\",\"latitude\":52.37,\"longitude\":4.89,"
            + "\"capacity\":45.5,\"maintenance\":true,\"scheduled_maintenance\":1700000000,"
            + "\"unknown\":{\"nested\":[1,2]},"
            + "\"protocols\":["
            + "{\"id\":1,\"index\":0,\"capacity\":40,\"protocol\":\"UDP\",\"cipher\":\"AES-256-CBC\","
            + "\"name\":\"openvpn\",\"port\":1194,\"scramble_enabled\":false,\"scramble_word\":\"\"},"
            + "{\"id\":2,\"index\":1,\"capacity\":61,\"protocol\":\"TCP\","
            + "\"name\":\"openvpn\",\"port\":443,\"scramble_enabled\":true,\"scramble_word\":\"xyz\"}"
            + "]}]}";

    @Test
    public void serverListParsesIntoServersWithProtocols() throws Exception {
        // getServers on the parsed JsonServerListModel gives the list every assertion below reads.
        List<Server> servers =
                LoganSquare.parse(SERVER_LIST, JsonServerListModel.class).getServers();

        assertEquals(1, servers.size());
        Server server = servers.get(0);
        // The JSON "name" key arrives as the hostname.
        assertEquals("ams-a01.host.example", server.getHostname());
        assertEquals("ams", server.getPop());
        assertEquals("10.0.0.1", server.getIpAddress());
        assertEquals("Amsterdam", server.getCity());
        assertEquals("NL", server.getCountry());
        assertEquals(52.37, server.getLatitude(), 0.0);
        assertEquals(4.89, server.getLongitude(), 0.0);
        assertEquals(1700000000L, server.getScheduledMaintenance());
        assertEquals(true, server.isMaintenance());
        // favorite and ping are not in the JSON, so these two lines check what a parsed Server
        // holds by default: false and 999.
        assertFalse(server.isFavorite());
        assertEquals(999, server.getPing());
        // the average of the protocols' capacities, truncated: (40 + 61) / 2
        assertEquals(50, server.getCapacity());

        assertEquals(2, server.getProtocols().size());
        Protocol udp = server.getProtocols().get(0);
        assertEquals("UDP", udp.getProtocol());
        assertEquals("AES-256-CBC", udp.getCipher());
        assertEquals(1194, udp.getPort());
        Protocol tcp = server.getProtocols().get(1);
        // A missing cipher key is read back as the empty string, not null.
        assertEquals("", tcp.getCipher());
        assertEquals(443, tcp.getPort());
        assertEquals(2, tcp.getId());
        assertEquals(true, tcp.isScrambleEnabled());
        assertEquals("xyz", tcp.getScrambleWord());
    }

    @Test
    public void serversWithEmptyOrMissingProtocolsParseWithNoCapacity() throws Exception {
        // Both servers share these fields; the first has "protocols":[] and the second has no
        // protocols key at all.
        String fields = "\"pop\":\"ams\",\"ip_address\":\"10.0.0.1\",\"city\":\"Amsterdam\",\"country\":\"NL\"";
        List<Server> servers = LoganSquare.parse("{\"servers\":[{\"name\":\"a.host.example\","
                + fields + ",\"protocols\":[]},{\"name\":\"b.host.example\"," + fields + "}]}",
                JsonServerListModel.class).getServers();

        assertEquals(2, servers.size());
        for (Server server : servers) {
            // With no protocols there is nothing to average, so both cases give capacity 0 and an
            // empty, non-null list rather than a failure.
            assertEquals(0, server.getCapacity());
            assertEquals(0, server.getProtocols().size());
        }
    }
}
