/*
 * Reads and writes a LoginRequest as a flat JSON object with the keys username, password, client,
 * os and api_key, going through the class's setters and getters. parse() moves to the opening
 * brace, loops over field names and lets parseField() match each key. serialize() writes only the
 * strings that are not null, and wraps them in braces only when asked.
 */
package com.cyvano.android.vpn.api.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoginRequest$$JsonObjectMapper extends JsonMapper<LoginRequest> {

  @Override
  public LoginRequest parse(JsonParser jsonParser) throws IOException {
    LoginRequest instance = new LoginRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON array or a bare null, returns null instead of an
    // empty request.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array value so the loop resumes at the next key; for scalar
      // values this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LoginRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are compared exactly and with case respected. An unmatched key is ignored, and a
    // repeated key overwrites the earlier value. getValueAsString(null) gives null for a JSON
    // null.
    if ("api_key".equals(fieldName)) {
      instance.setApiKey(jsonParser.getValueAsString(null));
    }
    else if ("client".equals(fieldName)) {
      instance.setClient(jsonParser.getValueAsString(null));
    }
    else if ("os".equals(fieldName)) {
      instance.setOs(jsonParser.getValueAsString(null));
    }
    else if ("password".equals(fieldName)) {
      instance.setPassword(jsonParser.getValueAsString(null));
    }
    else if ("username".equals(fieldName)) {
      instance.setUsername(jsonParser.getValueAsString(null));
    }

  }

  @Override
  public void serialize(LoginRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, so a caller can place them inside
    // an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getApiKey() != null) {
      jsonGenerator.writeStringField("api_key", object.getApiKey());
    }
    if (object.getClient() != null) {
      jsonGenerator.writeStringField("client", object.getClient());
    }
    if (object.getOs() != null) {
      jsonGenerator.writeStringField("os", object.getOs());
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
