/*
 * Immutable value for one server, created through its Builder. Unlike Protocol, identity rests on
 * the hostname alone: the equals and hashCode written below take the place of AutoValue's
 * all-property versions, so two servers with the same hostname count as equal even when ping,
 * capacity or protocols differ.
 */
package com.velvivia.slider.whitelabelvpn.models;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class Server implements IServer {

    //region Auto Values

    public abstract int getIndex();
    @Nullable public abstract String getPop();
    @Nullable public abstract String getHostname();
    @Nullable public abstract String getIpAddress();

    @Nullable
    public abstract String getCity();
    @Nullable public abstract String getCountry();
    public abstract double getLatitude();
    public abstract double getLongitude();

    public abstract int getPing();
    public abstract int getCapacity();

    public abstract boolean isFavorite();
    public abstract boolean isMaintenance();
    public abstract long getScheduledMaintenance();

    /**
     * A null list is allowed here; toServer always passes a list, which is empty when the JSON had
     * no protocols.
     */
    @Nullable public abstract List<Protocol> getProtocols();

    //endregion

    //region Builder

    public abstract static class Builder {
        public abstract Builder index(int newIndex);
        public abstract Builder hostname(String newHostname);
        public abstract Builder pop(String newPop);
        public abstract Builder ipAddress(String newIpAddress);

        public abstract Builder city(String newCity);
        public abstract Builder country(String newCountry);
        public abstract Builder latitude(double newLatitude);
        public abstract Builder longitude(double newLongitude);

        public abstract Builder ping(int newPing);
        public abstract Builder capacity(int newCapacity);

        public abstract Builder favorite(boolean newFavorite);
        public abstract Builder maintenance(boolean newMaintenance);
        public abstract Builder scheduledMaintenance(long newScheduledMaintenance);

        public abstract Builder protocols(List<Protocol> newProtocols);

        public abstract Server build();
    }

    public static Builder builder() {
        // Starts an empty builder; every property not marked @Nullable must be set before build.
        return new $AutoValue_Server.Builder();
    }

    public static Builder builder(Server server) {
        // Copies an existing server into a builder, for example to change ping or favorite while
        // keeping every other property.
        return new $AutoValue_Server.Builder(server);
    }

    //endregion

    //region Class Overrides

    @Override
    public boolean equals (Object other) {
        // instanceof also makes a null argument return false.
        if (other instanceof Server) {
            return getHostname().equals(((Server) other).getHostname());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Only the hostname, as in equals, so equal servers share a hash.
        return getHostname().hashCode();
    }

    //endregion
}
