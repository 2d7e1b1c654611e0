/*
 * Groups the servers of one point of presence, keyed by IP address, together with its location,
 * ping and a running sum of capacities. addServer keeps capacityTotal in step with the map, and
 * getCapacityAverage divides that sum by the server count. The object can travel in a Parcel, and
 * the constructor reading a Parcel must take values in the same order writeToParcel writes them.
 */
package com.velvivia.slider.whitelabelvpn.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Pop implements Parcelable {

    public Pop() {}

//region Class Overrides

    @Override
    public boolean equals(Object other) {
        // Equality depends only on the hostname, which is popIdentifier followed by HOSTNAME_SUFFIX.
        if (other instanceof Pop) {
            // A null popIdentifier still concatenates, giving the text null plus the suffix, so
            // two Pops without identifiers compare equal.
            return getHostname().equals(((Pop) other).getHostname());
        } else {
            return false;
        }
    }

//endregion


//region Methods

    public String getFormattedLocation() {
        // Plain concatenation, so a null city or country shows as the text null.
        return city + ", " + country;
    }

    public String getFormattedCapacityAverage() {
        return String.valueOf(getCapacityAverage());
    }

    /**
     * capacityTotal changes only through this method, not through changes made to the map from
     * getServers. A server replacing one with the same IP address takes its capacity's place.
     */
    public void addServer(Server server) {
        Server replaced = servers.put(server.getIpAddress(), server);
        // For example, with a total of 100 and a server of capacity 40 at an IP, adding a server
        // of capacity 70 at that IP gives 100 + 70 - 40 = 130.
        capacityTotal += server.getCapacity() - (replaced == null ? 0 : replaced.getCapacity());
    }

//endregion

    //region Gets

    public float getPingAverage() {
        int pingTotal = 0;
        for (Server server : servers.values()) {
            pingTotal += server.getPing();
        }
        // Pings are summed as int and divided with integer division before widening to float, so
        // pings 100 and 151 average to 125.0, not 125.5.
        return pingTotal / getServerCount();
    }

    public String getHostname() {
        return (popIdentifier + HOSTNAME_SUFFIX);
    }

    public int getServerCount() {
        return servers.size();
    }

    public int getCapacityAverage() {
        // Integer division: a total of 130 over 3 servers gives 43.
        return (capacityTotal / servers.size());
    }

    public Map<String, Server> getServers() {
        return servers;
    }

    public List<Server> getServersAsList() {
        // A new list on each call, in the map's iteration order, so callers can change it without
        // touching the map.
        return new ArrayList<Server>(servers.values());
    }

    public String getPopIdentifier() {
        return popIdentifier;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public float getPing() {
        return ping;
    }

    //endregion

    //region Sets

    public void setPopIdentifier(String popIdentifier) {
        this.popIdentifier = popIdentifier;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPing(float ping) {
        this.ping = ping;
    }

    //endregion

    //region Parcelable

    private Pop(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them; changing the order on one
        // side alone makes every later value read into the wrong field.
        popIdentifier = in.readString();
        country = in.readString();
        city = in.readString();
        iconUrl = in.readString();
        ping = in.readFloat();
        capacityTotal = in.readInt();

        // The entry count comes first so the loop knows how many key and server pairs follow, and
        // the map is sized for them up front.
        final int size = in.readInt();
        servers = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            // Each server is read back with Java serialization, and its key is the stored string
            // rather than one taken from the server.
            servers.put(in.readString(), (Server) in.readSerializable());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(popIdentifier);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeString(iconUrl);
        dest.writeFloat(ping);
        dest.writeInt(capacityTotal);

        // The count is written before the entries because the Parcel constructor needs it to know
        // how many pairs to read.
        dest.writeInt(servers.size());

        for (Map.Entry<String, Server> entry : servers.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeSerializable(entry.getValue());
        }
    }

    /**
     * Lets Android rebuild a Pop from a Parcel through the private constructor.
     */
    public static final Creator<Pop> CREATOR = new Creator<Pop>() {
        @Override
        public Pop createFromParcel(Parcel in) {
            return new Pop(in);
        }

        @Override
        public Pop[] newArray(int size) {
            return new Pop[size];
        }
    };

    //endregion

//region Member Variables

    private static final String HOSTNAME_SUFFIX = ".pophost.example";

    private String popIdentifier;
    private String country;
    private String city;
    private String iconUrl;
    /**
     * Value getPing returns until setPing is called.
     */
    private float ping = 750;
    /**
     * Running sum of server capacities kept by addServer and carried through the Parcel rather
     * than recomputed from the servers.
     */
    private int capacityTotal = 0;

    /**
     * Keyed by IP address, so a second server with the same address replaces the first.
     */
    private Map<String, Server> servers = new HashMap<>();

//endregion
}
