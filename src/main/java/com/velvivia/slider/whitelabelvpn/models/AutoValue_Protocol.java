/*
 * Makes Protocol values travel through an Android Parcel. writeToParcel writes the nine fields in
 * a fixed order with writeValue, and CREATOR.createFromParcel reads them back in the same order to
 * rebuild an equal value. Adding, removing or reordering a field on one side without the other
 * would shift every later read.
 */
package com.velvivia.slider.whitelabelvpn.models;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Protocol extends $AutoValue_Protocol {
    public AutoValue_Protocol(
            int index,
            int id,
            int capacity,
            String name,
            String cipher,
            int port,
            String protocol,
            boolean scrambleEnabled,
            String scrambleWord) {
        super(
                index,
                id,
                capacity,
                name,
                cipher,
                port,
                protocol,
                scrambleEnabled,
                scrambleWord);
    }

    public static final Parcelable.Creator<AutoValue_Protocol> CREATOR = new Parcelable.Creator<AutoValue_Protocol>() {
        @Override
        public AutoValue_Protocol createFromParcel(Parcel in) {
            // Each readValue returns a boxed object that is cast and then unboxed for the int and
            // boolean parameters; the order must match writeToParcel exactly.
            return new AutoValue_Protocol(
                    ((Integer) in.readValue(CL)),
                    ((Integer) in.readValue(CL)),
                    ((Integer) in.readValue(CL)),
                    ((String) in.readValue(CL)),
                    ((String) in.readValue(CL)),
                    ((Integer) in.readValue(CL)),
                    ((String) in.readValue(CL)),
                    ((Boolean) in.readValue(CL)),
                    ((String) in.readValue(CL))
            );
        }

        @Override
        public AutoValue_Protocol[] newArray(int i) {
            return new AutoValue_Protocol[i];
        }
    };

    /**
     * CL is read only when createFromParcel runs, which is after class initialization, so
     * declaring it after CREATOR does not leave it null when used.
     */
    private static final ClassLoader CL = AutoValue_Protocol.class.getClassLoader();

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getIndex());
        dest.writeValue(getId());
        dest.writeValue(getCapacity());
        dest.writeValue(getName());
        dest.writeValue(getCipher());
        dest.writeValue(getPort());
        dest.writeValue(getProtocol());
        dest.writeValue(isScrambleEnabled());
        dest.writeValue(getScrambleWord());
    }
}
