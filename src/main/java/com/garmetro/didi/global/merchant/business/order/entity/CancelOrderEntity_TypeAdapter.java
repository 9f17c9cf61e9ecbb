/*
 * Converts OrderAlertEntity to and from a JSON object with a nested "restTimeRange" object, an
 * integer "alertType" and a string "alertContent". The nested object goes through the
 * CancelOrderRangeEntity adapter obtained from JsonParser2, for both writing and reading. Reading
 * fills defaults first and then overwrites each field that parses; fields that do not parse are
 * logged and skipped. When the outer object itself fails, readNullable returns null and read
 * returns the partial entity.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson type adapter that logs malformed fields and skips them instead of failing.
 */
@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class CancelOrderEntity_TypeAdapter extends NullableTypeAdapter<OrderAlertEntity> {

    private static final String TAG = "CancelOrderEntity_TypeAdapterTAG";

    @Override
    public void write(JsonWriter out, OrderAlertEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        if (value.restTimeRange != null) {
            out.name("restTimeRange");
            JsonParser2.getAdapter(CancelOrderRangeEntity.class).write(out, value.restTimeRange);
        }
        out.name("alertType").value(value.alertType);
        out.name("alertContent").value(value.alertContent);
        out.endObject();
    }

    @Override
    public OrderAlertEntity readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    @Override
    public OrderAlertEntity read(JsonReader in) throws IOException {
        return read(in, false);
    }

    @Override
    public OrderAlertEntity read(JsonReader in, boolean nullablePolicy) throws IOException {
        // The default range comes from calling the nested adapter with a null reader.
        // CancelOrderRangeEntity_TypeAdapter answers such a call with a range of -1 and -1 without
        // touching any stream.
        final OrderAlertEntity entity = new OrderAlertEntity();
        final TypeAdapter<CancelOrderRangeEntity> CancelOrderRangeEntityTypeAdapter = JsonParser2.getAdapter(CancelOrderRangeEntity.class);
        entity.restTimeRange = CancelOrderRangeEntityTypeAdapter.read(null);
        // -1 marks an alertType that was absent, null or not an integer.
        entity.alertType = -1;
        entity.alertContent = "";
        if (in == null) {
            return entity;
        }
        try {
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "restTimeRange":
                        try {
                            // A JSON null or any non-object value is logged and consumed.
                            // restTimeRange therefore keeps its default range instead of becoming
                            // null.
                            switch (in.peek()) {
                                case NULL:
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.CancelOrderEntity.restTimeRange\nExpected JSONObject but was JsonToken.NULL");
                                    in.nextNull();
                                    continue;
                                case BEGIN_OBJECT:
                                    break;
                                default:
                                    String sb = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.CancelOrderEntity.restTimeRange\nExpected JSONObject but was " +
                                            in.peek();
                                    JsonErrorLogger.logError(sb);
                                    in.skipValue();
                                    continue;
                            }
                            // The nested adapter consumes the whole object, including its closing
                            // brace, before the loop reads the next name.
                            entity.restTimeRange = CancelOrderRangeEntityTypeAdapter.read(in);
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.CancelOrderEntity.restTimeRange\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                        break;
                    case "alertType":
                        try {
                            // nextInt takes a JSON number, or a numeric string that fits in an
                            // int, such as 2 or "2". A value like 2.5, null or plain text throws;
                            // it is logged and skipped, leaving -1.
                            entity.alertType = in.nextInt();
                        } catch (Exception e2) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.CancelOrderEntity.alertType\n" + e2.getMessage());
                            in.skipValue();
                            continue;
                        }
                        break;
                    case "alertContent":
                        try {
                            // A JSON null keeps the empty-string default rather than storing null.
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                entity.alertContent = in.nextString();
                            }
                        } catch (Exception e3) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.CancelOrderEntity.alertContent\n" + e3.getMessage());
                            in.skipValue();
                        }
                        break;
                    // Unknown names are skipped with their whole value.
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
        } catch (Exception e4) {
            if (nullablePolicy) {
                in.skipValue();
                return null;
            }
            in.skipValue();
            return entity;
        }
        return entity;
    }
}
