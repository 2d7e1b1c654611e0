/*
 * Maps a Refresh request to and from JSON with the keys client, os and refresh_token. It uses the
 * model's setters when parsing and its getters when writing. parse() returns null unless the input
 * starts with an object, and serialize() skips any field whose value is null.
 */
package com.cyvano.android.vpn.api.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Refresh$$JsonObjectMapper extends JsonMapper<Refresh> {

  @Override
  public Refresh parse(JsonParser jsonParser) throws IOException {
    Refresh instance = new Refresh();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves onto its value, stores it if recognised and then skips
    // nested content. The loop stops at the object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Refresh instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("client".equals(fieldName)) {
      instance.setClient(jsonParser.getValueAsString(null));
    }
    else if ("os".equals(fieldName)) {
      instance.setOs(jsonParser.getValueAsString(null));
    }
    else if ("refresh_token".equals(fieldName)) {
      // A refresh_token given as a JSON number comes back as its text through getValueAsString,
      // while an object or array value yields null.
      instance.setRefreshToken(jsonParser.getValueAsString(null));
    }

  }

  @Override
  public void serialize(Refresh object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getClient() != null) {
      jsonGenerator.writeStringField("client", object.getClient());
    }
    if (object.getOs() != null) {
      jsonGenerator.writeStringField("os", object.getOs());
    }
    if (object.getRefreshToken() != null) {
      jsonGenerator.writeStringField("refresh_token", object.getRefreshToken());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
