/*
 * Returns the country of the fixed US locale, "US", whatever the device locale is.
 */
package com.velvivia.slider.whitelabelvpn.util;

import java.util.Locale;

public final class LocaleHelper {

    public static String currentCountry() {
        return Locale.US.getCountry();
    }
}
