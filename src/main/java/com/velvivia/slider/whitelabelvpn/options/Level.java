/*
 * Stores a single int level passed to the constructor and returns it unchanged.
 */
package com.velvivia.slider.whitelabelvpn.options;

public class Level {
    private int level;

    public Level(int l){
        level = l;
    }

    public int getLevel(){
        return level;
    }
}
