/*
 * Converts LoginCredentials to and from JSON using Jackson's streaming parser and generator.
 * parse() walks one JSON object and hands each field to parseField(), which writes the
 * package-private username and password fields directly. serialize() writes those two strings back
 * and leaves out any that are null.
 */
package com.cyvano.android.vpn.api.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoginCredentials$$JsonObjectMapper extends JsonMapper<LoginCredentials> {

  @Override
  public LoginCredentials parse(JsonParser jsonParser) throws IOException {
    LoginCredentials instance = new LoginCredentials();
    // A parser that has not been advanced yet has no current token, so it is stepped once to reach
    // the first token before the check for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input other than an object yields null. skipChildren() consumes a whole array here, so the
    // parser ends up past it; for a scalar it does nothing.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was a nested object or array, this skips to its end so the next nextToken()
      // lands on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LoginCredentials instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("password".equals(fieldName)) {
      instance.password = jsonParser.getValueAsString(null);
    }
    else if ("username".equals(fieldName)) {
      instance.username = jsonParser.getValueAsString(null);
    }

  }

  @Override
  public void serialize(LoginCredentials object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getPassword() != null) {
      jsonGenerator.writeStringField("password", object.getPassword());
    }
    if (object.getUsername() != null) {
      jsonGenerator.writeStringField("username", object.getUsername());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
