/*
 * Sorts three fixed Pops with each Pop comparator and compares the resulting identifier order,
 * then sorts Servers by capacity. The fixtures are built so that every comparator yields a
 * different order: different pings, mixed-case city names, two countries and different server
 * counts.
 */
package com.velvivia.slider.whitelabelvpn.comparators;

import static org.junit.Assert.assertEquals;

import com.velvivia.slider.whitelabelvpn.models.Pop;
import com.velvivia.slider.whitelabelvpn.models.Server;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PopSortOrderTest {

    /**
     * Only capacity varies between servers; ping stays 999 and plays no part in the capacity sort.
     */
    private static Server server(String hostname, int capacity) {
        return Server.builder().index(0).hostname(hostname).pop("p").ipAddress(hostname)
                .city("c").country("cc").latitude(0).longitude(0).ping(999).capacity(capacity)
                .favorite(false).maintenance(false).scheduledMaintenance(0)
                .protocols(Collections.emptyList()).build();
    }

    /**
     * Adds the requested number of servers, so getServerCount-based ordering can be checked.
     */
    private static Pop pop(String id, String country, String city, float ping, int servers) {
        Pop pop = new Pop();
        pop.setPopIdentifier(id);
        pop.setCountry(country);
        pop.setCity(city);
        pop.setPing(ping);
        for (int i = 0; i < servers; i++) {
            pop.addServer(server(id + i, 10));
        }
        return pop;
    }

    /**
     * Pings 30, 10 and 20, server counts 1, 3 and 2, and the lower-case "lyon" make each sort give
     * its own order.
     */
    private final Pop paris = pop("par", "FR", "Paris", 30f, 1);
    private final Pop lyon = pop("lyo", "FR", "lyon", 10f, 3);
    private final Pop berlin = pop("ber", "DE", "Berlin", 20f, 2);

    @SuppressWarnings("unchecked")
    private List<String> sorted(Comparator comparator) {
        // A fresh mutable copy in the fixed order paris, lyon, berlin, so a sort never sees
        // another sort's result.
        List<Pop> pops = new ArrayList<>(Arrays.asList(paris, lyon, berlin));
        Collections.sort(pops, comparator);
        List<String> ids = new ArrayList<>();
        for (Pop pop : pops) {
            ids.add(pop.getPopIdentifier());
        }
        return ids;
    }

    @Test
    public void popsSortByResponseTimeCityCountryAndServerCount() {
        // Pings 10, 20, 30 give lyo, ber, par; by country DE sorts before FR, and within FR "lyon"
        // precedes "Paris" once case is ignored.
        assertEquals(Arrays.asList("lyo", "ber", "par"), sorted(new PingComparator()));
        // case-sensitive: upper-case city names come before lower-case ones
        assertEquals(Arrays.asList("ber", "par", "lyo"), sorted(new CityComparator()));
        // country code first, then the city ignoring case
        assertEquals(Arrays.asList("ber", "lyo", "par"), sorted(new CountryCityComparator()));
        // most servers first
        assertEquals(Arrays.asList("lyo", "ber", "par"), sorted(new ServerCountComparator()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void serversSortByLowestCapacityFirst() {
        List<Server> servers = new ArrayList<>(Arrays.asList(
                server("a", 70), server("b", 15), server("c", 40)));

        // Capacities 70, 15 and 40 sort to 15, 40, 70, giving hostnames b, c, a.
        Collections.sort(servers, new CapacityComparator());

        assertEquals("b", servers.get(0).getHostname());
        assertEquals("c", servers.get(1).getHostname());
        assertEquals("a", servers.get(2).getHostname());
    }
}
