/*
 * Converts an ActivityResource from promotion.model to and from a flat JSON object with three
 * string fields: url, activityId and resourceId. Reading fills a fresh object whose fields all
 * start as "" and copies each string found in the input. Any field whose value can't be read as a
 * string is logged and skipped. The nullable flag, set by readNullable and by the one-argument
 * read, decides whether a broken object yields null or the partly filled object.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.ads;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import promotion.model.ActivityResource;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class SplashImgStorageEntity_TypeAdapter extends NullableTypeAdapter<ActivityResource> {
    private static final String TAG = "SplashImgStorageEntity_TypeAdapterTAG";
    private StringBuilder stringBuilder;

    @Override
    public ActivityResource readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, ActivityResource activityResource) throws IOException {
        if (activityResource == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // All three fields are written on every call, in the order url, activityId, resourceId.
        // Read accepts the keys in any order.
        jsonWriter.name("url").value(activityResource.getUrl());
        jsonWriter.name("activityId").value(activityResource.getActivityId());
        jsonWriter.name("resourceId").value(activityResource.getResourceId());
        jsonWriter.endObject();
    }

    @Override
    public ActivityResource read(JsonReader jsonReader, boolean nullable) throws IOException {
        ActivityResource value = new ActivityResource();
        // These "" defaults are what a caller sees for any key that is missing, JSON null or
        // unreadable. For example, {"url":null,"activityId":"a1","x":5} gives url "", activityId
        // "a1" and resourceId "", and x is skipped.
        value.setUrl("");
        value.setActivityId("");
        value.setResourceId("");
        // A null reader returns the object with all three fields set to "".
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    switch (jsonReader.nextName()) {
                        case "url":
                            try {
                                // A JSON null is consumed and leaves the default in place, and no
                                // error is logged for it.
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    // nextString also accepts a JSON number and returns its text,
                                    // so "activityId":12 becomes "12". An object, array or boolean
                                    // throws and is handled by the catch below.
                                    value.setUrl(jsonReader.nextString());
                                }
                            } catch (Exception e) {
                                // The log line names the entity path and the field, then the
                                // failing value is skipped so the loop can read the next key.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.ads.SplashImgStorageEntity.url" + "\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "activityId":
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    value.setActivityId(jsonReader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.ads.SplashImgStorageEntity.activityId" + "\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "resourceId":
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    value.setResourceId(jsonReader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.ads.SplashImgStorageEntity.resourceId" + "\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        default:
                            // Keys other than the three known ones are consumed and ignored.
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
            } catch (Exception ignored) {
                // malformed object: skip it, and give null only when the caller allows it
                if (nullable) {
                    jsonReader.skipValue();
                    return null;
                }
                // Not nullable: the object is returned with every field read before the failure,
                // and "" for the rest.
                jsonReader.skipValue();
            }
        }
        return value;
    }

    @Override
    public ActivityResource read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
