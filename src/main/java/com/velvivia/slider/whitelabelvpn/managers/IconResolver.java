/*
 * Builds a country label by shifting each letter of the upper-cased code into the
 * regional-indicator range, then appending the name looked up for the code as it was given.
 */
package com.velvivia.slider.whitelabelvpn.managers;

import com.velvivia.slider.whitelabelvpn.util.CountryNames;

import java.util.Locale;

/**
 * Makes the label of a country button: its flag (the two regional-indicator letters of the code)
 * and its name, e.g. "DE" gives the German flag and "Germany".
 */
public class IconResolver {

    private static final int REGIONAL_INDICATOR_A = 0x1F1E6;

    public static String resolve(String countryCode) {
        StringBuilder label = new StringBuilder();
        for (char letter : countryCode.toUpperCase(Locale.US).toCharArray()) {
            // A letter's offset from 'A' picks its indicator: 'D' gives 0x1F1E6 + 3 = 0x1F1E9, and
            // 'E' gives 0x1F1EA.
            label.appendCodePoint(REGIONAL_INDICATOR_A + (letter - 'A'));
        }
        return label.append(' ').append(CountryNames.getCountryName(countryCode)).toString();
    }
}
