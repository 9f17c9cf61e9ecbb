/*
 * Converts NewStoreGrowthCyreVioInfoEntity to and from JSON with Gson's streaming reader and
 * writer. read(reader, isNullable) does all the parsing; read(reader) and readNullable(reader)
 * only choose what a failure outside the field cases returns. Each of the five fields gets a
 * default first ("" for text, viewText and url, -1 for isShow and taskStatus), so a missing, null
 * or unreadable value keeps it. write emits the five keys in a fixed order.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes NewStoreGrowthCyreVioInfoEntity one field at a time. A bad field is logged
 * and skipped, so the rest of the object still loads.
 */
@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class NewStoreGrowthCyreVioInfoEntity_TypeAdapter extends NullableTypeAdapter<NewStoreGrowthCyreVioInfoEntity> {
    private static final String TAG = "NewStoreGrowthCyreVioInfoEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public NewStoreGrowthCyreVioInfoEntity readNullable(JsonReader jsonReader) throws IOException {
        // Passing true means a failure outside the per-field handling yields null instead of a
        // partly filled entity.
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, NewStoreGrowthCyreVioInfoEntity object) throws IOException {
        // A null entity is written as a JSON null, so the key the caller has just named still gets
        // a value.
        if (object == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("text").value(object.getText());
        jsonWriter.name("viewText").value(object.getViewText());
        jsonWriter.name("url").value(object.getUrl());
        // The JSON key is isShow while the accessor is getShow; the read side maps "isShow" back
        // through setShow, so the two must change together.
        jsonWriter.name("isShow").value(object.getShow());
        jsonWriter.name("taskStatus").value(object.getTaskStatus());
        jsonWriter.endObject();
    }

    @Override
    public NewStoreGrowthCyreVioInfoEntity read(JsonReader jsonReader, boolean isNullable) throws IOException {
        NewStoreGrowthCyreVioInfoEntity object = new NewStoreGrowthCyreVioInfoEntity();
        // Defaults are set before the reader check, so read(null) returns an entity holding ""
        // strings and -1 numbers instead of failing.
        object.setText("");
        object.setViewText("");
        object.setUrl("");
        object.setShow(-1);
        object.setTaskStatus(-1);
        if (jsonReader == null) {
            return object;
        }
        try {
            // beginObject throws if the value is not an object, for example a string or an array;
            // that lands in the outer catch at the bottom.
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String textNameStr = jsonReader.nextName();
                switch (textNameStr) {
                    case "text": {
                        try {
                            // A JSON null is consumed and leaves text as "" rather than null;
                            // continue restarts the while loop, which here has the same effect as
                            // the break.
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                continue;
                            }
                            // nextString also accepts a number and returns its text, so 12 becomes
                            // "12"; an object or array throws without being consumed.
                            object.setText(jsonReader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreGrowthCyreVioInfoEntity.text\n" + e.getMessage());
                            // skipValue consumes the value that failed to read; without it the
                            // next nextName would land on that value and the outer catch would
                            // drop every remaining field.
                            jsonReader.skipValue();
                        }
                        break;
                    }
                    case "viewText": {
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                continue;
                            }
                            object.setViewText(jsonReader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreGrowthCyreVioInfoEntity.viewText\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    }
                    case "url": {
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                continue;
                            }
                            object.setUrl(jsonReader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreGrowthCyreVioInfoEntity.url\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    }
                    case "isShow": {
                        try {
                            // There is no null check here: nextInt throws on a JSON null, so it is
                            // logged, skipped and isShow stays -1. A quoted "3" reads as 3, while
                            // 1.5 throws and is left unread for skipValue.
                            object.setShow(jsonReader.nextInt());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreGrowthCyreVioInfoEntity.isShow\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    }
                    case "taskStatus": {
                        try {
                            // Same handling as isShow: null, fractional or non-numeric values are
                            // logged and taskStatus stays -1.
                            object.setTaskStatus(jsonReader.nextInt());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreGrowthCyreVioInfoEntity.taskStatus\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    }
                    default:
                        // Unknown keys are skipped whole, nested objects and arrays included, so
                        // extra keys do not stop the read.
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
        } catch (Exception e) {
            // In nullable mode the value is skipped and null returned; otherwise the entity comes
            // back with whatever fields were set before the failure plus the defaults.
            if (isNullable) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }
        return object;
    }

    @Override
    public NewStoreGrowthCyreVioInfoEntity read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
