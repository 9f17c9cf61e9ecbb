/*
 * Converts a ShopDeviceSignedEntity to and from a flat JSON object with the keys code, msg and
 * url. Reading starts from defaults of -1 and two empty strings, and each field is overwritten
 * only when its value parses. Any value that fails is logged through JsonErrorLogger and skipped,
 * so one bad field does not discard the others. read(reader) and readNullable share read(reader,
 * nullable), and the two differ only when the enclosing object cannot be read.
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

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class ShopDeviceSignedEntity_TypeAdapter extends NullableTypeAdapter<ShopDeviceSignedEntity> {
    private static final String TAG = "ShopDeviceSignedEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public void write(JsonWriter writer, ShopDeviceSignedEntity value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // All three keys are always written; a null msg or url goes through
        // JsonWriter.value(String), which emits a JSON null.
        writer.name("code").value(value.code);
        writer.name("msg").value(value.msg);
        writer.name("url").value(value.url);
        writer.endObject();
    }

    @Override
    public ShopDeviceSignedEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public ShopDeviceSignedEntity read(JsonReader reader, boolean nullable) throws IOException {
        ShopDeviceSignedEntity ret = new ShopDeviceSignedEntity();
        // code stays -1 unless a value that fits an int is read, and msg and url stay empty
        // strings unless a string is read.
        ret.code = -1;
        ret.msg = "";
        ret.url = "";
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String fieldName = reader.nextName();
                    switch (fieldName) {
                        case "code": {
                            try {
                                // nextInt also accepts a quoted integer, so "12" gives 12; a null,
                                // 1.5 or a word throws, and the catch logs it and skips the value,
                                // leaving code at -1.
                                ret.code = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopDeviceSignedEntity.code\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        }
                        case "msg": {
                            try {
                                // A JSON null is consumed silently here, unlike a failed parse,
                                // and msg keeps its empty default.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    // nextString also returns a bare number as its text, so 404
                                    // becomes "404"; an object or an array throws and is skipped
                                    // by the catch.
                                    ret.msg = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopDeviceSignedEntity.msg\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        }
                        case "url": {
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    ret.url = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopDeviceSignedEntity.url\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        }
                        default: {
                            reader.skipValue();
                        }
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                // If the value is not an object at all, beginObject throws and skipValue consumes
                // the value. Nullable callers then receive null, while read(reader) returns the
                // defaults plus any fields already filled.
                if (nullable) {
                    reader.skipValue();
                    return null;
                } else {
                    reader.skipValue();
                }
            }
        }
        return ret;
    }

    @Override
    public ShopDeviceSignedEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
