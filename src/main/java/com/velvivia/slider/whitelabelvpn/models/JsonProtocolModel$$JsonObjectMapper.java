/*
 * Reads and writes JsonProtocolModel objects as JSON with Jackson's streaming parser and
 * generator, under LoganSquare's JsonMapper contract. parse walks one object token by token and
 * hands each key to parseField, which fills the field matching that JSON name; keys it does not
 * know fall through and are skipped. serialize writes the numbers and the boolean every time and
 * the string fields only when they are not null, so absent strings stay absent after a round trip.
 */
package com.velvivia.slider.whitelabelvpn.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JsonProtocolModel$$JsonObjectMapper extends JsonMapper<JsonProtocolModel> {

  @Override
  public JsonProtocolModel parse(JsonParser jsonParser) throws IOException {
    JsonProtocolModel instance = new JsonProtocolModel();
    // A parser not yet advanced has no current token; stepping once puts it on the first token, so
    // this works both at the start of a stream and mid-stream when called for an array element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or a number, is skipped as a whole and
    // yields null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, skipChildren jumps to
      // its end so the next nextToken lands on the following key; for scalar values it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JsonProtocolModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("capacity".equals(fieldName)) {
      // getValueAsInt converts numeric strings and floats where Jackson can, and returns 0 for
      // values it cannot convert, such as null or an object.
      instance.capacity = jsonParser.getValueAsInt();
    } else if ("cipher".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null or non-scalar values, leaving the field as
      // if the key were absent.
      instance.cipher = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsInt();
    } else if ("index".equals(fieldName)) {
      instance.index = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("port".equals(fieldName)) {
      instance.port = jsonParser.getValueAsInt();
    } else if ("protocol".equals(fieldName)) {
      instance.protocol = jsonParser.getValueAsString(null);
    } else if ("scramble_enabled".equals(fieldName)) {
      instance.scrambleEnabled = jsonParser.getValueAsBoolean();
    } else if ("scramble_word".equals(fieldName)) {
      instance.scrambleWord = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(JsonProtocolModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("capacity", object.capacity);
    // A null string is omitted instead of written as JSON null; primitives have no null case and
    // are always written.
    if (object.cipher != null) {
      jsonGenerator.writeStringField("cipher", object.cipher);
    }
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("index", object.index);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeNumberField("port", object.port);
    if (object.protocol != null) {
      jsonGenerator.writeStringField("protocol", object.protocol);
    }
    jsonGenerator.writeBooleanField("scramble_enabled", object.scrambleEnabled);
    if (object.scrambleWord != null) {
      jsonGenerator.writeStringField("scramble_word", object.scrambleWord);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
