/*
 * Reads and writes a single server object from JSON, including its nested protocols array. parse
 * walks the object's keys and routes each to parseField, which fills the matching field by its
 * JSON name and hands each protocols element to the JsonProtocolModel mapper. serialize writes the
 * fields back in key order, writing numbers and booleans every time and strings and the protocols
 * array only when they are not null.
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

public final class JsonServerModel$$JsonObjectMapper extends JsonMapper<JsonServerModel> {
  /**
   * Looked up once when the class loads and used for every nested protocol on both read and write.
   */
  private static final JsonMapper<JsonProtocolModel> COM_VELVIVIA_SLIDER_WHITELABELVPN_MODELS_JSONPROTOCOLMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(JsonProtocolModel.class);

  @Override
  public JsonServerModel parse(JsonParser jsonParser) throws IOException {
    JsonServerModel instance = new JsonServerModel();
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
  public void parseField(JsonServerModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("capacity".equals(fieldName)) {
      // The JSON number is read as a double and narrowed to float, so digits beyond float
      // precision are lost; a non-numeric value becomes 0.
      instance.capacity = (float) jsonParser.getValueAsDouble();
    } else if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString(null);
    } else if ("country".equals(fieldName)) {
      instance.country = jsonParser.getValueAsString(null);
    } else if ("ip_address".equals(fieldName)) {
      // The key ip_address maps to ipAddress, matching the @JsonField name on the model.
      instance.ipAddress = jsonParser.getValueAsString(null);
    } else if ("latitude".equals(fieldName)) {
      // Coordinates stay double; a missing key leaves the field default of 0.0.
      instance.latitude = jsonParser.getValueAsDouble();
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsDouble();
    } else if ("maintenance".equals(fieldName)) {
      // JSON true, a non-zero integer or the string "true" gives true; other values give false.
      instance.maintenance = jsonParser.getValueAsBoolean();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("pop".equals(fieldName)) {
      instance.pop = jsonParser.getValueAsString(null);
    } else if ("protocols".equals(fieldName)) {
      // Only an array fills the list; any other value, JSON null included, sets protocols to null,
      // which toServer treats as having no protocols.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<JsonProtocolModel> collection1 = new ArrayList<JsonProtocolModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The nested mapper returns with the parser on the element's END_OBJECT, so this loop's
          // nextToken reaches the next element or END_ARRAY.
          com.velvivia.slider.whitelabelvpn.models.JsonProtocolModel mappedObject = COM_VELVIVIA_SLIDER_WHITELABELVPN_MODELS_JSONPROTOCOLMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mappedObject);
        }
        instance.protocols = collection1;
      } else {
        instance.protocols = null;
      }
    } else if ("scheduled_maintenance".equals(fieldName)) {
      // A missing key leaves 0, and a non-numeric value also gives 0.
      instance.scheduledMaintenance = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(JsonServerModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("capacity", object.capacity);
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }
    if (object.country != null) {
      jsonGenerator.writeStringField("country", object.country);
    }
    if (object.ipAddress != null) {
      jsonGenerator.writeStringField("ip_address", object.ipAddress);
    }
    jsonGenerator.writeNumberField("latitude", object.latitude);
    jsonGenerator.writeNumberField("longitude", object.longitude);
    jsonGenerator.writeBooleanField("maintenance", object.maintenance);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.pop != null) {
      jsonGenerator.writeStringField("pop", object.pop);
    }
    // The field is read once into a local copy that both the null check and the loop use.
    List<JsonProtocolModel> lsprotocols = object.protocols;
    if (lsprotocols != null) {
      jsonGenerator.writeFieldName("protocols");
      jsonGenerator.writeStartArray();
      for (JsonProtocolModel element : lsprotocols) {
        // Null elements are skipped, so protocols that did not parse as objects are dropped on
        // write.
        if (element != null) {
          COM_VELVIVIA_SLIDER_WHITELABELVPN_MODELS_JSONPROTOCOLMODEL__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written last and always, as 0 when the source had no scheduled_maintenance key.
    jsonGenerator.writeNumberField("scheduled_maintenance", object.scheduledMaintenance);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
