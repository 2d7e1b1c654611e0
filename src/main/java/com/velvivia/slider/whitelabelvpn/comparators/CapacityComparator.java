/*
 * Orders Server objects by getCapacity using Float.compare. The raw compare casts both arguments
 * to Server, so passing any other type throws ClassCastException.
 */
package com.velvivia.slider.whitelabelvpn.comparators;

import com.velvivia.slider.whitelabelvpn.models.Server;

import java.util.Comparator;

public class CapacityComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {

        return compareByCapacity((Server) lhs, (Server) rhs);
    }

    public int compareByCapacity(Server lhs, Server rhs) {
        // Ascending, lowest capacity first.
        return Float.compare(lhs.getCapacity(), rhs.getCapacity());
    }
}
