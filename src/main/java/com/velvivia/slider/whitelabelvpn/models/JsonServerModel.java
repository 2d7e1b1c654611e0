/*
 * Holds one server as read from JSON and turns it into an immutable Server through toServer, which
 * converts each nested protocol and derives the server capacity from theirs.
 */
package com.velvivia.slider.whitelabelvpn.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class JsonServerModel {

    /**
     * Read from JSON but not used by toServer, which computes the Server capacity from the
     * protocols instead.
     */
    float capacity;

    String city;
    String country;

    @JsonField(name = "ip_address")
    String ipAddress;
    double latitude;
    double longitude;

    boolean maintenance;
    String name;
    String pop;

    List<JsonProtocolModel> protocols;

    @JsonField(name = "scheduled_maintenance")
    long scheduledMaintenance;

    public Server toServer() {
        List<Protocol> formattedProtocols = new LinkedList<>();
        int capacityTotal = 0;
        // A null protocols list, left when the key was absent or held something other than an
        // array, is treated as empty.
        for (JsonProtocolModel protocol : protocols != null ? protocols : Collections.<JsonProtocolModel>emptyList()) {
            Protocol formattedProtocol = protocol.toProtocol();
            // Capacities are summed as int; for example 30, 45 and 50 total 125, and the average
            // below is 125 / 3 = 41 with the remainder dropped.
            capacityTotal += formattedProtocol.getCapacity();
            formattedProtocols.add(formattedProtocol);
        }

        // The server's capacity is the average over its protocols, 0 when it has none
        int capacityAverage = formattedProtocols.isEmpty() ? 0 : capacityTotal / formattedProtocols.size();

        return Server.builder()
                .index(0)
                .hostname(name)
                .pop(pop)
                .ipAddress(ipAddress)
                .city(city)
                .country(country)
                .maintenance(maintenance)
                .scheduledMaintenance(scheduledMaintenance)
                .latitude(latitude)
                .longitude(longitude)
                .protocols(formattedProtocols)
                .favorite(false)
                .ping(999)
                .capacity(capacityAverage)
                .build();
    }
}
