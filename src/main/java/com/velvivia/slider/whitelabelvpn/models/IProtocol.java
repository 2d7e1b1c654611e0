/*
 * Read-only view of one connection protocol entry that Protocol implements; extending Parcelable
 * and Serializable lets instances cross Parcels or Java serialization.
 */
package com.velvivia.slider.whitelabelvpn.models;

import android.os.Parcelable;

import java.io.Serializable;

public interface IProtocol extends Parcelable, Serializable {

    int getId();
    int getIndex();
    String getProtocol();
    String getCipher();
    String getName();
    int getPort();
    int getCapacity();

    boolean isScrambleEnabled();
    String getScrambleWord();
}
