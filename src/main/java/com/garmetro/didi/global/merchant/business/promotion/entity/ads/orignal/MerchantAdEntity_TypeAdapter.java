/*
 * Converts between JSON and PictureJump, an object with two string fields, picUrl and jumpUrl.
 * Writing always emits both keys. Reading starts from "" for each field and overwrites it with any
 * value found, so absent or null keys leave "". Per-field failures are logged through
 * JsonErrorLogger and skipped. Both read entry points go through read(reader, nullable), where the
 * flag decides whether a malformed object gives null or the defaulted object.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.pointdata.PictureJump;

import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

@JsonClass(
    nullRule = 0,
    nullable = false
)
@Keep
public final class MerchantAdEntity_TypeAdapter extends NullableTypeAdapter<PictureJump> {
    private static final String TAG = "MerchantAdEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public PictureJump readNullable(JsonReader reader) throws IOException {
        // Passing true makes a malformed object come back as null instead of a PictureJump with ""
        // fields.
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, PictureJump obj) throws IOException {
        if (obj == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();

        // Both keys are written every time, with no null check, unlike the list fields in the
        // sibling adapters.
        writer.name("picUrl").value(obj.getPicUrl());

        writer.name("jumpUrl").value(obj.getJumpUrl());

        writer.endObject();
    }

    @Override
    public PictureJump read(JsonReader reader) throws IOException {
        // Passing false means malformed input still yields a PictureJump, never null.
        return read(reader, false);
    }

    @Override
    public PictureJump read(JsonReader reader, boolean nullable) throws IOException {
        PictureJump obj = new PictureJump();

        // Both fields default to "" so a reply missing either key still gives non-null strings.
        obj.setPicUrl("");

        obj.setJumpUrl("");

        // A null reader returns the defaulted object without parsing.
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();

                    // Cases are matched by hash and then by equals, so JSON key order does not
                    // matter, and a non-matching name with the same hash is skipped.
                    switch (name.hashCode()) {
                        case -1255161247: {
                            if (name.equals("jumpUrl")) {
                                try {
                                    // A JSON null is consumed without logging and keeps the ""
                                    // default.
                                    if (reader.peek() == JsonToken.NULL) {
                                        reader.nextNull();
                                    } else {
                                        // nextString also turns a number such as 7 into "7"; an
                                        // object, array or boolean throws and is logged below.
                                        obj.setJumpUrl(reader.nextString());
                                    }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.MerchantAdEntity.jumpUrl\n" + e.getMessage());
                                    // The value that failed was not consumed, so skipping it keeps
                                    // the reader aligned on the next name.
                                    reader.skipValue();
                                }
                                continue;
                            }
                            reader.skipValue();
                            break;
                        }
                        case -988498043: {
                            if (name.equals("picUrl")) {
                                try {
                                    if (reader.peek() == JsonToken.NULL) {
                                        reader.nextNull();
                                    } else {
                                        obj.setPicUrl(reader.nextString());
                                    }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.MerchantAdEntity.picUrl\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                continue;
                            }
                            reader.skipValue();
                            break;
                        }
                        default: {
                            // Keys that this adapter does not map are consumed so that parsing can
                            // continue.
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
                // A non-nullable read returns whichever fields were set before the failure, with
                // the rest left as "".
                reader.skipValue();
            }
        }

        return obj;
    }

}
