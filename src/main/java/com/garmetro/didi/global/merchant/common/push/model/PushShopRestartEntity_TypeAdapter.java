/*
 * Converts the shop restart push payload, whose only field is shopId, to and from JSON with Gson's
 * streaming API. write emits a one-key object or JSON null. read(reader, z) starts from shopId =
 * "" and fills it from the shopId key, skipping every other key. The z flag decides whether an
 * unreadable payload returns null or the default entity.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data.order.PushShopRestartEntity;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PushShopRestartEntity_TypeAdapter extends NullableTypeAdapter<PushShopRestartEntity> {
    private static final String TAG = "PushShopRestartEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Nullable path: a payload that is not an object comes back as null.
     */
    @Override
    public PushShopRestartEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, PushShopRestartEntity pushShopRestartEntity) throws IOException {
        if (pushShopRestartEntity == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("shopId").value(pushShopRestartEntity.shopId);
        jsonWriter.endObject();
    }

    @Override
    public PushShopRestartEntity read(JsonReader jsonReader, boolean z) throws IOException {
        PushShopRestartEntity pushShopRestartEntity = new PushShopRestartEntity();
        // Kept when shopId is absent, JSON null or not string-like, so a missing or null shopId
        // reads as "".
        pushShopRestartEntity.shopId = "";
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String strNextName = jsonReader.nextName();
                    // A key counts as shopId only if both the hash and equals agree. Any other
                    // key, including one whose hash happens to match, is skipped whole.
                    if (strNextName.hashCode() != -903151951 || !strNextName.equals("shopId")) {
                        jsonReader.skipValue();
                    } else {
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                pushShopRestartEntity.shopId = jsonReader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushShopRestartEntity.shopId\n" + e.getMessage());
                            // A boolean or nested value makes nextString throw; skipping it keeps
                            // the reader on the next key and leaves shopId at its default.
                            jsonReader.skipValue();
                        }
                    }
                }
                jsonReader.endObject();
            } catch (Exception unused) {
                // With z set, a non-object payload such as a bare null is consumed and reported as
                // null; otherwise it is skipped and the default entity is returned.
                if (z) {
                    jsonReader.skipValue();
                    return null;
                }
                jsonReader.skipValue();
            }
        }
        return pushShopRestartEntity;
    }

    @Override
    public PushShopRestartEntity read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
