/*
 * Holds one protocol entry as read from JSON and converts it into the immutable Protocol value.
 */
package com.velvivia.slider.whitelabelvpn.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class JsonProtocolModel {

    int capacity;

    String cipher;
    int id;
    int index;
    String name;
    int port;

    String protocol;

    @JsonField(name = "scramble_enabled")
    boolean scrambleEnabled;

    @JsonField(name = "scramble_word")
    String scrambleWord;

    /**
     * Copies each field into a Protocol; a missing cipher becomes an empty string, while the other
     * strings are passed as read.
     */
    public Protocol toProtocol() {
        return Protocol.builder()
                .id(id)
                .index(index)
                .capacity(capacity)
                .name(name)
                .cipher(cipher == null ? "" : cipher)
                .port(port)
                .protocol(protocol)
                .scrambleEnabled(scrambleEnabled)
                .scrambleWord(scrambleWord)
                .build();
    }
}
