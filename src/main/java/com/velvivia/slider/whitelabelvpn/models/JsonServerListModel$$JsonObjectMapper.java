/*
 * Reads and writes the top-level server list object, whose only handled key is servers. parse
 * steps through the object and hands each key to parseField, which turns the servers array element
 * by element into JsonServerModel instances through that type's mapper. serialize writes the array
 * back through the same mapper and leaves the key out entirely when the list is null.
 */
package com.velvivia.slider.whitelabelvpn.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class JsonServerListModel$$JsonObjectMapper extends JsonMapper<JsonServerListModel> {
  /**
   * Looked up once when the class loads and shared by parse and serialize for every array element.
   */
  private static final JsonMapper<JsonServerModel> COM_VELVIVIA_SLIDER_WHITELABELVPN_MODELS_JSONSERVERMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(JsonServerModel.class);

  @Override
  public JsonServerListModel parse(JsonParser jsonParser) throws IOException {
    JsonServerListModel instance = new JsonServerListModel();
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
  public void parseField(JsonServerListModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("servers".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<JsonServerModel> collection1 = new ArrayList<JsonServerModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The server mapper starts on the element's first token and returns on its END_OBJECT;
          // an element that is not an object comes back null and is still added, so the list can
          // hold nulls.
          com.velvivia.slider.whitelabelvpn.models.JsonServerModel mappedObject = COM_VELVIVIA_SLIDER_WHITELABELVPN_MODELS_JSONSERVERMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mappedObject);
        }
        instance.servers = collection1;
      } else {
        // A servers value that is not an array, such as JSON null, leaves the list null.
        instance.servers = null;
      }
    }
  }

  @Override
  public void serialize(JsonServerListModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<JsonServerModel> lslocalservers = object.servers;
    if (lslocalservers != null) {
      jsonGenerator.writeFieldName("servers");
      jsonGenerator.writeStartArray();
      for (JsonServerModel element : lslocalservers) {
        // Null entries are dropped on write, so a list holding nulls writes fewer elements than it
        // has.
        if (element != null) {
          COM_VELVIVIA_SLIDER_WHITELABELVPN_MODELS_JSONSERVERMODEL__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
