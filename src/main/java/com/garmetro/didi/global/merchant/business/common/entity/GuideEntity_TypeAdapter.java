/*
 * Converts a Guidance to and from a JSON object with a string module and an imageList array. Each
 * array element is converted by the adapter that JsonParser2 returns for GuidanceImage. read and
 * readNullable both pass to read(reader, nullable), which starts from an empty module and an empty
 * list and fills them as keys arrive. Errors are caught at three levels: a single array element,
 * the whole imageList field and the whole object. A bad element drops only itself, and a bad field
 * leaves its default.
 */
package com.garmetro.didi.global.merchant.business.common.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.merchant.config.Guidance;
import app.merchant.config.GuidanceImage;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(
    nullRule = 0,
    nullable = false
)
public final class GuideEntity_TypeAdapter extends NullableTypeAdapter<Guidance> {
    private static final String TAG = "GuideEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public Guidance read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public Guidance readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, Guidance value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("module").value(value.module);
        // A null list is left out rather than written as null, while an empty list is written as
        // [].
        if (value.imageList != null) {
            out.name("imageList").beginArray();
            TypeAdapter __adapter_imageList = JsonParser2.getAdapter(GuidanceImage.class);
            // Each element, including any null entry, is passed to the element adapter in list
            // order.
            for (GuidanceImage it : value.imageList) {
                __adapter_imageList.write(out, it);
            }
            out.endArray();
        }

        out.endObject();
    }

    @Override
    public Guidance read(JsonReader reader, boolean nullable) throws IOException {
        Guidance result = new Guidance();
        result.module = "";
        // The list is created up front, so a returned result always holds a list, empty when
        // imageList is absent, null or not an array.
        result.imageList = new ArrayList<>();
        TypeAdapter __adapter_imageList = JsonParser2.getAdapter(GuidanceImage.class);

        if (reader == null) {
            return result;
        }

        try {
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "module":
                        try {
                            JsonToken token = reader.peek();
                            if (token == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                result.module = reader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.GuideEntity.module\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "imageList":
                        try {
                            JsonToken token = reader.peek();
                            if (token == JsonToken.NULL) {
                                // A null imageList is logged as an error and consumed, and the
                                // list stays empty.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.GuideEntity.imageList\nExpected JSONArray but was JsonToken.NULL");
                                reader.nextNull();
                            } else if (token == JsonToken.BEGIN_ARRAY) {
                                reader.beginArray();
                                while (reader.hasNext()) {
                                    try {
                                        // Elements are read one at a time with the non-nullable
                                        // read and added in array order.
                                        result.imageList.add((GuidanceImage) __adapter_imageList.read(reader));
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.GuideEntity.imageList\n" + e.getMessage());
                                        // If reading one element throws, that element is logged
                                        // and skipped while the loop continues, and entries
                                        // already added stay in the list.
                                        reader.skipValue();
                                    }
                                }
                                reader.endArray();
                            } else {
                                // A value that is not an array, such as "imageList": {}, is logged
                                // with its token type and skipped, and the list stays empty.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.GuideEntity.imageList\nExpected JSONArray but was " + token);
                                reader.skipValue();
                            }
                        } catch (Exception e) {
                            // Reached when the array itself breaks, for example at endArray.
                            // Elements added before the failure stay in the list.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.GuideEntity.imageList\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        } catch (Exception e) {
            // Whole-object failure: nullable callers get null, and other callers get the result as
            // filled so far.
            if (nullable) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        return result;
    }
}
