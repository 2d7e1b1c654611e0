/*
 * Holds one int; the constructor's default replaces the initial 1, and setValue overwrites it.
 */
package com.velvivia.slider.whitelabelvpn.holder;

public class ValueHolder {
    private int value = 1;

    public ValueHolder(int defaultValue) {
        value = defaultValue;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
