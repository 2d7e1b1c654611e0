/*
 * Parcelable holder that carries two Bundles, arguments and state, through a Parcel. writeToParcel
 * writes arguments first and state second, and the Parcel constructor reads them back in that same
 * order, so the two must stay in step. CREATOR is the hook Android uses to rebuild an instance.
 */
package com.cyvano.android.mvp;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ViewState implements Parcelable {
    /**
     * Starts null, because only state is set by the public constructor, so getArguments returns
     * null until setArguments is called.
     */
    private Bundle arguments;
    private Bundle state;

    public ViewState() {
        state = new Bundle();
    }

    public void setState(Bundle bundle) {
        state = bundle;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(arguments);
        dest.writeBundle(state);
    }

    protected ViewState(Parcel in) {
        arguments = in.readBundle();
        state = in.readBundle();
    }

    public static final Creator<ViewState> CREATOR = new Creator<ViewState>() {
        public ViewState createFromParcel(Parcel source) {
            return new ViewState(source);
        }

        public ViewState[] newArray(int size) {
            return new ViewState[size];
        }
    };
}
