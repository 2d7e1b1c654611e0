/*
 * Parses an error body of the form {"code": ..., "reason": ...} into a ResponseError and writes
 * one back out. parse() walks the object's keys, and parseField() sets the package-private fields
 * directly. serialize() always writes code but writes reason only when it is not null.
 */
package com.cyvano.android.vpn.api.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResponseError$$JsonObjectMapper extends JsonMapper<ResponseError> {

  @Override
  public ResponseError parse(JsonParser jsonParser) throws IOException {
    ResponseError instance = new ResponseError();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A body that is not a JSON object produces null rather than a ResponseError, so callers must
    // handle a null result.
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
  public void parseField(ResponseError instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // getValueAsInt() converts numeric text, so {"code": "7"} gives 7. It returns 0 for null or
      // unconvertible values, the same as an absent code.
      instance.code = jsonParser.getValueAsInt();
    }
    else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString(null);
    }

  }

  @Override
  public void serialize(ResponseError object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("code", object.getCode());
    if (object.getReason() != null) {
      jsonGenerator.writeStringField("reason", object.getReason());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
