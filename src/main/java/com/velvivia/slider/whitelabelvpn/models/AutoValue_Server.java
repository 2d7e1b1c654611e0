/*
 * Adds Parcel support to Server values. writeToParcel writes all fourteen fields with writeValue
 * in a fixed order. CREATOR.createFromParcel reads them back in that same order through the class
 * loader CL and passes them to the constructor, which repeats the null checks on the strings and
 * the protocol list. Primitive fields travel as boxed values and are unboxed on the way back in.
 */
package com.velvivia.slider.whitelabelvpn.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_Server extends $AutoValue_Server {
    public AutoValue_Server(
            String country,
            String city,
            String hostname,
            String ipAddress,
            int index,
            String pop,
            boolean maintenance,
            long scheduledMaintenance,
            double latitude,
            double longitude,
            List<Protocol> protocols,
            boolean favorite,
            int ping,
            int capacity) {
        super(
                country,
                city,
                hostname,
                ipAddress,
                index,
                pop,
                maintenance,
                scheduledMaintenance,
                latitude,
                longitude,
                protocols,
                favorite,
                ping,
                capacity);
    }

    public static final Parcelable.Creator<AutoValue_Server> CREATOR = new Parcelable.Creator<AutoValue_Server>() {
        @Override
        public AutoValue_Server createFromParcel(Parcel in) {
            // The fourteen reads map one-to-one onto the writes in writeToParcel; the list entry
            // comes back as whatever List readValue builds, cast to List<Protocol>.
            return new AutoValue_Server(
                    ((String) in.readValue(CL)),
                    ((String) in.readValue(CL)),
                    ((String) in.readValue(CL)),
                    ((String) in.readValue(CL)),
                    ((Integer) in.readValue(CL)),
                    ((String) in.readValue(CL)),
                    ((Boolean) in.readValue(CL)),
                    ((Long) in.readValue(CL)),
                    ((Double) in.readValue(CL)),
                    ((Double) in.readValue(CL)),
                    ((List<Protocol>) in.readValue(CL)),
                    ((Boolean) in.readValue(CL)),
                    ((Integer) in.readValue(CL)),
                    ((Integer) in.readValue(CL))
            );
        }

        @Override
        public AutoValue_Server[] newArray(int i) {
            return new AutoValue_Server[i];
        }
    };

    /**
     * CL is passed to readValue so that the classes of the Protocol elements in the list can be
     * resolved while it is read.
     */
    private static final ClassLoader CL = AutoValue_Server.class.getClassLoader();

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getCountry());
        dest.writeValue(getCity());
        dest.writeValue(getHostname());
        dest.writeValue(getIpAddress());
        dest.writeValue(getIndex());
        dest.writeValue(getPop());
        dest.writeValue(isMaintenance());
        dest.writeValue(getScheduledMaintenance());
        dest.writeValue(getLatitude());
        dest.writeValue(getLongitude());
        // The protocol list goes through writeValue, which writes the list's size and then each
        // element by its own value type.
        dest.writeValue(getProtocols());
        dest.writeValue(isFavorite());
        dest.writeValue(getPing());
        dest.writeValue(getCapacity());
    }
}
