/*
 * Converts the shop open/close push payload between JSON and its entity through Gson's streaming
 * reader and writer. write emits type, shopId and bizStatus in that order, or a JSON null for a
 * null entity. Both public read entry points funnel into read(reader, z), which seeds defaults and
 * then walks the object key by key. A field that is absent, null or malformed keeps its default,
 * and a bad field is logged and its value skipped so parsing continues. The z flag only matters
 * when the object as a whole cannot be read.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data.order.PushShopOpenCloseEntity;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PushShopOpenCloseEntity_TypeAdapter extends NullableTypeAdapter<PushShopOpenCloseEntity> {
    private static final String TAG = "PushShopOpenCloseEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Nullable entry point: a payload that is not a readable object, such as a bare JSON null,
     * yields null rather than a default-filled entity.
     */
    @Override
    public PushShopOpenCloseEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, PushShopOpenCloseEntity pushShopOpenCloseEntity) throws IOException {
        if (pushShopOpenCloseEntity == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // value(String) writes JSON null when the field is null; reading that back leaves the
        // default empty string, not null.
        jsonWriter.name("type").value(pushShopOpenCloseEntity.type);
        jsonWriter.name("shopId").value(pushShopOpenCloseEntity.shopId);
        jsonWriter.name("bizStatus").value(pushShopOpenCloseEntity.bizStatus);
        jsonWriter.endObject();
    }

    @Override
    public PushShopOpenCloseEntity read(JsonReader jsonReader, boolean z) throws IOException {
        PushShopOpenCloseEntity pushShopOpenCloseEntity = new PushShopOpenCloseEntity();
        // These defaults survive whenever a key is missing, JSON null or fails to parse, so
        // callers see "" and -1 rather than null or 0; with a null reader the object is returned
        // exactly as seeded here.
        pushShopOpenCloseEntity.type = "";
        pushShopOpenCloseEntity.shopId = "";
        pushShopOpenCloseEntity.bizStatus = -1;
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String strNextName = jsonReader.nextName();
                    // The hash comparison only narrows the candidates and equals still confirms
                    // the name, so a colliding unknown key falls to i = -1 and is skipped; the
                    // mapping is type→0, shopId→1, bizStatus→2.
                    int iHashCode = strNextName.hashCode();
                    int i;
                    if (iHashCode != -903151951) {
                        if (iHashCode != 3575610) {
                            if (iHashCode == 662232805 && strNextName.equals("bizStatus")) {
                                i = 2;
                            } else {
                                i = -1;
                            }
                        } else if (strNextName.equals("type")) {
                            i = 0;
                        } else {
                            i = -1;
                        }
                    } else if (strNextName.equals("shopId")) {
                        i = 1;
                    } else {
                        i = -1;
                    }
                    if (i == 0) {
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                // A repeated key overwrites the earlier value, but a later JSON
                                // null leaves the earlier value in place.
                                pushShopOpenCloseEntity.type = jsonReader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushShopOpenCloseEntity.type\n" + e.getMessage());
                            // Skipping the offending value keeps the reader aligned on the next
                            // key so the loop can carry on.
                            jsonReader.skipValue();
                        }
                    } else if (i == 1) {
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                // nextString also accepts a JSON number and returns its text, so
                                // shopId 123 becomes "123"; a boolean, object or array throws and
                                // lands in the catch.
                                pushShopOpenCloseEntity.shopId = jsonReader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushShopOpenCloseEntity.shopId\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                    } else if (i == 2) {
                        try {
                            // There is no null check here: a JSON null or a non-integer such as
                            // 1.5 makes nextInt throw, the catch logs it and skips the value, and
                            // bizStatus stays -1. A quoted integer such as "2" parses to 2.
                            pushShopOpenCloseEntity.bizStatus = jsonReader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushShopOpenCloseEntity.bizStatus\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                    } else {
                        // Unknown keys are consumed whole, nested objects included, so extra
                        // payload fields are tolerated.
                        jsonReader.skipValue();
                    }
                }
                // Consuming the closing brace leaves the reader just after this object, where an
                // enclosing parser expects it.
                jsonReader.endObject();
            } catch (Exception unused) {
                // Reached when the value is not an object or the stream fails mid-object. For a
                // top-level JSON null, beginObject throws and skipValue consumes the null. The
                // nullable path then returns null, and the other path returns the entity with
                // whatever fields were already set.
                if (z) {
                    jsonReader.skipValue();
                    return null;
                }
                jsonReader.skipValue();
            }
        }
        return pushShopOpenCloseEntity;
    }

    @Override
    public PushShopOpenCloseEntity read(JsonReader jsonReader) throws IOException {
        // Non-nullable entry point: a malformed payload still comes back as an entity rather than
        // null.
        return read(jsonReader, false);
    }
}
