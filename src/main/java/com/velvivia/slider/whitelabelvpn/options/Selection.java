/*
 * Stores one int value given at construction and returns it from getValue.
 */
package com.velvivia.slider.whitelabelvpn.options;

public class Selection {

    private int value;

    public Selection(int v){
        this.value = v;
    }

    public int getValue(){
        return this.value;
    }


}
