package com.cyvano.android.vpn.api.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * Serializable username and password pair. Its mapper fills it through the package-private
 * constructor and fields, which it can reach because it is in the same package.
 */
@JsonObject public class LoginCredentials implements Serializable  {
  @JsonField String username;
  @JsonField String password;

  LoginCredentials() {}

  public String getUsername() {
        return username;
    }

  public String getPassword() {
      return password;
  }
}
