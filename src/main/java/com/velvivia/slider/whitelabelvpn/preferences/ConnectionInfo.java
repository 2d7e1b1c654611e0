/*
 * Keeps one Connectable as four strings in a private preferences file and announces each change
 * through a serialized PublishSubject. setConnectable and clear write first, then emit the new
 * value or null. refresh re-reads the file and emits what it finds, and observeConnectable moves
 * the stream to the main thread. getConnectable treats a missing hostname as no selection, and
 * getConnectableOrDefault replaces that with a shared placeholder.
 */
package com.velvivia.slider.whitelabelvpn.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvivia.slider.whitelabelvpn.models.Connectable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * The location the user selected to connect to, kept in its own preferences file. An empty IP
 * address marks a pop selection.
 */
public class ConnectionInfo {

    private static final String PREFERENCES_NAME = "connection_info";

    private static final String KEY_COUNTRY = "country";
    private static final String KEY_CITY = "city";
    private static final String KEY_HOSTNAME = "hostname";
    private static final String KEY_IP_ADDRESS = "ip_address";

    /**
     * Used when nothing is selected: no pop has an empty hostname, so connecting to it finds no
     * server.
     */
    private static final Connectable DEFAULT_CONNECTABLE = Connectable.builder()
            .country("")
            .city("")
            .hostname("")
            .ipAddress("")
            .build();

    private final SharedPreferences preferences;
    /**
     * toSerialized lets several threads call onNext without overlapping deliveries. A
     * PublishSubject gives subscribers only the values emitted after they subscribe.
     */
    private final Subject<Connectable, Connectable> connectableSubject =
            PublishSubject.<Connectable>create().toSerialized();

    public ConnectionInfo(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored selection, or null when there is none.
     */
    public Connectable getConnectable() {
        String hostname = preferences.getString(KEY_HOSTNAME, null);
        // The hostname alone decides; country, city and IP address fall back to empty strings when
        // their keys are missing.
        if (hostname == null) {
            return null;
        }
        return Connectable.builder()
                .country(preferences.getString(KEY_COUNTRY, ""))
                .city(preferences.getString(KEY_CITY, ""))
                .hostname(hostname)
                .ipAddress(preferences.getString(KEY_IP_ADDRESS, ""))
                .build();
    }

    public Connectable getConnectableOrDefault() {
        Connectable connectable = getConnectable();
        // Example: after clear() the hostname key is gone, so this returns DEFAULT_CONNECTABLE
        // instead of null.
        return connectable != null ? connectable : DEFAULT_CONNECTABLE;
    }

    public void setConnectable(Connectable connectable) {
        preferences.edit()
                .putString(KEY_COUNTRY, connectable.getCountry())
                .putString(KEY_CITY, connectable.getCity())
                .putString(KEY_HOSTNAME, connectable.getHostname())
                .putString(KEY_IP_ADDRESS, connectable.getIpAddress())
                .apply();
        // Emitted after apply, which updates memory at once, so a subscriber that calls
        // getConnectable sees the new values.
        connectableSubject.onNext(connectable);
    }

    public void clear() {
        preferences.edit().clear().apply();
        // Subscribers must handle null, which marks that the selection was removed.
        connectableSubject.onNext(null);
    }

    /**
     * Emits the selection again (null when there is none), e.g. to a subscriber that just came.
     */
    public void refresh() {
        connectableSubject.onNext(getConnectable());
    }

    /**
     * Emits every later change on the main thread, since a selection may be stored from a
     * background thread while its subscribers update views.
     */
    public Observable<Connectable> observeConnectable() {
        return connectableSubject.observeOn(AndroidSchedulers.mainThread());
    }
}
