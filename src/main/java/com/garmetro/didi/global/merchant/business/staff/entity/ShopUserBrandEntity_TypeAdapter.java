/*
 * Maps a brand record with two string fields, `brandId` and `brandName`, to and from JSON. `read`
 * defaults both fields to "" and fills them from matching keys. A null value keeps the default,
 * and a wrong-typed value is logged and skipped. Both public read entry points route through the
 * two-argument `read`.
 */
package com.garmetro.didi.global.merchant.business.staff.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.staff.model.BrandEntity;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class ShopUserBrandEntity_TypeAdapter extends NullableTypeAdapter<BrandEntity> {
    private static final String TAG = "ShopUserBrandEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public BrandEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, BrandEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The key names here are the same strings `read` matches on.
        out.name("brandId").value(value.brandId);
        out.name("brandName").value(value.brandName);
        out.endObject();
    }

    @Override
    public BrandEntity read(JsonReader reader, boolean isNullable) throws IOException {
        // Empty-string defaults mean a missing or null key never leaves a field null.
        BrandEntity tout = new BrandEntity();
        tout.brandId = "";
        tout.brandName = "";
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String _fieldName = reader.nextName();
                    // 65535 marks an unrecognised key; 0 is `brandId` and 1 is `brandName`.
                    char c = 65535;
                    // The hash picks a candidate name, and `equals` confirms it, since distinct
                    // strings may collide.
                    int hashCode = _fieldName.hashCode();
                    if (hashCode != -787472718) {
                        if (hashCode == 137727746 && _fieldName.equals("brandId")) {
                            c = 0;
                        }
                    } else if (_fieldName.equals("brandName")) {
                        c = 1;
                    }
                    if (c == 0) {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                // A numeric id is accepted as text by Gson's `nextString`, so
                                // `brandId: 1024` becomes "1024".
                                tout.brandId = reader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserBrandEntity.brandId\n" + e.getMessage());
                            reader.skipValue();
                        }
                    } else if (c != 1) {
                        // Values under other keys are skipped to keep the reader aligned.
                        reader.skipValue();
                    } else {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                tout.brandName = reader.nextString();
                            }
                        } catch (Exception e2) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserBrandEntity.brandName\n" + e2.getMessage());
                            reader.skipValue();
                        }
                    }
                }
                reader.endObject();
            } catch (Exception e3) {
                // Only the nullable path turns a structural failure into `null`; the other path
                // returns the object as filled so far.
                if (isNullable) {
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
            }
        }
        return tout;
    }

    @Override
    public BrandEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
