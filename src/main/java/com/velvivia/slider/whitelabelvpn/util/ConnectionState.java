/*
 * Broadcasts the main screen's mode to any number of subscribers through a serialized
 * BehaviorSubject, so setState may be called from several threads. Subscribers receive nothing
 * until the first setState call.
 */
package com.velvivia.slider.whitelabelvpn.util;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

/**
 * Holds the state the main screen shows: 1 slider, 2 connecting, 3 connected. One instance is
 * shared by the app.
 */
public class ConnectionState {

    private final Subject<Integer, Integer> state = BehaviorSubject.<Integer>create().toSerialized();

    public ConnectionState() {
    }

    public void setState(int value) {
        state.onNext(value);
    }

    /**
     * A new subscriber gets the last state at once; a state set again unchanged is not emitted
     * again, so the screen is not rebuilt for it.
     */
    public Observable<Integer> observeState() {
        // Filtering happens per subscriber: setState(2), setState(2), setState(3) reaches each
        // subscriber as 2 and then 3.
        return state.distinctUntilChanged();
    }
}
