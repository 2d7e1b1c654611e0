/*
 * Wraps a country code and gets its display name from CountryNames. Equality and hash both use the
 * code alone, so Countries work in sets and distinct streams. The Parcel form writes just that
 * string, which the private constructor reads back.
 */
package com.velvivia.slider.whitelabelvpn.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvivia.slider.whitelabelvpn.util.CountryNames;

/**
 * A country known by its code (as the servers carry it). Two Countries are equal when their codes
 * are, so a stream of them can be made distinct.
 */
public class Country implements Parcelable {

    private final String countryCode;

    public Country(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * The country's name in the device language, e.g. "GB" gives "United Kingdom".
     */
    public String getDisplayCountry() {
        return CountryNames.getCountryName(countryCode);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Country) {
            // The comparison is exact and case-sensitive: "GB" equals "GB" but not "gb". A null
            // code throws here and in hashCode.
            return countryCode.equals(((Country) other).countryCode);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return countryCode.hashCode();
    }

    //region Parcelable

    private Country(Parcel in) {
        // Reads the single string that writeToParcel wrote; any added field must be written and
        // read in the same order.
        countryCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCode);
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    //endregion
}
