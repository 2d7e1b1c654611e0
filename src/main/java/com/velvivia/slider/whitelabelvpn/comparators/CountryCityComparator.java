/*
 * Orders Pop objects by country, then by city. The country is compared case-sensitively, but the
 * city is compared case-insensitively.
 */
package com.velvivia.slider.whitelabelvpn.comparators;

import com.velvivia.slider.whitelabelvpn.models.Pop;

import java.util.Comparator;

public class CountryCityComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {

        return compareByCountryAndCity((Pop) lhs, (Pop) rhs);
    }

    public int compareByCountryAndCity(Pop lhs, Pop rhs) {
        int result = lhs.getCountry().compareTo(rhs.getCountry());
        // Only a tie on country reaches the city test, so "paris" and "Paris" in the same country
        // compare as equal.
        if (result == 0) {
            result = lhs.getCity().compareToIgnoreCase(rhs.getCity());
        }
        return result;
    }
}
