/*
 * Converts between JSON and PointItem, which has two string fields, pointId and templateType, and
 * a resourceList array of ActivityResource. Writing emits both strings every time and writes the
 * list element by element through the adapter that JsonParser2 returns for ActivityResource.
 * Reading starts from "" for the strings and an empty list, then overwrites each field it finds.
 * Field-level and element-level failures are logged through JsonErrorLogger and the offending
 * value is skipped, so the other fields still load. Both read entry points go through read(reader,
 * nullable), where the flag decides whether a malformed object gives null or the defaulted item.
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
import app.pointdata.PointItem;

import app.json2.JsonParser2;
import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

@JsonClass(
    nullRule = 0,
    nullable = false
)
@Keep
public final class AdPointOriginalEntity_TypeAdapter extends NullableTypeAdapter<PointItem> {
    private static final String TAG = "AdPointOriginalEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public PointItem readNullable(JsonReader reader) throws IOException {
        // Passing true makes a malformed object come back as null instead of a PointItem holding
        // defaults.
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, PointItem obj) throws IOException {
        if (obj == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();

        // Both string fields are written unconditionally, unlike resourceList, which is left out
        // when null.
        writer.name("pointId").value(obj.getPointId());

        writer.name("templateType").value(obj.getTemplateType());

        // A null list omits the "resourceList" key, while an empty one writes []; reading turns
        // both into an empty list.
        if (obj.getResourceList() != null) {
            writer.name("resourceList").beginArray();
            TypeAdapter adapter_resourceList_item = JsonParser2.getAdapter(ActivityResource.class);
            for (ActivityResource item : obj.getResourceList()) {
                adapter_resourceList_item.write(writer, item);
            }
            writer.endArray();
        }

        writer.endObject();
    }

    @Override
    public PointItem read(JsonReader reader) throws IOException {
        // Passing false means a malformed object still yields a PointItem, never null.
        return read(reader, false);
    }

    @Override
    public PointItem read(JsonReader reader, boolean nullable) throws IOException {
        PointItem obj = new PointItem();

        // Defaults of "" and an empty list mean that missing or null fields never leave nulls in
        // the result.
        obj.setPointId("");

        obj.setTemplateType("");

        obj.setResourceList(new ArrayList<>());
        // The element adapter is fetched once per read, before any name is seen, and reused for
        // every array element.
        TypeAdapter adapter_resourceList_item = JsonParser2.getAdapter(ActivityResource.class);

        // With a null reader the defaulted item is returned untouched.
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();

                    // The switch jumps on the name's hash and equals confirms the match; a
                    // colliding name that is not a known key is skipped like an unknown one.
                    switch (name.hashCode()) {
                        case -400606517: {
                            if (name.equals("pointId")) {
                                try {
                                    // "pointId": null is consumed silently and keeps the ""
                                    // default, with no log entry.
                                    if (reader.peek() == JsonToken.NULL) {
                                        reader.nextNull();
                                    } else {
                                        // nextString also accepts a JSON number, so 42 is stored
                                        // as "42"; an object, array or boolean throws and is
                                        // handled below.
                                        obj.setPointId(reader.nextString());
                                    }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.AdPointOriginalEntity.pointId\n" + e.getMessage());
                                    // The failed nextString does not consume the value, so
                                    // skipValue removes it and the loop resumes at the next name.
                                    reader.skipValue();
                                }
                                continue;
                            }
                            reader.skipValue();
                            break;
                        }
                        case -975961388: {
                            if (name.equals("templateType")) {
                                try {
                                    if (reader.peek() == JsonToken.NULL) {
                                        reader.nextNull();
                                    } else {
                                        obj.setTemplateType(reader.nextString());
                                    }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.AdPointOriginalEntity.templateType\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                continue;
                            }
                            reader.skipValue();
                            break;
                        }
                        case -384618036: {
                            if (name.equals("resourceList")) {
                                try {
                                    JsonToken token = reader.peek();
                                    // Unlike the string fields, a null resourceList is logged as
                                    // an error before being consumed.
                                    if (token == JsonToken.NULL) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.AdPointOriginalEntity.resourceList\nExpected JSONArray but was JsonToken.NULL");
                                        reader.nextNull();
                                        continue;
                                    }
                                    // A non-array value such as a string or object is logged with
                                    // its token, then skipped whole, and the list stays empty.
                                    if (token != JsonToken.BEGIN_ARRAY) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.AdPointOriginalEntity.resourceList\nExpected JSONArray but was " + token);
                                        reader.skipValue();
                                        continue;
                                    }
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        try {
                                            // Each element is read separately, so one bad element
                                            // is logged and dropped while its siblings are kept.
                                            obj.getResourceList().add((ActivityResource) adapter_resourceList_item.read(reader));
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.AdPointOriginalEntity.resourceList\n" + e.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.AdPointOriginalEntity.resourceList\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                // continue moves to the next name; the skipValue after this block
                                // runs only for a hash match whose name differs.
                                continue;
                            }
                            reader.skipValue();
                            break;
                        }
                        default: {
                            // Keys that this adapter does not map are consumed and ignored.
                            reader.skipValue();
                        }
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                // Malformed object: skip it; nullable reads yield null instead of defaults
                if (nullable) {
                    reader.skipValue();
                    return null;
                }
                // Without the nullable flag, fields read before the failure are kept and the rest
                // stay at their defaults.
                reader.skipValue();
            }
        }

        return obj;
    }

}
