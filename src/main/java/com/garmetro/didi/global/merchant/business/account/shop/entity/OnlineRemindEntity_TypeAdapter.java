/*
 * Converts OnlineRemindEntity objects to and from JSON using Gson's streaming reader and writer.
 * write emits an object with fixed keys and hands each options element to the adapter JsonParser2
 * returns for OptionEntity. readNullable and read both funnel into read(reader, isNullable), which
 * fills a fresh model with defaults and then overwrites only the fields whose JSON values parse. A
 * failure in one field is logged and that value skipped, so parsing continues with the next key; a
 * failure of the object as a whole yields null only for nullable reads.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class OnlineRemindEntity_TypeAdapter extends NullableTypeAdapter<OnlineRemindEntity> {
    private static final String TAG = "OnlineRemindEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public OnlineRemindEntity readNullable(JsonReader reader) throws IOException {
        // Nullable path: if the object as a whole cannot be read, the result is null instead of a
        // model holding defaults.
        return this.read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, OnlineRemindEntity data) throws IOException {
        // A null entity becomes a JSON null, not an empty object.
        if (data == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("title").value(data.getTitle());
            writer.name("tips").value(data.getTips());
            writer.name("countdown").value(data.getCountdown());
            writer.name("timestamp").value(data.getTimestamp());
            // The options key is left out entirely when the list is null, while every other key is
            // always written; a null value passed to Gson's value overloads is written as JSON
            // null.
            if (data.getOptions() != null) {
                writer.name("options").beginArray();
                // The element adapter is looked up once per write, before the loop, rather than
                // once per element.
                TypeAdapter<OptionEntity> optionEntityAdapter = JsonParser2.getAdapter(OptionEntity.class);
                for (OptionEntity option : data.getOptions()) {
                    optionEntityAdapter.write(writer, option);
                }

                writer.endArray();
            }

            writer.name("shopId").value(data.getShopId());
            writer.name("uniqueId").value(data.getUniqueId());
            writer.name("popupType").value(data.getPopupType());
            writer.endObject();
        }
    }

    @Override
    public OnlineRemindEntity read(JsonReader reader) throws IOException {
        // Non-nullable path: even a failed object read yields a model, never null.
        return this.read(reader, false);
    }

    @Override
    public OnlineRemindEntity read(JsonReader reader, boolean isNullable) throws IOException {
        // Defaults are set before parsing, so a key that is missing, JSON null or unparseable
        // keeps these values: empty strings, -1 for countdown, timestamp and popupType, and an
        // empty options list.
        OnlineRemindEntity model = new OnlineRemindEntity();
        model.setTitle("");
        model.setTips("");
        model.setCountdown(-1L);
        model.setTimestamp(-1L);
        // The options case appends elements through getOptions(), so this list has to exist before
        // the parse loop starts.
        model.setOptions(new ArrayList());
        TypeAdapter<OptionEntity> optionEntityAdapter = JsonParser2.getAdapter(OptionEntity.class);
        model.setShopId("");
        model.setUniqueId("");
        model.setPopupType(-1);
        // A null reader skips parsing and returns the all-default model.
        if (reader != null) {
            try {
                // Throws into the outer catch when the current value is not an object; for example
                // a bare string "x" is skipped, and the defaults model is returned, or null when
                // isNullable is true.
                reader.beginObject();

                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // Each known key has its own try/catch, so a bad value is logged and skipped
                    // without losing the keys after it.
                    switch (name) {
                        case "title":
                            try {
                                // An explicit JSON null is consumed and keeps the default ""
                                // rather than storing null; Gson's nextString also accepts a
                                // number, so "title": 5 is stored as "5", while an object or
                                // boolean throws and is skipped.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    model.setTitle(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.OnlineRemindEntity.title\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "tips":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    model.setTips(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.OnlineRemindEntity.tips\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "countdown":
                            try {
                                // There is no null check here: a JSON null makes nextLong throw,
                                // so it is logged and skipped, leaving -1; Gson also parses a
                                // quoted number, so "30" becomes 30.
                                model.setCountdown(reader.nextLong());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.OnlineRemindEntity.countdown\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "timestamp":
                            try {
                                model.setTimestamp(reader.nextLong());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.OnlineRemindEntity.timestamp\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "options":
                            try {
                                // Only an array is accepted; null is logged and consumed, and any
                                // other token is logged and skipped, both leaving the list empty.
                                JsonToken optionPeekToken = reader.peek();
                                if (optionPeekToken == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.OnlineRemindEntity.options\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                } else {
                                    if (optionPeekToken != JsonToken.BEGIN_ARRAY) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.OnlineRemindEntity.options\nExpected JSONArray but was " + optionPeekToken);
                                        reader.skipValue();
                                        // Leaves the switch after skipping, so the array-reading
                                        // code below runs only for BEGIN_ARRAY.
                                        break;
                                    }

                                    reader.beginArray();

                                    while (reader.hasNext()) {
                                        // Each element has its own try, so a failing element is
                                        // logged and skipped and the elements after it are still
                                        // added.
                                        try {
                                            model.getOptions().add(optionEntityAdapter.read(reader));
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.OnlineRemindEntity.options\n" + e.getMessage());
                                            reader.skipValue();
                                        }
                                    }

                                    // Closing the array is needed so the next nextName call sees
                                    // the following key.
                                    reader.endArray();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.OnlineRemindEntity.options\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "shopId":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    model.setShopId(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.OnlineRemindEntity.shopId\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "uniqueId":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    model.setUniqueId(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.OnlineRemindEntity.uniqueId\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "popupType":
                            try {
                                // popupType is read as an int; null or a value that is not an
                                // integer throws, is logged and skipped, leaving -1.
                                model.setPopupType(reader.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.OnlineRemindEntity.popupType\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        default:
                            // Unknown keys have their whole value skipped, nested objects and
                            // arrays included.
                            reader.skipValue();
                    }
                }

                // Consumes the closing brace so a caller reading this object inside an array or
                // parent object can continue.
                reader.endObject();
                return model;
            } catch (Exception e) {
                // The object could not be read: skip it, and yield null for nullable reads
                if (isNullable) {
                    reader.skipValue();
                    return null;
                }

                // For a non-nullable read, the model is returned after the skip with whichever
                // fields were set before the failure.
                reader.skipValue();
            }
        }

        return model;
    }
}
