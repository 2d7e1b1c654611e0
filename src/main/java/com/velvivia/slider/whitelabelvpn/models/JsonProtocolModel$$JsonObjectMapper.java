package com.velvivia.slider.whitelabelvpn.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.c_2;
import com.fasterxml.jackson.core.e_2;
import com.fasterxml.jackson.core.g;

import java.io.IOException;

public final class JsonProtocolModel$$JsonObjectMapper extends JsonMapper<JsonProtocolModel> {

  @Override
  public JsonProtocolModel parse(e_2 jsonParser) throws IOException {
    JsonProtocolModel instance = new JsonProtocolModel();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Any value other than START_OBJECT yields null instead of an instance.
    if (jsonParser.c() != g.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // Visits key/value pairs until END_OBJECT, handing each one to parseField; key order in the
    // input does not matter.
    while (jsonParser.a() != g.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(JsonProtocolModel instance, String fieldName, e_2 jsonParser) throws IOException {
    if ("capacity".equals(fieldName)) {
      // A key that is absent keeps its Java default: 0 for numbers, false for scramble_enabled,
      // null for strings.
      instance.capacity = jsonParser.m();
    } else if ("cipher".equals(fieldName)) {
      instance.cipher = jsonParser.a((String) null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.m();
    } else if ("index".equals(fieldName)) {
      instance.index = jsonParser.m();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.a((String) null);
    } else if ("port".equals(fieldName)) {
      instance.port = jsonParser.m();
    } else if ("protocol".equals(fieldName)) {
      instance.protocol = jsonParser.a((String) null);
    } else if ("scramble_enabled".equals(fieldName)) {
      instance.scrambleEnabled = jsonParser.p();
    } else if ("scramble_word".equals(fieldName)) {
      instance.scrambleWord = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(JsonProtocolModel object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The calls before and after the fields run only when writeStartAndEnd is true.
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }

    // Numbers and booleans are always written; strings only when non-null, so the output never
    // holds a null string value.
    jsonGenerator.a("capacity", object.capacity);
    if (object.cipher != null) {
      jsonGenerator.a("cipher", object.cipher);
    }
    jsonGenerator.a("id", object.id);
    jsonGenerator.a("index", object.index);
    if (object.name != null) {
      jsonGenerator.a("name", object.name);
    }
    jsonGenerator.a("port", object.port);
    if (object.protocol != null) {
      jsonGenerator.a("protocol", object.protocol);
    }
    jsonGenerator.a("scramble_enabled", object.scrambleEnabled);
    if (object.scrambleWord != null) {
      jsonGenerator.a("scramble_word", object.scrambleWord);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
