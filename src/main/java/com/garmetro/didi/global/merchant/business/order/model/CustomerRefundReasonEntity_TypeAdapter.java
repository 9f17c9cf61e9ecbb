/*
 * Converts CustomerRefundReasonEntity to and from a JSON object. The object holds three strings,
 * reasonTag, subReasonTag and reason, plus img, a list of strings. read(reader, readNull) presets
 * the strings to empty and img to a new empty list, then fills them from the keys present.
 * readNullable and read differ only when the whole value cannot be read: one returns null and the
 * other returns that object. A problem in one field or one array element is logged through
 * JsonErrorLogger and skipped, so the rest of the object is still read.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class CustomerRefundReasonEntity_TypeAdapter extends NullableTypeAdapter<CustomerRefundReasonEntity> {

    private static final String TAG = "CustomerRefundReasonEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public CustomerRefundReasonEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, CustomerRefundReasonEntity value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("reasonTag").value(value.getReasonTag());
        writer.name("subReasonTag").value(value.getSubReasonTag());
        writer.name("reason").value(value.getReason());
        // A null img list is omitted rather than written as null. Reading the output back yields
        // an empty list, so null and empty do not survive a round trip as distinct values.
        if (value.getImg() != null) {
            writer.name("img").beginArray();
            // A null element is written as JSON null. On read, nextString throws on it and the
            // element is dropped, so ["a", null] comes back as ["a"].
            for (String item : value.getImg()) {
                writer.value(item);
            }
            writer.endArray();
        }
        writer.endObject();
    }

    @Override
    public CustomerRefundReasonEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public CustomerRefundReasonEntity read(JsonReader reader, boolean readNull) throws IOException {
        CustomerRefundReasonEntity result = new CustomerRefundReasonEntity();
        result.setReasonTag("");
        result.setSubReasonTag("");
        result.setReason("");
        // The img branch appends through result.getImg() instead of assigning a new list, so it
        // relies on this list being in place before any element is read.
        result.setImg(new ArrayList<>());
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    switch (name) {
                        case "reasonTag" :
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                result.setReasonTag(reader.nextString());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.CustomerRefundReasonEntity.reasonTag\n" + e.getMessage());
                                reader.skipValue();
                                continue;
                            }
                            break;
                        case "subReasonTag" :
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                result.setSubReasonTag(reader.nextString());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.CustomerRefundReasonEntity.subReasonTag\n" + e.getMessage());
                                reader.skipValue();
                                continue;
                            }
                            break;
                        case "reason" :
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                result.setReason(reader.nextString());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.CustomerRefundReasonEntity.reason\n" + e.getMessage());
                                reader.skipValue();
                                continue;
                            }
                            break;
                        case "img" :
                            try {
                                JsonToken tmpToken = reader.peek();
                                // Unlike a null in the string fields, a null img is logged as an
                                // error. It still leaves the empty list in place.
                                if (tmpToken == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.CustomerRefundReasonEntity.img\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                    continue;
                                } else if (tmpToken != JsonToken.BEGIN_ARRAY) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.CustomerRefundReasonEntity.img\nExpected JSONArray but was " + (tmpToken));
                                    reader.skipValue();
                                    continue;
                                }
                                reader.beginArray();
                                while (reader.hasNext()) {
                                    // Each element is tried on its own. A number such as 7 is kept
                                    // as the text "7", while an object or a null element is logged
                                    // and skipped, and the loop goes on to the next element.
                                    try {
                                        result.getImg().add(reader.nextString());
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.CustomerRefundReasonEntity.img\n" + e.getMessage());
                                        reader.skipValue();
                                    }
                                }
                                reader.endArray();
                            } catch (Exception e) {
                                // This catch takes errors that the per-element catch does not
                                // absorb, such as a failure in beginArray or endArray. They end
                                // the img field here, and any items already added stay in the
                                // list.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.CustomerRefundReasonEntity.img\n" + e.getMessage());
                                reader.skipValue();
                                continue;
                            }
                            break;
                        default :
                            reader.skipValue();
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                // When readNull is true, a structural failure discards the partly filled object.
                // Otherwise the object is returned with whatever fields were read before the
                // failure.
                if (readNull) {
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
            }
        }
        return result;
    }

}
