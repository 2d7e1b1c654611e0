package com.velvivia.slider.whitelabelvpn.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.c_2;
import com.fasterxml.jackson.core.e_2;
import com.fasterxml.jackson.core.g;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class JsonServerListModel$$JsonObjectMapper extends JsonMapper<JsonServerListModel> {
  /**
   * Looked up once and reused for every entry of the servers array.
   */
  private static final JsonMapper<JsonServerModel> COM_VELVIVIA_SLIDER_WHITELABELVPN_MODELS_JSONSERVERMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(JsonServerModel.class);

  @Override
  public JsonServerListModel parse(e_2 jsonParser) throws IOException {
    JsonServerListModel instance = new JsonServerListModel();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    if (jsonParser.c() != g.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != g.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(JsonServerListModel instance, String fieldName, e_2 jsonParser) throws IOException {
    if ("servers".equals(fieldName)) {
      // A servers value that is not an array leaves servers null rather than an empty list.
      if (jsonParser.c() == g.START_ARRAY) {
        List<JsonServerModel> collection1 = new ArrayList<JsonServerModel>();
        // Each element goes through the nested mapper; an element that is not an object is added
        // as null.
        while (jsonParser.a() != g.END_ARRAY) {
          com.velvivia.slider.whitelabelvpn.models.JsonServerModel mappedObject = COM_VELVIVIA_SLIDER_WHITELABELVPN_MODELS_JSONSERVERMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mappedObject);
        }
        instance.servers = collection1;
      } else {
        instance.servers = null;
      }
    }
  }

  @Override
  public void serialize(JsonServerListModel object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }

    List<JsonServerModel> lslocalservers = object.servers;
    // A null list leaves the servers key out of the output entirely.
    if (lslocalservers != null) {
      jsonGenerator.a("servers");
      jsonGenerator.a();
      for (JsonServerModel element : lslocalservers) {
        // Null entries are skipped, so writing and reading back can give a shorter list.
        if (element != null) {
          COM_VELVIVIA_SLIDER_WHITELABELVPN_MODELS_JSONSERVERMODEL__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.b();
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
