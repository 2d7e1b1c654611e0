/*
 * Carries a Connectable of four strings through a Parcel. writeToParcel writes country, city,
 * hostname and IP address in that order with writeValue, and CREATOR reads four values back in the
 * same order into the constructor.
 */
package com.velvivia.slider.whitelabelvpn.models;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Connectable extends $AutoValue_Connectable {
    AutoValue_Connectable(
            String country,
            String city,
            String hostname,
            String ipAddress) {
        super(
                country,
                city,
                hostname,
                ipAddress);
    }

    /**
     * Read order must mirror writeToParcel field by field.
     */
    public static final Parcelable.Creator<AutoValue_Connectable> CREATOR = new Parcelable.Creator<AutoValue_Connectable>() {
        @Override
        public AutoValue_Connectable createFromParcel(Parcel in) {
            return new AutoValue_Connectable(
                    ((String) in.readValue(CL)),
                    ((String) in.readValue(CL)),
                    ((String) in.readValue(CL)),
                    ((String) in.readValue(CL))
            );
        }

        @Override
        public AutoValue_Connectable[] newArray(int i) {
            return new AutoValue_Connectable[i];
        }
    };

    /**
     * Declared after CREATOR, but the anonymous Creator reads CL only inside createFromParcel,
     * after class initialization has set it.
     */
    private static final ClassLoader CL = AutoValue_Connectable.class.getClassLoader();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null string is written and read back as
        // null.
        dest.writeValue(getCountry());
        dest.writeValue(getCity());
        dest.writeValue(getHostname());
        dest.writeValue(getIpAddress());
    }
}
