/*
 * Orders Pop objects by server count, largest first. The arguments to Float.compare are swapped,
 * so counts 10 and 3 put 10 first.
 */
package com.velvivia.slider.whitelabelvpn.comparators;

import com.velvivia.slider.whitelabelvpn.models.Pop;

import java.util.Comparator;

public class ServerCountComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {

        return compareByServerCount((Pop) lhs, (Pop) rhs);
    }

    public int compareByServerCount(Pop lhs, Pop rhs) {
        return Float.compare(rhs.getServerCount(), lhs.getServerCount());
    }
}
