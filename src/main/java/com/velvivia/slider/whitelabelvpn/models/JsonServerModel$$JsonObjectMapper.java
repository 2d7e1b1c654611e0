package com.velvivia.slider.whitelabelvpn.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.c_2;
import com.fasterxml.jackson.core.e_2;
import com.fasterxml.jackson.core.g;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class JsonServerModel$$JsonObjectMapper extends JsonMapper<JsonServerModel> {
  /**
   * Looked up once and reused for every entry of the protocols array.
   */
  private static final JsonMapper<JsonProtocolModel> COM_VELVIVIA_SLIDER_WHITELABELVPN_MODELS_JSONPROTOCOLMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(JsonProtocolModel.class);

  @Override
  public JsonServerModel parse(e_2 jsonParser) throws IOException {
    JsonServerModel instance = new JsonServerModel();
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
  public void parseField(JsonServerModel instance, String fieldName, e_2 jsonParser) throws IOException {
    if ("capacity".equals(fieldName)) {
      // The parsed value is narrowed to float by the cast.
      instance.capacity = (float) jsonParser.o();
    } else if ("city".equals(fieldName)) {
      instance.city = jsonParser.a((String) null);
    } else if ("country".equals(fieldName)) {
      instance.country = jsonParser.a((String) null);
    } else if ("ip_address".equals(fieldName)) {
      instance.ipAddress = jsonParser.a((String) null);
    } else if ("latitude".equals(fieldName)) {
      instance.latitude = jsonParser.n();
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.n();
    } else if ("maintenance".equals(fieldName)) {
      instance.maintenance = jsonParser.p();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.a((String) null);
    } else if ("pop".equals(fieldName)) {
      instance.pop = jsonParser.a((String) null);
    } else if ("protocols".equals(fieldName)) {
      // A protocols value that is not an array leaves protocols null rather than an empty list.
      if (jsonParser.c() == g.START_ARRAY) {
        List<JsonProtocolModel> collection1 = new ArrayList<JsonProtocolModel>();
        // An element that is not an object is added as null by the nested mapper.
        while (jsonParser.a() != g.END_ARRAY) {
          com.velvivia.slider.whitelabelvpn.models.JsonProtocolModel mappedObject = COM_VELVIVIA_SLIDER_WHITELABELVPN_MODELS_JSONPROTOCOLMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mappedObject);
        }
        instance.protocols = collection1;
      } else {
        instance.protocols = null;
      }
    } else if ("scheduled_maintenance".equals(fieldName)) {
      instance.scheduledMaintenance = jsonParser.n();
    }
  }

  @Override
  public void serialize(JsonServerModel object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }

    // Keys are written in alphabetical order; parse does not depend on that order.
    jsonGenerator.a("capacity", object.capacity);
    if (object.city != null) {
      jsonGenerator.a("city", object.city);
    }
    if (object.country != null) {
      jsonGenerator.a("country", object.country);
    }
    if (object.ipAddress != null) {
      jsonGenerator.a("ip_address", object.ipAddress);
    }
    // Coordinates, maintenance and scheduled_maintenance are written even when zero or false.
    jsonGenerator.a("latitude", object.latitude);
    jsonGenerator.a("longitude", object.longitude);
    jsonGenerator.a("maintenance", object.maintenance);
    if (object.name != null) {
      jsonGenerator.a("name", object.name);
    }
    if (object.pop != null) {
      jsonGenerator.a("pop", object.pop);
    }
    List<JsonProtocolModel> lsprotocols = object.protocols;
    // A null list leaves the protocols key out of the output.
    if (lsprotocols != null) {
      jsonGenerator.a("protocols");
      jsonGenerator.a();
      for (JsonProtocolModel element : lsprotocols) {
        // Null entries are skipped, so writing and reading back can give a shorter list.
        if (element != null) {
          COM_VELVIVIA_SLIDER_WHITELABELVPN_MODELS_JSONPROTOCOLMODEL__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.b();
    }
    jsonGenerator.a("scheduled_maintenance", object.scheduledMaintenance);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
