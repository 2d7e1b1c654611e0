/*
 * Read-only result of a login call carrying access and refresh tokens, account type and status
 * codes, two epoch values and an email. Its mapper in the same package sets the package-private
 * fields, and callers read them through getters.
 */
package com.cyvano.android.vpn.api.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject public class LoginResponse {

    @JsonField(name = "access_token") String accessToken;
    @JsonField(name = "refresh_token") String refreshToken;
    @JsonField(name = "account_type") int accountType;
    @JsonField(name = "account_status") int accountStatus;
    /**
     * Primitive fields keep 0 when the JSON omits them, so a 0 cannot be told apart from an absent
     * value.
     */
    @JsonField(name = "access_expire_epoch") long accessExpireEpoch;
    @JsonField(name = "sub_end_epoch") long subEndEpoch;
    @JsonField(name = "email") String email;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getAccountType() {
        return accountType;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public long getAccessExpireEpoch() {
        return accessExpireEpoch;
    }

    public long getSubEndEpoch() {
        return subEndEpoch;
    }

    public String getEmail() {
        return email;
    }
}
