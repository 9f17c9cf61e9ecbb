/*
 * Converts a ButtonEntity2 to and from a JSON object with a content text, a url text and a nested
 * params object holding a BusinessTimeEntity. Both directions hand the nested object to the
 * BusinessTimeEntity adapter obtained from JsonParser2. Reading starts from empty strings and a
 * default params entity. It then overwrites each field whose key holds a usable value, logs and
 * skips bad values, and ignores unknown keys. The nullable flag decides whether an unreadable
 * object as a whole yields null or the partly filled entity.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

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

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final
class HolidayReminderPopupBtnEntity_TypeAdapter
extends NullableTypeAdapter<ButtonEntity2> {

    private static final String TAG = HolidayReminderPopupBtnEntity_TypeAdapter.class.getSimpleName() + "TAG";

    private StringBuilder sb;

    @Override
    public ButtonEntity2 readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, ButtonEntity2 cls) throws IOException {
        // Null becomes a JSON null; otherwise content and url are written first, then params if
        // present.
        if (cls == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("content").value(cls.getContent());
        writer.name("url").value(cls.getUrl());
        // Null params are omitted rather than written as a JSON null, so reading such output back
        // gives the default params entity.
        if (cls.getParams() != null) {
            writer.name("params");
            JsonParser2.getAdapter(BusinessTimeEntity.class).write(writer, cls.getParams());
        }
        writer.endObject();
    }

    @Override
    public ButtonEntity2 read(JsonReader reader, boolean nullable) throws IOException {
        ButtonEntity2 result = new ButtonEntity2();
        // Both strings start empty, so an absent key or a JSON null leaves "" in place.
        result.setContent("");
        result.setUrl("");
        // One adapter lookup serves both the default params and any params object found in the
        // JSON.
        TypeAdapter<BusinessTimeEntity> typeAdapter = JsonParser2.getAdapter(BusinessTimeEntity.class);
        // reading from a null reader yields the nested entity with its defaults
        result.setParams(typeAdapter.read(null));
        // Since params are set before this check, a null reader returns the button with the nested
        // adapter's default params as well as empty strings.
        if (reader == null) {
            return result;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "content":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.setContent(reader.nextString());
                        } catch (Exception e) {
                            sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD");
                            sb.append("\n");
                            sb.append("com.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderPopupBtnEntity.content");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            reader.skipValue();
                        }
                        break;
                    case "url":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.setUrl(reader.nextString());
                        } catch (Exception e) {
                            sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD");
                            sb.append("\n");
                            sb.append("com.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderPopupBtnEntity.url");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            reader.skipValue();
                        }
                        break;
                    case "params":
                        try {
                            JsonToken token = reader.peek();
                            // A JSON null here is logged as a type mismatch and consumed; params
                            // keep the default entity instead of becoming null.
                            if (token == JsonToken.NULL) {
                                sb = new StringBuilder();
                                sb.append("\n");
                                sb.append("JSONParserError ERROR_JSON_FIELD");
                                sb.append("\n");
                                sb.append("com.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderPopupBtnEntity.params");
                                sb.append("\n");
                                sb.append("Expected JSONObject but was JsonToken.NULL");
                                JsonErrorLogger.logError(sb.toString());
                                reader.nextNull();
                                break;
                            } else {
                                if (token == JsonToken.BEGIN_OBJECT) {
                                    // The nested adapter's result replaces the current params
                                    // entirely, so keys missing from this object take that
                                    // adapter's defaults, not earlier values.
                                    result.setParams(typeAdapter.read(reader));
                                    break;
                                }

                                // Any other token, such as a string, is logged as "Expected
                                // JSONObject but was STRING" and skipped, keeping the current
                                // params.
                                sb = new StringBuilder();
                                sb.append("\n");
                                sb.append("JSONParserError ERROR_JSON_FIELD");
                                sb.append("\n");
                                sb.append("com.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderPopupBtnEntity.params");
                                sb.append("\n");
                                sb.append("Expected JSONObject but was ");
                                sb.append(token);
                                JsonErrorLogger.logError(sb.toString());
                                reader.skipValue();
                                break;
                            }
                        } catch (Exception e) {
                            // Catches failures from peek or from the nested read; the bad value is
                            // skipped and the remaining keys are still read.
                            sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD");
                            sb.append("\n");
                            sb.append("com.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderPopupBtnEntity.params");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            reader.skipValue();
                        }
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            // When the outer object cannot be read, readNullable callers get null, while read
            // callers get the entity built so far.
            if (nullable) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        return result;
    }

    /**
     * Delegates with nullable false, so callers of this overload get the entity rather than null
     * on an unreadable object.
     */
    @Override
    public ButtonEntity2 read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
