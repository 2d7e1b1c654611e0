/*
 * Immutable value for one protocol entry, created through its Builder; AutoValue supplies the
 * concrete class with field storage and with equals, hashCode and toString over all the listed
 * properties.
 */
package com.velvivia.slider.whitelabelvpn.models;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Protocol implements IProtocol {

    //region Auto Values

    public abstract int getId();

    public abstract int getIndex();

    public abstract String getProtocol();

    public abstract String getCipher();

    public abstract String getName();

    public abstract int getPort();

    public abstract int getCapacity();

    public abstract boolean isScrambleEnabled();

    public abstract String getScrambleWord();

    //endregion

    //region Builder

    public abstract static class Builder {
        public abstract Builder id(int newId);

        public abstract Builder index(int newIndex);

        public abstract Builder capacity(int newCapacity);

        public abstract Builder protocol(String newProtocol);

        public abstract Builder cipher(String newCipher);

        public abstract Builder name(String newName);

        public abstract Builder port(int newPort);

        public abstract Builder scrambleEnabled(boolean newScrambleEnabled);

        public abstract Builder scrambleWord(String newScrambleWord);

        public abstract Protocol build();
    }

    public static Builder builder() {
        // Starts an empty builder in which every property has to be set before build.
        return new $AutoValue_Protocol.Builder();
    }

    public static Builder builder(Protocol protocol) {
        // Starts a builder preloaded with every property of an existing Protocol, so a copy can be
        // made with some values changed.
        return new $AutoValue_Protocol.Builder(protocol);
    }

    //endregion
}
