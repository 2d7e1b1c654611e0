/*
 * Orders Pop objects by city with case-sensitive String.compareTo, so "Zurich" sorts before
 * "amsterdam". A null city throws NullPointerException.
 */
package com.velvivia.slider.whitelabelvpn.comparators;

import com.velvivia.slider.whitelabelvpn.models.Pop;

import java.util.Comparator;

public class CityComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {

        return compareByCity((Pop) lhs, (Pop) rhs);
    }

    public int compareByCity(Pop lhs, Pop rhs) {
        return lhs.getCity().compareTo(rhs.getCity());
    }
}
