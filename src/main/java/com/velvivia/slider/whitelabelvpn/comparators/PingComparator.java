/*
 * Orders Pop objects by ping, lowest first, through Float.compare. The raw compare casts both
 * arguments to Pop.
 */
package com.velvivia.slider.whitelabelvpn.comparators;

import com.velvivia.slider.whitelabelvpn.models.Pop;

import java.util.Comparator;

public class PingComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {

        return compareByPing((Pop) lhs, (Pop) rhs);
    }

    public int compareByPing(Pop lhs, Pop rhs) {
        return Float.compare(lhs.getPing(), rhs.getPing());
    }
}
