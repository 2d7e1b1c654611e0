/*
 * Maps a numeric cipher choice to a cipher name string.
 */
package com.velvivia.slider.whitelabelvpn.options;

public class Cipher {
    private final int index;

    public Cipher(int cipherIndex) {
        index = cipherIndex;
    }

    public int getIndex() {
        return index;
    }

    public String getCipherName() {
        String cipherName;

        // Index 0 selects AES-256-CBC and 1 selects AES-128-CBC; 2 and any other value, such as -1
        // or 5, fall back to "none".
        switch (index) {
            case 0:
                cipherName = "AES-256-CBC";
                break;
            case 1:
                cipherName = "AES-128-CBC";
                break;
            case 2:
                cipherName = "none";
                break;

            default:
                cipherName = "none";
                break;
        }

        return cipherName;
    }
}
