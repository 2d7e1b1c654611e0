/*
 * Mutable body of a login call holding username, password, client, os and an API key. Each field
 * is bound by @JsonField to the JSON key named in its annotation, so the Java field apiKey maps to
 * api_key. Its mapper fills it through the setters, and every field starts null, so unset values
 * are left out of the serialized JSON.
 */
package com.cyvano.android.vpn.api.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject public class LoginRequest {

    @JsonField(name = "username") String username;
    @JsonField(name = "password") String password;
    @JsonField(name = "client") String client;
    @JsonField(name = "os") String os;
    @JsonField(name = "api_key") String apiKey;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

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

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
}
