/*
 * Wraps a private SharedPreferences file with typed getters and setters for the connection and
 * boot options. On each call a getter builds a new Transport, PortOption, Cipher, Selection or
 * Level from the stored int, falling back to the defaults below when the key is absent. A setter
 * stores the int its object gives back. Writes use apply, so later reads through any instance see
 * the new value at once while the disk write finishes in the background.
 */
package com.velvivia.slider.whitelabelvpn.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvivia.slider.whitelabelvpn.options.Cipher;
import com.velvivia.slider.whitelabelvpn.options.Level;
import com.velvivia.slider.whitelabelvpn.options.PortOption;
import com.velvivia.slider.whitelabelvpn.options.Selection;
import com.velvivia.slider.whitelabelvpn.options.Transport;

/**
 * The user's connection and boot choices, kept in their own preferences file, so every instance
 * reads the same values.
 */
public class BootPreferences {

    /**
     * Every instance opens the file by this name; changing it leaves the values already stored on
     * devices unread.
     */
    private static final String PREFERENCES_NAME = "boot_preferences";

    /**
     * The key strings, not the constant names, locate stored data, so changing a key string loses
     * what users saved under it.
     */
    private static final String KEY_TRANSPORT = "transport";
    private static final String KEY_PORT_OPTION = "port_option";
    private static final String KEY_CIPHER = "cipher";
    private static final String KEY_SELECTION = "boot_selection";
    private static final String KEY_COUNTRY_CODE = "boot_country";
    private static final String KEY_SORT_MODE = "sort_mode";
    private static final String KEY_ENABLED = "settings_switch";
    private static final String KEY_SIGTERM_REMAP_DISABLED = "sigterm_remap_disabled";

    /**
     * Defaults: UDP on port 1194, AES-256-CBC, no launch at boot, pops sorted by response time.
     * The sort mode must stay within 1..4, the cipher within 0..2.
     */
    private static final int DEFAULT_TRANSPORT = 1;
    /**
     * These defaults are in the same int form that each setter stores through getMode, getIndex,
     * getValue or getLevel.
     */
    private static final int DEFAULT_PORT_OPTION = 1;
    private static final int DEFAULT_CIPHER = 0;
    private static final int DEFAULT_SELECTION = 0;
    private static final int DEFAULT_SORT_MODE = 1;

    private final SharedPreferences preferences;

    public BootPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public Transport getTransport() {
        // Example: with no stored transport, getInt returns DEFAULT_TRANSPORT, and this wraps 1 in
        // a new Transport.
        return new Transport(preferences.getInt(KEY_TRANSPORT, DEFAULT_TRANSPORT));
    }

    public void setTransport(Transport transport) {
        preferences.edit().putInt(KEY_TRANSPORT, transport.getMode()).apply();
    }

    public PortOption getPortOption() {
        return new PortOption(preferences.getInt(KEY_PORT_OPTION, DEFAULT_PORT_OPTION));
    }

    public void setPortOption(PortOption portOption) {
        preferences.edit().putInt(KEY_PORT_OPTION, portOption.getMode()).apply();
    }

    public Cipher getCipher() {
        return new Cipher(preferences.getInt(KEY_CIPHER, DEFAULT_CIPHER));
    }

    public void setCipher(Cipher cipher) {
        preferences.edit().putInt(KEY_CIPHER, cipher.getIndex()).apply();
    }

    /**
     * The boot mode: 0 no launch at boot, 1 the last selection, 2 the fastest pop, 3 the fastest pop
     * in the boot country.
     */
    public Selection getSelection() {
        return new Selection(preferences.getInt(KEY_SELECTION, DEFAULT_SELECTION));
    }

    public void setSelection(Selection selection) {
        preferences.edit().putInt(KEY_SELECTION, selection.getValue()).apply();
    }

    /**
     * The boot country's code, or null while none was chosen.
     */
    public String getCountryCode() {
        // setCountryCode(null) removes the entry, so this returns null again.
        return preferences.getString(KEY_COUNTRY_CODE, null);
    }

    public void setCountryCode(String countryCode) {
        preferences.edit().putString(KEY_COUNTRY_CODE, countryCode).apply();
    }

    /**
     * 1 response time, 2 city, 3 country then city, 4 server count.
     */
    public Level getSortMode() {
        return new Level(preferences.getInt(KEY_SORT_MODE, DEFAULT_SORT_MODE));
    }

    public void setSortMode(Level sortMode) {
        preferences.edit().putInt(KEY_SORT_MODE, sortMode.getLevel()).apply();
    }

    /**
     * The switch on the settings screen.
     */
    public boolean isEnabled() {
        // False until the switch is first stored, and again after clearBootPreferences.
        return preferences.getBoolean(KEY_ENABLED, false);
    }

    public void setEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    /**
     * Nothing in the app sets this yet, so the SIGTERM remap is always added.
     */
    public boolean isSigtermRemapDisabled() {
        // This class has no setter for this key, and the value is false whenever it is absent.
        return preferences.getBoolean(KEY_SIGTERM_REMAP_DISABLED, false);
    }

    /**
     * Removes every stored choice, so each getter gives its default again.
     */
    public void clearBootPreferences() {
        // Empties the whole boot_preferences file, including the settings switch and sort mode,
        // not only the boot choice.
        preferences.edit().clear().apply();
    }
}
