/*
 * Converts an ActivityResource from app.pointdata to and from a JSON object with string fields
 * activityId and resourceId and an array field materialList. Each array element is a MaterialItem,
 * written and read by the adapter that JsonParser2 returns for that class. Reading starts from ""
 * for both strings and an empty list, then overwrites the strings and appends each element that
 * reads without error. Wrong types, nulls and unknown keys are logged or skipped instead of
 * stopping the parse. The nullable flag, chosen by readNullable or the one-argument read, decides
 * whether a broken object yields null or the partly built value.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.pointdata.ActivityResource;
import app.pointdata.MaterialItem;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class AdOriginalEntity_TypeAdapter extends NullableTypeAdapter<ActivityResource> {
    private static final String TAG = "AdOriginalEntity_TypeAdapterTAG";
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
        // Both string fields are always written, and materialList follows only when it is not
        // null.
        jsonWriter.name("activityId").value(activityResource.getActivityId());
        jsonWriter.name("resourceId").value(activityResource.getResourceId());
        // A null list writes no key at all, while an empty list writes "materialList":[]. Both
        // read back as an empty list.
        if (activityResource.getMaterialList() != null) {
            jsonWriter.name("materialList");
            jsonWriter.beginArray();
            // The element adapter is fetched once before the loop, and each MaterialItem is
            // written through it in list order.
            TypeAdapter<MaterialItem> _materialList = JsonParser2.getAdapter(MaterialItem.class);
            for (MaterialItem bean3 : activityResource.getMaterialList()) {
                _materialList.write(jsonWriter, bean3);
            }
            jsonWriter.endArray();
        }
        jsonWriter.endObject();
    }

    @Override
    public ActivityResource read(JsonReader jsonReader, boolean nullable) throws IOException {
        ActivityResource value = new ActivityResource();
        // These defaults hold for any key that is absent, null or unreadable. So
        // {"activityId":"7"} reads as activityId "7", resourceId "" and an empty materialList.
        value.setActivityId("");
        value.setResourceId("");
        value.setMaterialList(new ArrayList());
        // This is the same adapter lookup that write uses, made once per read so that every
        // element shares it.
        TypeAdapter<MaterialItem> _materialList = JsonParser2.getAdapter(MaterialItem.class);
        // A null reader returns the defaults without touching any input.
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    switch (jsonReader.nextName()) {
                        case "activityId":
                            try {
                                // A JSON null is consumed and activityId stays "", with nothing
                                // logged.
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    // nextString also returns a number's text, so "activityId":42
                                    // is stored as "42".
                                    value.setActivityId(jsonReader.nextString());
                                }
                            } catch (Exception e) {
                                // The bad value is logged with its field path and skipped, and the
                                // remaining keys are still parsed.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.AdOriginalEntity.activityId" + "\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "resourceId":
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    // resourceId follows the same pattern as activityId: null
                                    // keeps "", and a number becomes its text.
                                    value.setResourceId(jsonReader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.AdOriginalEntity.resourceId" + "\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "materialList":
                            try {
                                final JsonToken token = jsonReader.peek();
                                // Unlike the string fields, a null list is logged as a type error
                                // before nextNull consumes it. The list stays empty.
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.AdOriginalEntity.materialList" + "\nExpected JSONArray but was JsonToken.NULL");
                                    jsonReader.nextNull();
                                } else if (token == JsonToken.BEGIN_ARRAY) {
                                    jsonReader.beginArray();
                                    // Elements are appended in input order to the list created at
                                    // the start, so a key that appears twice adds to the same list
                                    // instead of replacing it.
                                    while (jsonReader.hasNext()) {
                                        // Each element is guarded on its own. For example, with
                                        // three elements where the middle one throws, that one is
                                        // logged and skipped, and the list holds the other two.
                                        try {
                                            value.getMaterialList().add(_materialList.read(jsonReader));
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.AdOriginalEntity.materialList" + "\n" + e.getMessage());
                                            jsonReader.skipValue();
                                        }
                                    }
                                    jsonReader.endArray();
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.AdOriginalEntity.materialList" + "\nExpected JSONArray but was " + token);
                                    jsonReader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.AdOriginalEntity.materialList" + "\n" + e.getMessage());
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
                // Not nullable: the value is returned with the strings and list elements read
                // before the failure.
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
