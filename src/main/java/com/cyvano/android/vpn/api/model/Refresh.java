/*
 * Request body for renewing a session, holding a refresh token plus client and os values, each
 * tied by @JsonField to the key named in its annotation. All three start null and are set through
 * the setters.
 */
package com.cyvano.android.vpn.api.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject public class Refresh {

    @JsonField(name = "refresh_token") String refreshToken;
    @JsonField(name = "client") String client;
    @JsonField(name = "os") String os;

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
