/*
 * Error payload with an integer code and a text reason, filled by its JSON mapper and read through
 * getters; code stays 0 when absent.
 */
package com.cyvano.android.vpn.api.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject public class ResponseError {

    @JsonField(name = "code") int code;
    @JsonField(name = "reason") String reason;

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }
}
