/*
 * Converts OrderStatusFilter objects to and from JSON objects with an "enable" flag and an
 * "orderStatusList" integer array, reading leniently so that a malformed field is logged and
 * skipped instead of failing the whole parse. Both public read entry points delegate to
 * read(reader, boolean), which starts from a bean holding defaults and overwrites only the fields
 * whose values parse. The flag decides what a non-object input, or a failure outside a field
 * handler, yields: null through readNullable, the default-filled bean through read.
 */
package com.garmetro.didi.global.merchant.business.common.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.merchant.config.OrderStatusFilter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(
    nullable = false,
    nullRule = 0
)
public final class OrderGuideConfigEntity_TypeAdapter extends NullableTypeAdapter<OrderStatusFilter> {
    private StringBuilder sb;
    private static final String TAG = "OrderGuideConfigEntity_TypeAdapterTAG";

    @Override
    public OrderStatusFilter readNullable(JsonReader reader) throws IOException {
        // Example: for the JSON text null this skips the token and returns null, while
        // read(reader) returns a bean with enable false and an empty list.
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out,OrderStatusFilter orderStatusFilter) throws IOException {
        // region json 序列化
        if (orderStatusFilter == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
            out.name("enable").value(orderStatusFilter.getEnable());
            // "enable" is always written, but a null list omits the "orderStatusList" key
            // entirely; reading that output back gives the empty default list.
            if(orderStatusFilter.getOrderStatusList() != null){
                out.name("orderStatusList").beginArray();
                for (Integer nextData:orderStatusFilter.getOrderStatusList()) {
                    out.value(nextData);
                }
                out.endArray();
            }

        out.endObject();
        // endregion
    }

    @Override
    public OrderStatusFilter read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public OrderStatusFilter read(JsonReader reader, boolean peekNullHandled) throws IOException {
        // region json 反序列化
        final OrderStatusFilter bean = new OrderStatusFilter();
        {
            // These defaults are what a caller sees for any key that is absent, null or
            // unparseable, e.g. {} reads as enable false with an empty list.
            bean.setEnable(false);
            bean.setOrderStatusList(new ArrayList<>());
        }
        // A null reader is not treated as an error: the defaults come back even in nullable mode.
        if (reader == null) {
            return bean;
        }
        JsonToken peek;
        try {
            reader.beginObject();
        } catch (Exception e) {
            // The value that could not open an object, such as a string or an array, is skipped
            // whole so the reader ends up just past it.
            if (peekNullHandled) {
                reader.skipValue();
                return null;
            } else {
                reader.skipValue();
                return bean;
            }
        }
        // Each pass handles one key; a continue inside the switch targets this loop, so it has the
        // same effect as the break followed by the continue below.
        while (true) {
            try {
                if (reader.hasNext()) {
                    final String strKey = reader.nextName();
                    switch (strKey) {
                         case "enable":
                             try {
                                 peek = reader.peek();
                                 // A JSON null is consumed and leaves the previous value, false
                                 // unless an earlier "enable" key set it.
                                 if (peek == JsonToken.NULL) {
                                     reader.nextNull();
                                     continue;
                                 } else if (peek == JsonToken.STRING) {
                                     bean.setEnable(Boolean.parseBoolean(reader.nextString()));
                                     continue;
                                 } else if (peek == JsonToken.NUMBER) {
                                     bean.setEnable(reader.nextInt() != 0);
                                     continue;
                                 }
                                 // Anything else must be a boolean; an object or array makes
                                 // nextBoolean throw, and the catch skips the whole value so the
                                 // next key is read from the right place.
                                 bean.setEnable(reader.nextBoolean());
                             } catch (Exception e) {
                                 JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.OrderGuideConfigEntity.enable\n"
                                         + e.getMessage());
                                 reader.skipValue();
                             }
                             break;
                         case "orderStatusList":
                             try {
                                 peek = reader.peek();
                                 // A null list is logged as a type error and leaves the list as it
                                 // was, empty unless an earlier key filled it.
                                 if (peek == JsonToken.NULL) {
                                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.OrderGuideConfigEntity.orderStatusList\nExpected JSONArray but was JsonToken.NULL");
                                     reader.nextNull();
                                     continue;
                                 } else if (peek != JsonToken.BEGIN_ARRAY) {
                                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.OrderGuideConfigEntity.orderStatusList\nExpected JSONArray but was "
                                             + peek);
                                     reader.skipValue();
                                     continue;
                                 }
                                 reader.beginArray();
                                 // Elements are appended to the existing list, so a repeated
                                 // "orderStatusList" key accumulates values; a bad element such as
                                 // true in [1, true, 3] is logged and skipped, giving [1, 3].
                                 while (reader.hasNext()) {
                                     try {
                                         bean.getOrderStatusList().add(reader.nextInt());
                                     } catch (Exception e) {
                                         JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.OrderGuideConfigEntity.orderStatusList\n"
                                                 + e.getMessage());
                                         reader.skipValue();
                                     }
                                 }
                                 reader.endArray();
                             } catch (Exception e) {
                                 JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.OrderGuideConfigEntity.orderStatusList\n"
                                         + e.getMessage());
                                 reader.skipValue();
                                 continue;
                             }
                             break;
                         default:
                             // Unknown keys are skipped whole, so extra fields in the input do not
                             // disturb parsing.
                             reader.skipValue();
                    }
                    continue;
                }
                reader.endObject();
                break;
            } catch (Exception e) {
                if (peekNullHandled) {
                    reader.skipValue();
                    return null;
                } else {
                    reader.skipValue();
                    return bean;
                }
            }
        }
        return bean;
        // endregion
    }
}
