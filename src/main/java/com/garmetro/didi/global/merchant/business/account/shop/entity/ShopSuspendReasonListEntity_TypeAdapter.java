/*
 * Converts ReasonListEntity, which holds a list of ReasonItemEntity, to and from a JSON object
 * whose "reasonList" key holds an array. Each element is read and written through the adapter that
 * JsonParser2.getAdapter returns for ReasonItemEntity. read always starts from an empty, non-null
 * list and appends the elements it can read. A null or non-array value, or an element that fails,
 * is logged and skipped instead of aborting the parse. A failure of the outer object makes
 * readNullable return null and read return the entity built so far.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(nullable = false, nullRule = 0)
@Keep
public final class ShopSuspendReasonListEntity_TypeAdapter extends NullableTypeAdapter<ReasonListEntity> {
    private static final String TAG = "ShopSuspendReasonListEntity_TypeAdapterTAG";
    private StringBuilder sb;
    @Override
    public ReasonListEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader,true);
    }

    @Override
    public void write(JsonWriter jsonWriter, ReasonListEntity shopSuspendReasonList) throws IOException {
        if (shopSuspendReasonList == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // A null list leaves the key out entirely instead of writing "reasonList": null, so the
        // output object may be empty.
        if (shopSuspendReasonList.getReasonList() != null) {
            jsonWriter.name("reasonList").beginArray();
            // The element adapter is fetched once per write, not once per element.
            final TypeAdapter typeAdapter = JsonParser2.getAdapter(ReasonItemEntity.class);
            for (ReasonItemEntity item : shopSuspendReasonList.getReasonList()) {
                typeAdapter.write(jsonWriter, item);
            }
            jsonWriter.endArray();
        }
        jsonWriter.endObject();
    }

    @Override
    public ReasonListEntity read(JsonReader jsonReader, boolean nullable) throws IOException {
        ReasonListEntity shopSuspendReasonList = new ReasonListEntity();
        // The list is created up front, so callers never see a null list, even for a null reader
        // or a missing key.
        shopSuspendReasonList.setReasonList(new ArrayList<>());
        // The adapter is looked up before the null-reader check, so this lookup also runs when
        // there is nothing to read.
        final TypeAdapter reasonListTypeAdapter = JsonParser2.getAdapter(ReasonItemEntity.class);
        if (jsonReader == null) {
            return shopSuspendReasonList;
        }

        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                switch (jsonReader.nextName()) {
                    case "reasonList":
                        try {
                            final JsonToken token = jsonReader.peek();
                            // "reasonList": null is logged as an error but still consumed, and the
                            // list stays empty.
                            if (token == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSuspendReasonListEntity.reasonList\nExpected JSONArray but was JsonToken.NULL");
                                jsonReader.nextNull();
                            }else if (token == JsonToken.BEGIN_ARRAY) {
                                jsonReader.beginArray();
                                while (jsonReader.hasNext()) {
                                    try {
                                        // Elements are appended in array order. The cast relies on
                                        // the adapter returning a ReasonItemEntity.
                                        shopSuspendReasonList.getReasonList().add((ReasonItemEntity) reasonListTypeAdapter.read(jsonReader));
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSuspendReasonListEntity.reasonList\n" + e.getMessage());
                                        // A failed element is logged and skipped, and the loop
                                        // continues. For example, with three elements where the
                                        // second throws, the list ends with the first and third
                                        // only.
                                        jsonReader.skipValue();
                                    }
                                }
                                jsonReader.endArray();
                            } else  {
                                // A non-array value, such as an object or a string, is logged with
                                // its token type and skipped whole.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSuspendReasonListEntity.reasonList\nExpected JSONArray but was " + token);
                                jsonReader.skipValue();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSuspendReasonListEntity.reasonList\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        continue;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();

        } catch (Exception e) {
            // Reached only when the outer structure fails, because field-level errors are caught
            // inside the loop.
            if (nullable) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }

        return shopSuspendReasonList;
    }

    @Override
    public ReasonListEntity read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
