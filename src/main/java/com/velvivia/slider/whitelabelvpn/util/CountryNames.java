/*
 * Names a country in the default locale through a country-only Locale, so on an English device
 * "DE" gives "Germany".
 */
package com.velvivia.slider.whitelabelvpn.util;

import java.util.Locale;

/**
 * Turns a country code into the country's name in the device language.
 */
public class CountryNames {

    /**
     * An unknown code comes back as it was given, e.g. "XX" gives "XX".
     */
    public static String getCountryName(String countryCode) {
        return new Locale("", countryCode).getDisplayCountry();
    }
}
