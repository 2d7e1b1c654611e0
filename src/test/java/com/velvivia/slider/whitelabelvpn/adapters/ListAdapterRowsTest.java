/*
 * Checks the three list adapters without a RecyclerView: each row is built by creating and binding
 * a view holder by hand under a themed parent, then read through its TextViews and clicked. Every
 * adapter gets an anonymous listener that appends a short string to the shared taps list.
 * Comparing that list with the expected sequence proves which callback fired, with which item and
 * in what order. Fixture helpers build Pops that each hold exactly one server, and Servers fixed
 * in Paris, FR.
 */
package com.velvivia.slider.whitelabelvpn.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvivia.slider.whitelabelvpn.comparators.CapacityComparator;
import com.velvivia.slider.whitelabelvpn.comparators.CityComparator;
import com.velvivia.slider.whitelabelvpn.listeners.CountrySelectionListener;
import com.velvivia.slider.whitelabelvpn.listeners.PopSelectionListener;
import com.velvivia.slider.whitelabelvpn.listeners.ServerSelectionListener;
import com.velvivia.slider.whitelabelvpn.models.Country;
import com.velvivia.slider.whitelabelvpn.models.Pop;
import com.velvivia.slider.whitelabelvpn.models.Protocol;
import com.velvivia.slider.whitelabelvpn.models.Server;

import net.overplay.vpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The list adapters show their rows and report taps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListAdapterRowsTest {

    /**
     * Records every listener callback as text; JUnit makes a new instance per test, so each test
     * starts with an empty list.
     */
    private final List<String> taps = new ArrayList<>();
    /**
     * Rows are inflated under this parent; wrapping the application in the app theme lets the row
     * layouts resolve theme attributes.
     */
    private final FrameLayout parent =
            new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void popRowsAreSortedShowPingAndReportSelectAndActivate() {
        PopListRecyclerAdapter adapter = new PopListRecyclerAdapter(new PopSelectionListener() {
            @Override
            public void onPopSelected(Pop pop) {
                taps.add("selected " + pop.getCity());
            }

            @Override
            public void onPopServersClicked(Pop pop) {
                taps.add("servers " + pop.getCity());
            }
        }, new CityComparator());
        // Given Paris before Berlin, the CityComparator must put Berlin at position 0 and Paris at
        // 1.
        adapter.setPops(Arrays.asList(pop("par", "Paris", "FR"), pop("ber", "Berlin", "DE")));
        // A separate Pop object with the same identifier carries the ping; seeing "42 ms" on row 1
        // proves the update reached the already listed Paris row.
        Pop pingedParis = pop("par", "Paris", "FR");
        pingedParis.setPing(42);
        adapter.updatePops(Collections.singletonList(pingedParis));

        View berlin = row(adapter, 0);
        assertEquals("Berlin", text(berlin, R.id.row_pop_city));
        assertEquals(new Locale("", "DE").getDisplayCountry(), text(berlin, R.id.row_pop_country));
        // The pop() helper adds exactly one server, hence the count of 1.
        assertEquals("1 servers", text(berlin, R.id.row_pop_server_count));
        // Berlin received no ping update, so its row shows the placeholder instead of a number.
        assertEquals("-- ms", text(berlin, R.id.row_pop_ping));
        assertEquals("42 ms", text(row(adapter, 1), R.id.row_pop_ping));

        // A tap on the whole row must call onPopSelected, and a tap on the servers view must call
        // onPopServersClicked, both for Berlin and in that order.
        berlin.performClick();
        berlin.findViewById(R.id.row_pop_servers).performClick();
        assertEquals(Arrays.asList("selected Berlin", "servers Berlin"), taps);
    }

    @Test
    public void serverRowsShowPingedValuesAndReportTheTappedServer() {
        ServerListRecyclerAdapter adapter = new ServerListRecyclerAdapter(new ServerSelectionListener() {
            @Override
            public void onServerSelected(Server server) {
                taps.add(server.getHostname());
            }
        }, new CapacityComparator());
        // Capacities 80 for b and 20 for a; lowest capacity first puts a.example at row 0 and
        // b.example at row 1.
        adapter.setServers(Arrays.asList(server("b.example", 80, 0), server("a.example", 20, 0)));
        // Only b.example gets a ping of 120, so row 1 shows "120 ms" after the update.
        adapter.updateServers(Collections.singletonList(server("b.example", 80, 120)));

        View first = row(adapter, 0);
        assertEquals("a.example", text(first, R.id.row_server_hostname));
        // The location text joins the server's city and country, both fixed in the server()
        // helper.
        assertEquals("Paris, FR", text(first, R.id.row_server_location));
        assertEquals("120 ms", text(row(adapter, 1), R.id.row_server_ping));

        first.performClick();
        assertEquals(Collections.singletonList("a.example"), taps);
    }

    @Test
    public void countryRowShowsTheNameAndReportsTheCountry() {
        CountryListRecyclerAdapter adapter = new CountryListRecyclerAdapter(new CountrySelectionListener() {
            @Override
            public void onCountrySelected(Country country) {
                taps.add(country.getCountryCode());
            }
        });
        // A single country, so position 0 is the only row to bind.
        adapter.setCountries(Collections.singletonList(new Country("SE")));

        View sweden = row(adapter, 0);
        // The expected name comes from Locale for the same code, so the check holds under any
        // default locale.
        assertEquals(new Locale("", "SE").getDisplayCountry(), text(sweden, R.id.row_country_name));
        sweden.performClick();
        assertEquals(Collections.singletonList("SE"), taps);
    }

    /**
     * Builds a brand-new row for every call with view type 0, then binds it to the item at that
     * position; the raw Adapter type is why the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    private View row(RecyclerView.Adapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Pop pop(String id, String city, String country) {
        Pop pop = new Pop();
        pop.setPopIdentifier(id);
        pop.setCity(city);
        pop.setCountry(country);
        // The one server per pop has the hostname id + ".example", capacity 10 and ping 0.
        pop.addServer(server(id + ".example", 10, 0));
        return pop;
    }

    private static Server server(String hostname, int capacity, int ping) {
        // Every builder property is set, and only hostname, capacity and ping vary between calls.
        return Server.builder().hostname(hostname).city("Paris").country("FR").ipAddress("10.0.0.1")
                .index(0).pop("par").maintenance(false).scheduledMaintenance(0).latitude(0).longitude(0)
                .protocols(new ArrayList<Protocol>()).favorite(false).ping(ping).capacity(capacity).build();
    }
}
