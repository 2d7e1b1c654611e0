/*
 * Turns a login response JSON object into a LoginResponse and back, covering the tokens, the
 * email, the two account codes and the two epoch values. parse() steps through the object's keys,
 * and parseField() assigns each recognised one straight into the package-private fields.
 * serialize() writes all of them out again.
 */
package com.cyvano.android.vpn.api.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoginResponse$$JsonObjectMapper extends JsonMapper<LoginResponse> {

  @Override
  public LoginResponse parse(JsonParser jsonParser) throws IOException {
    LoginResponse instance = new LoginResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LoginResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("access_expire_epoch".equals(fieldName)) {
      // getValueAsLong() yields 0 for a JSON null or text it cannot convert, so a bad value looks
      // the same as a missing one. Numeric text converts, so "42" becomes 42.
      instance.accessExpireEpoch = jsonParser.getValueAsLong();
    }
    else if ("access_token".equals(fieldName)) {
      instance.accessToken = jsonParser.getValueAsString(null);
    }
    else if ("account_status".equals(fieldName)) {
      // Both account codes are read as int and stored as given, with no range check.
      instance.accountStatus = jsonParser.getValueAsInt();
    }
    else if ("account_type".equals(fieldName)) {
      instance.accountType = jsonParser.getValueAsInt();
    }
    else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    }
    else if ("refresh_token".equals(fieldName)) {
      instance.refreshToken = jsonParser.getValueAsString(null);
    }
    else if ("sub_end_epoch".equals(fieldName)) {
      instance.subEndEpoch = jsonParser.getValueAsLong();
    }

  }

  @Override
  public void serialize(LoginResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Numeric fields are written every time because primitives cannot be null. A response parsed
    // without access_expire_epoch is therefore written back with 0.
    jsonGenerator.writeNumberField("access_expire_epoch", object.getAccessExpireEpoch());
    // Only the string fields are guarded, so a null access_token is omitted rather than written as
    // a JSON null.
    if (object.getAccessToken() != null) {
      jsonGenerator.writeStringField("access_token", object.getAccessToken());
    }
    jsonGenerator.writeNumberField("account_status", object.getAccountStatus());
    jsonGenerator.writeNumberField("account_type", object.getAccountType());
    if (object.getEmail() != null) {
      jsonGenerator.writeStringField("email", object.getEmail());
    }
    if (object.getRefreshToken() != null) {
      jsonGenerator.writeStringField("refresh_token", object.getRefreshToken());
    }
    jsonGenerator.writeNumberField("sub_end_epoch", object.getSubEndEpoch());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
