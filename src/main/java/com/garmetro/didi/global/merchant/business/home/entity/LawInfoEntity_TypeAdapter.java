/*
 * Converts PopupInfo objects to and from a JSON object with seven fields: title, content,
 * linkText, linkUrl, popButton, lawId and lawVersion. write emits all seven in a fixed order, and
 * a null object becomes JSON null. Both public read entry points pass through to read(reader,
 * flag). That method starts from an object filled with defaults and overwrites each field it finds
 * in the stream. A bad field value is logged and skipped so the rest of the object still parses;
 * the flag only matters when the object as a whole cannot be read.
 */
package com.garmetro.didi.global.merchant.business.home.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import merchant.shop.address.PopupInfo;

import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class LawInfoEntity_TypeAdapter extends NullableTypeAdapter<PopupInfo> {

    private static final String TAG = "LawInfoEntity_TypeAdapterTAG";
    private StringBuilder sb;

    public LawInfoEntity_TypeAdapter() {
    }

    /**
     * Passing true means a failure of the enclosing object yields null instead of a partly filled
     * PopupInfo.
     */
    @Override public PopupInfo readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * Passing false means the caller gets a PopupInfo even when the object is malformed, holding
     * defaults for whatever was not read.
     */
    @Override public PopupInfo read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public void write(JsonWriter writer, PopupInfo data) throws IOException {
        // A null PopupInfo is written as JSON null rather than an empty object, so a reader sees
        // null at this position instead of defaults.
        if (data == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // The order here is only the output order; read accepts the names in any order, so
        // reordering these lines changes the produced text but not what reads back.
        writer.name("title").value(data.getTitle());
        writer.name("content").value(data.getContent());
        writer.name("linkText").value(data.getLinkText());
        writer.name("linkUrl").value(data.getLinkUrl());
        writer.name("popButton").value(data.getPopButton());
        writer.name("lawId").value(data.getLawId());
        writer.name("lawVersion").value(data.getLawVersion());
        writer.endObject();
    }

    @Override
    public PopupInfo read(JsonReader reader, boolean readNullable__) throws IOException {
        // Every string defaults to empty and lawId to -1, so a field that is missing, null or
        // unparseable keeps that value. A lawId of -1 after reading therefore means no usable id
        // arrived.
        PopupInfo data = new PopupInfo();
        data.setTitle("");
        data.setContent("");
        data.setLinkText("");
        data.setLinkUrl("");
        data.setPopButton("");
        data.setLawId(-1);
        data.setLawVersion("");
        // With no reader the defaults are returned, whichever flag was passed.
        if (reader == null) {
            return data;
        }

        try {
            reader.beginObject();
            while (reader.hasNext()) {
                // Names are matched exactly and case-sensitively. Any other name goes to default,
                // where its whole value is skipped, including a nested object or array.
                switch (reader.nextName()) {
                    case "title": 
                        try {
                            // An explicit JSON null is consumed but leaves the empty-string
                            // default in place, so this path never stores a null title.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                // Gson's nextString also accepts a number and returns its text. A
                                // boolean, object or array throws and is handled by the catch
                                // below.
                                data.setTitle(reader.nextString());
                            }
                        } catch (Exception e) {
                            // The log line names the field and the exception message. skipValue
                            // then moves past the offending value so the loop can go on to the
                            // next name.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.home.entity.LawInfoEntity.title\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    
                    case "content": 
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                data.setContent(reader.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.home.entity.LawInfoEntity.content\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    
                    case "linkText": 
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                data.setLinkText(reader.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.home.entity.LawInfoEntity.linkText\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    
                    case "linkUrl": 
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                data.setLinkUrl(reader.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.home.entity.LawInfoEntity.linkUrl\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    
                    case "popButton": 
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                data.setPopButton(reader.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.home.entity.LawInfoEntity.popButton\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    
                    // lawId has no null check. A JSON null or a non-integer makes nextInt throw,
                    // the value is logged and skipped, and -1 stays. A quoted integer such as "12"
                    // is accepted by nextInt.
                    case "lawId": 
                        try {
                            data.setLawId(reader.nextInt());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.home.entity.LawInfoEntity.lawId\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    
                    case "lawVersion": 
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                data.setLawVersion(reader.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.home.entity.LawInfoEntity.lawVersion\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    
                    default: 
                        reader.skipValue();
                        break;
                    
                }
            }
            // Reaching endObject means every name inside the object was consumed by one of the
            // cases above.
            reader.endObject();
        } catch (Exception e) {
            // Only errors outside the per-field catches get here, for example when the value is
            // not an object and beginObject throws. With the nullable flag the result is null;
            // otherwise the defaults, plus any fields already set, are returned.
            if (readNullable__) {
                reader.skipValue();
                return null;
            } else {
                reader.skipValue();
            }
        }
        return data;
    }
}
