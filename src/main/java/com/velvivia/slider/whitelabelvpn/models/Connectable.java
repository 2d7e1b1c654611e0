/*
 * Declares the abstract location type and its Builder contract, with static factories that return
 * the concrete $AutoValue_Connectable.Builder, either empty or seeded from an existing value.
 */
package com.velvivia.slider.whitelabelvpn.models;

public abstract class Connectable implements IConnectable {

    public static Connectable.Builder builder() {
        return new $AutoValue_Connectable.Builder();
    }

    public static Connectable.Builder builder(Connectable connectable) {
        return new $AutoValue_Connectable.Builder(connectable);
    }

    public abstract static class Builder {
        public abstract Builder country(String value);

        public abstract Builder city(String value);

        public abstract Builder hostname(String value);

        public abstract Builder ipAddress(String value);

        public abstract Connectable build();
    }

    public String getFormattedLocation(){
        // Joins city and country with a comma; city "Oslo" and country "Norway" give "Oslo,
        // Norway".
        return getCity()+", "+getCountry();
    }
}
