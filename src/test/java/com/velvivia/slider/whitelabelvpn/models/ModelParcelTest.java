/*
 * Writes each model to a Parcel and reads it back through its CREATOR, then checks the copy
 * against the original. The comparisons also pin down equality: Server is equal by hostname even
 * after ping and favorite change, and Country is equal by its code. Pop is compared field by
 * field, because the test relies on nothing about Pop equality.
 */
package com.velvivia.slider.whitelabelvpn.models;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModelParcelTest {

    /**
     * Rewinding to position 0 is required because writing leaves the position at the end, where
     * reading would find nothing; recycle runs in finally even if reading throws.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Each server has one protocol, and server and protocol both have capacity 40, which drives
     * the Pop average checked below.
     */
    private static Server server(String hostname, String ip) {
        Protocol protocol = Protocol.builder().id(1).index(0).capacity(40).protocol("UDP")
                .cipher("AES-256-CBC").name("openvpn").port(1194).scrambleEnabled(false)
                .scrambleWord("").build();
        return Server.builder().index(0).hostname(hostname).pop("ams").ipAddress(ip)
                .city("Amsterdam").country("NL").latitude(52.3).longitude(4.9).ping(42)
                .capacity(40).favorite(true).maintenance(false).scheduledMaintenance(1700000000L)
                .protocols(Collections.singletonList(protocol)).build();
    }

    @Test
    public void connectableSurvivesParcel() {
        Connectable connectable = Connectable.builder().country("NL").city("Amsterdam")
                .hostname("ams-a01.host.example").ipAddress("").build();

        Connectable copy = roundTrip(connectable, AutoValue_Connectable.CREATOR);

        assertEquals(connectable, copy);
    }

    @Test
    public void serverSurvivesParcelWithItsProtocolsAndIsEqualByHostname() {
        Server server = server("ams-a01.host.example", "10.0.0.1");

        Server copy = roundTrip(server, AutoValue_Server.CREATOR);

        // toString covers every field, so equal strings mean the whole server, protocols included,
        // survived.
        assertEquals(server.toString(), copy.toString());
        // Changing ping and favorite still leaves the copy equal to the original with the same
        // hash code.
        Server pinged = Server.builder(copy).ping(7).favorite(false).build();
        assertEquals(server, pinged);
        assertEquals(server.hashCode(), pinged.hashCode());
    }

    @Test
    public void popSurvivesParcelWithItsServers() {
        Pop pop = new Pop();
        pop.setPopIdentifier("ams");
        pop.setCity("Amsterdam");
        pop.setCountry("NL");
        pop.setPing(12.5f);
        pop.addServer(server("ams-a01.host.example", "10.0.0.1"));
        pop.addServer(server("ams-a02.host.example", "10.0.0.2"));

        Pop copy = roundTrip(pop, Pop.CREATOR);

        assertEquals(pop.getHostname(), copy.getHostname());
        assertEquals("Amsterdam, NL", copy.getFormattedLocation());
        assertEquals(12.5f, copy.getPing(), 0f);
        assertEquals(2, copy.getServerCount());
        // Both servers have capacity 40, so the average is 40.
        assertEquals(40, copy.getCapacityAverage());
        // The pop's servers are looked up by IP address, and the entry for the second server must
        // match after the round trip.
        assertEquals(pop.getServers().get("10.0.0.2").toString(),
                copy.getServers().get("10.0.0.2").toString());
    }

    @Test
    public void countrySurvivesParcelAndIsEqualByCode() {
        Country copy = roundTrip(new Country("DE"), Country.CREATOR);

        assertEquals(new Country("DE"), copy);
        assertEquals(new Country("DE").hashCode(), copy.hashCode());
        // The display name is resolved through the runtime's default locale.
        assertEquals("Germany", copy.getDisplayCountry());
    }
}
