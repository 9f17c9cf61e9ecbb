/*
 * Converts RefundBatchResultExt to and from a JSON object with two arrays. confirmedIds is a list
 * of strings; failIds is a list of RefundFailItem, handled element by element by the adapter that
 * JsonParser2 returns for that class. Reading builds a bean and fills each list as its array is
 * streamed. Any element or field that cannot be read is logged and skipped, so a bad entry drops
 * only itself. Every read entry point goes through read(reader, isNullable), which differs only in
 * what it returns when the enclosing object itself fails.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class OrderDelayEntity_TypeAdapter extends NullableTypeAdapter<RefundBatchResultExt> {

    private StringBuilder sb;

    private static final String TAG = "OrderDelayEntity_TypeAdapterTAG";

    @Override
    public RefundBatchResultExt readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, RefundBatchResultExt model) throws IOException {
        if (model == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        if (model.confirmedIds != null) {
            jsonWriter.name("confirmedIds");
            jsonWriter.beginArray();
            for (String modelConfirmedId : model.confirmedIds) {
                jsonWriter.value(modelConfirmedId);
            }
            jsonWriter.endArray();
        }
        if (model.failIds != null) {
            jsonWriter.name("failIds");
            jsonWriter.beginArray();
            // The element adapter is looked up once before the loop and reused for every element.
            final TypeAdapter failIdsTypeAdapter = JsonParser2.getAdapter(RefundFailItem.class);
            for (RefundFailItem modelFailId : model.failIds) {
                failIdsTypeAdapter.write(jsonWriter, modelFailId);
            }
            jsonWriter.endArray();
        }
        jsonWriter.endObject();
    }

    @Override
    public RefundBatchResultExt read(JsonReader reader, boolean isNullable) throws IOException {
        RefundBatchResultExt bean = new RefundBatchResultExt();
        // confirmedIds always starts as an empty list, so it is empty rather than null when the
        // key is missing, null or not an array. failIds keeps whatever the constructor sets until
        // a failIds array arrives.
        bean.confirmedIds = new ArrayList<String>();
        // This is fetched up front even when the JSON has no failIds key, so the lookup happens
        // once per read call.
        final TypeAdapter failIdsListAdapter = JsonParser2.getAdapter(RefundFailItem.class);

        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String nextName = reader.nextName();
                    switch (nextName) {
                        case "confirmedIds":
                            try {
                                JsonToken peek = reader.peek();
                                if (peek == JsonToken.NULL) {
                                    // A null confirmedIds is logged as an error, unlike a null
                                    // failIds below, yet both are consumed and leave their
                                    // defaults.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDelayEntity.confirmedIds\nExpected JSONArray but was " + "JsonToken.NULL");
                                    reader.nextNull();
                                } else if (peek == JsonToken.BEGIN_ARRAY) {
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        try {
                                            // Gson's nextString also accepts a number and returns
                                            // its text, so [12,"a"] gives ["12","a"]; an element
                                            // that is an object or array throws here and is
                                            // skipped.
                                            bean.confirmedIds.add(reader.nextString());
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDelayEntity.confirmedIds\n" + e.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                } else {
                                    // Any other token, such as a string or an object, is logged
                                    // and skipped whole, leaving the empty list.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDelayEntity.confirmedIds\nExpected JSONArray but was " + peek);
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDelayEntity.confirmedIds\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "failIds":
                            try {
                                JsonToken peek = reader.peek();
                                if (peek == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (peek == JsonToken.BEGIN_ARRAY) {
                                    reader.beginArray();
                                    // The list is created only once an array is actually seen,
                                    // replacing whatever failIds held before, so an empty array
                                    // yields an empty list.
                                    bean.failIds = new ArrayList<RefundFailItem>();
                                    while (reader.hasNext()) {
                                        try {
                                            // The element adapter's single-argument read is used,
                                            // and whatever it returns is added as is; an element
                                            // that throws is logged and skipped instead.
                                            final RefundFailItem item = (RefundFailItem) failIdsListAdapter.read(reader);
                                            bean.failIds.add(item);
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDelayEntity.failIds\n" + e.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDelayEntity.failIds\nExpected JSONArray but was " + peek);
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDelayEntity.failIds\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        default:
                            // Unknown keys are skipped whole, nested values included.
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                // malformed object: skip it; nullable reads yield null instead of the partial bean
                if (isNullable) {
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
            }
        }
        return bean;
    }

    @Override
    public RefundBatchResultExt read(JsonReader reader) throws IOException {
        // Non-nullable entry point: it passes false, so a failing object still comes back as a
        // bean.
        return read(reader, false);
    }

}
