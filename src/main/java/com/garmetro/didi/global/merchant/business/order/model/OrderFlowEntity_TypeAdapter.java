/*
 * Turns OrderTimeInfo objects into JSON and back, with a nested timeOffsetInfo object and a text
 * string. The nested object goes through the TimeOffsetInfoEntity adapter that
 * JsonParser2.getAdapter returns, both for writing and for reading. Reading starts from that
 * adapter's default value and an empty text, then overwrites them with whatever valid keys appear.
 * Failures follow the same scheme as the other adapters: errors in one field are logged and
 * skipped, and withDefault decides whether a failure of the whole object returns null.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class OrderFlowEntity_TypeAdapter extends NullableTypeAdapter<OrderTimeInfo> {

    private static final String TAG = "OrderFlowEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override public OrderTimeInfo readNullable(JsonReader jsonReader) throws IOException {
        // withDefault true: a structural failure of the object returns null.
        return read(jsonReader, true);
    }

    @Override public void write(JsonWriter jsonWriter, OrderTimeInfo orderFlowEntity) throws IOException {
        if (orderFlowEntity == null) {
             jsonWriter.nullValue();
             return;
        }
        jsonWriter.beginObject();
        // timeOffsetInfo is left out entirely when it is null. text is always written, so a null
        // text reads back as "".
        if (orderFlowEntity.timeOffsetInfo != null) {
            jsonWriter.name("timeOffsetInfo");
            JsonParser2.getAdapter(TimeOffsetInfoEntity.class).write(jsonWriter, orderFlowEntity.timeOffsetInfo);
        }
        jsonWriter.name("text").value(orderFlowEntity.text);
        jsonWriter.endObject();
    }

    @Override public OrderTimeInfo read(JsonReader jsonReader, boolean withDefault) throws IOException {
        OrderTimeInfo r = new OrderTimeInfo();
        // The adapter is fetched once and used both for the default value and for the nested read.
        TypeAdapter<TimeOffsetInfoEntity> timeOffsetInfoAdapter = JsonParser2.getAdapter(TimeOffsetInfoEntity.class);
        // reading from a null reader yields the adapter's default value
        r.timeOffsetInfo = timeOffsetInfoAdapter.read(null);
        r.text = "";
        if (jsonReader == null) {
            return r;
        }
        try {
    jsonReader.beginObject();
    while (jsonReader.hasNext()) {
        String _key = jsonReader.nextName();
        switch (_key) {
            case "timeOffsetInfo":
                try {
                    JsonToken _jsonToken = jsonReader.peek();
                    if (_jsonToken == JsonToken.NULL) {
                        // Unlike text, a null timeOffsetInfo is logged as an error. The default
                        // from the nested adapter stays in place.
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderFlowEntity.timeOffsetInfo\nExpected JSONObject but was JsonToken.NULL");
                        jsonReader.nextNull();
                    } else if (_jsonToken == JsonToken.BEGIN_OBJECT) {
                        // Only an object token is handed to the nested adapter. A string or
                        // number, for example, is logged with its token name and skipped.
                        r.timeOffsetInfo = timeOffsetInfoAdapter.read(jsonReader);
                    } else {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderFlowEntity.timeOffsetInfo\nExpected JSONObject but was " + _jsonToken);
                        jsonReader.skipValue();
                    }
                } catch (Exception e) {
                    // Catches failures thrown from inside the nested adapter or from peek; the
                    // value is logged and skipped so parsing goes on with the next key.
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderFlowEntity.timeOffsetInfo\n" + e.getMessage());
                    jsonReader.skipValue();
                }
                break;
            case "text":
                try {
                    if (jsonReader.peek() == JsonToken.NULL) {
                        // A null text keeps the "" default, with no error logged.
                        jsonReader.nextNull();
                        break;
                    }
                    r.text = jsonReader.nextString();
                } catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderFlowEntity.text\n" + e.getMessage());
                    jsonReader.skipValue();
                }
                break;
            default:
                // Keys other than timeOffsetInfo and text are skipped.
                jsonReader.skipValue();
                break;
        }
    }
    jsonReader.endObject();
        } catch (Exception e) {
            // Structural failure, for example when the value is not an object: withDefault true
            // gives null, false gives r with any fields already read.
            if (withDefault) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }

        return r;
    }

        @Override public OrderTimeInfo read(JsonReader jsonReader) throws IOException {
            // withDefault false: this overload always returns an entity, never null.
            return read(jsonReader, false);
        }
}
