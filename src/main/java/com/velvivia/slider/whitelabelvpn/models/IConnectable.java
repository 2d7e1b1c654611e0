package com.velvivia.slider.whitelabelvpn.models;

import android.os.Parcelable;

import java.io.Serializable;

/**
 * Base connectable option.
 * Extend this interface when modeling a connectable object.
 */
interface IConnectable extends Parcelable, Serializable {

    /**
     * Country of the connectable entity
     */
    String getCountry();

    /**
     * City Name
     */
    String getCity();

    /**
     * Hostname of the connectable entity
     */
    String getHostname();

    /**
     * ip address of the connectable entity
     */
    String getIpAddress();


}
