/*
 * Orders Country objects by getCountryCode with case-sensitive String.compareTo, ascending. The
 * raw compare casts both arguments to Country, and a null code throws NullPointerException.
 */
package com.velvivia.slider.whitelabelvpn.comparators;

import com.velvivia.slider.whitelabelvpn.models.Country;

import java.util.Comparator;

public class CountryCodeComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {

        return compareByCountryCode((Country) lhs, (Country) rhs);
    }

    public int compareByCountryCode(Country lhs, Country rhs) {
        return lhs.getCountryCode().compareTo(rhs.getCountryCode());
    }
}
