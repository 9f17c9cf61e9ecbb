/*
 * Converts OrderGuidePopupEntity objects to and from JSON using Gson's streaming JsonReader and
 * JsonWriter. Writing emits six named fields. Reading starts from a fully defaulted entity and
 * overwrites a field only when a recognised key supplies a usable value, so absent or null keys
 * keep their defaults. Each field is parsed in its own try block, so one malformed value is logged
 * through JsonErrorLogger and skipped while the rest of the object still loads. Both public read
 * entry points call read(reader, isNullable), and the flag only changes what is returned when the
 * object as a whole cannot be read.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class OrderGuidePopupEntity_TypeAdapter extends NullableTypeAdapter<OrderGuidePopupEntity> {
    private static final String TAG = "OrderGuidePopupEntity_TypeAdapterTAG";

    private StringBuilder stringBuilder;

    /**
     * Nullable entry point: if the object cannot be read as a whole, this returns null rather than
     * a defaulted entity.
     */
    @Override
    public OrderGuidePopupEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, OrderGuidePopupEntity value) throws IOException {
        // A null entity is written as JSON null rather than as an empty object.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // The JSON key is isShowPopup while the accessor is getShowPopup; read matches on the same
        // key, so the two must stay in step.
        writer.name("isShowPopup").value(value.getShowPopup());
        writer.name("title").value(value.getTitle());
        writer.name("content").value(value.getContent());
        writer.name("buttonTitle").value(value.getButtonTitle());
        writer.name("popupType").value(value.getPopupType());
        writer.name("popupStep").value(value.getPopupStep());
        writer.endObject();
    }

    @Override
    public OrderGuidePopupEntity read(JsonReader reader, boolean isNullable) throws IOException {

        OrderGuidePopupEntity orderGuidePopupEntity = new OrderGuidePopupEntity();
        // 初始化非空字段
        orderGuidePopupEntity.setShowPopup(false);
        orderGuidePopupEntity.setTitle("");
        orderGuidePopupEntity.setContent("");
        orderGuidePopupEntity.setButtonTitle("");
        orderGuidePopupEntity.setPopupType("");
        // popupStep defaults to 0, which is also what remains when its value fails to parse.
        orderGuidePopupEntity.setPopupStep(0);


        // A null reader yields the defaulted entity even on the nullable path, not null.
        if (reader == null) {
            return orderGuidePopupEntity;
        }

        try {
            reader.beginObject();
            String name;
            while (reader.hasNext()) {
                name = reader.nextName();
                switch (name) {
                    case "isShowPopup":
                        try {
                            // The flag accepts a JSON boolean, a string or a number; null keeps
                            // the false default.
                            JsonToken peek = reader.peek();
                            if (peek == JsonToken.NULL) {
                                reader.nextNull();
                            } else if (peek == JsonToken.STRING) {
                                // Boolean.parseBoolean ignores case, so "TRUE" gives true, while
                                // "yes" or "1" give false.
                                orderGuidePopupEntity.setShowPopup(Boolean.parseBoolean(reader.nextString()));
                            } else if (peek == JsonToken.NUMBER) {
                                // A number maps by a nonzero test, so 1 or -3 give true and 0
                                // gives false; a fractional value such as 0.5 makes nextInt throw
                                // and lands in the catch below.
                                int i = reader.nextInt();
                                orderGuidePopupEntity.setShowPopup(i != 0);
                            } else {
                                orderGuidePopupEntity.setShowPopup(reader.nextBoolean());
                            }
                        } catch (Exception e) {
                            String err = "isShowPopup";
                            String className = String.format("%s.%s", "com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity", err);
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + className + "\n" + e.getMessage());
                            // After a failed read, skipValue consumes the offending value so the
                            // next nextName call lines up with the following key, and the field
                            // keeps its earlier value.
                            reader.skipValue();
                        }
                        break;
                    case "title":
                        try {
                            // JSON null leaves the empty-string default in place; a non-string
                            // token such as an object makes nextString throw and is skipped below.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                orderGuidePopupEntity.setTitle(reader.nextString());
                            }
                        } catch (Exception e) {
                            String err = "title";
                            String className = String.format("%s.%s", "com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity", err);
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + className + "\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "content":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                orderGuidePopupEntity.setContent(reader.nextString());
                            }
                        } catch (Exception e) {
                            String err = "content";
                            String className = String.format("%s.%s", "com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity", err);
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + className + "\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "buttonTitle":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                orderGuidePopupEntity.setButtonTitle(reader.nextString());
                            }
                        } catch (Exception e) {
                            String err = "buttonTitle";
                            String className = String.format("%s.%s", "com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity", err);
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + className + "\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "popupType":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                orderGuidePopupEntity.setPopupType(reader.nextString());
                            }
                        } catch (Exception e) {
                            String err = "popupType";
                            String className = String.format("%s.%s", "com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity", err);
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + className + "\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "popupStep":
                        try {
                            // This field has no null check, so a JSON null makes nextInt throw,
                            // gets logged and skipped, and popupStep stays 0.
                            orderGuidePopupEntity.setPopupStep(reader.nextInt());
                        } catch (Exception e) {
                            String err = "popupStep";
                            String className = String.format("%s.%s", "com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity", err);
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + className + "\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    default:
                        // Unrecognised keys are skipped whole, including nested objects or arrays,
                        // so extra keys do not stop parsing.
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        } catch (Exception e) {
            // Reached when the value cannot be read as an object at all, for example when a string
            // or array stands where the object should be.
            if (isNullable) {
                reader.skipValue();
                return null;
            }
            // On the non-nullable path the entity is returned anyway, holding its defaults plus
            // any fields read before the failure.
            reader.skipValue();
        }
        return orderGuidePopupEntity;
    }

    @Override
    public OrderGuidePopupEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
