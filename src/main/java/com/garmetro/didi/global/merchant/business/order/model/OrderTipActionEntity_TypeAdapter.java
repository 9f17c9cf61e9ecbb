/*
 * Reads and writes OrderTipActionEntity as JSON through Gson's streaming API, using the same
 * two-mode scheme as the sibling adapters: readNullable yields null when the whole object fails,
 * and read(reader) yields a best-effort object. Unknown keys are skipped, and each field's failure
 * is logged and skipped so the other fields still load.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class OrderTipActionEntity_TypeAdapter extends NullableTypeAdapter<OrderTipActionEntity> {

    private StringBuilder sb;
    private static final String TAG = OrderTipActionEntity_TypeAdapter.class.getSimpleName() + "TAG";

    @Override
    public OrderTipActionEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, OrderTipActionEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("displayText").value(value.displayText);
        // type is a primitive, so it is always written, including the default -1 left by a read
        // that found no type.
        out.name("type").value(value.type);
        out.endObject();
    }

    @Override
    public OrderTipActionEntity read(JsonReader reader, boolean readNull) throws IOException {
        OrderTipActionEntity _value = new OrderTipActionEntity();
        // These defaults mark absent data: displayText "" and type -1.
        // OrderTipEntity.getActionType also returns -1 for a missing action, so an action without
        // a type never matches the default showActionType of 1.
        _value.displayText = "";
        _value.type = -1;
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String _fieldName = reader.nextName();
                    switch (_fieldName) {
                        case "displayText":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                _value.displayText = reader.nextString();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderTipActionEntity.displayText\n"
                                        + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "type":
                            try {
                                // Unlike displayText, there is no null check here. A JSON null or
                                // a non-numeric string makes nextInt throw; the error is logged,
                                // the value skipped and type left at -1. A numeric string such as
                                // "2" is accepted by Gson's reader and gives 2.
                                _value.type = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderTipActionEntity.type\n"
                                        + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                if (readNull) {
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
            }
        }
        return _value;
    }

    @Override
    public OrderTipActionEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
