/*
 * Converts RefundDetail to and from a JSON object holding string fields, a list of lists of
 * settlement prices, a list of image strings, and nested "explainInfo" and "tip" objects. The
 * nested values go through adapters that JsonParser2 looks up for OrderFeeSettlePrice,
 * OrderExplanation and OrderTipEntity. Reading fills a default entity and handles each key in its
 * own try block, so a bad field is logged through JsonErrorLogger and skipped without losing the
 * rest. read(JsonReader) and readNullable share one body; they differ only in whether a failure of
 * the whole object returns the partly filled entity or null.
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

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class OrderCancelEntity_TypeAdapter extends NullableTypeAdapter<RefundDetail> {
    private static final String TAG = "OrderCancelEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Null fields that hold collections or nested objects are left out entirely rather than
     * written as null. The string fields are always written, even when null.
     */
    @Override
    public void write(JsonWriter jsonWriter, RefundDetail refundDetail) throws IOException {
        if (refundDetail == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("title").value(refundDetail.title);
        jsonWriter.name("initiator").value(refundDetail.initiator);
        jsonWriter.name("responsible").value(refundDetail.responsible);
        jsonWriter.name("reason").value(refundDetail.reason);
        // Each row is written as a nested array, and a null row is written as JSON null. When read
        // back, that null row is logged and dropped, so [[a], null] returns with one row.
        if (refundDetail.settlementList != null) {
            jsonWriter.name("settlementList").beginArray();
            // Looked up only when there is a list to write, and then reused for every item in
            // every row.
            TypeAdapter settleAdapter = JsonParser2.getAdapter(OrderFeeSettlePrice.class);
            for (Object row : refundDetail.settlementList) {
                if (row == null) {
                    jsonWriter.nullValue();
                    continue;
                }
                jsonWriter.beginArray();
                // Each row must be Iterable. Every item, including a null one, is handed to the
                // settlement adapter, which decides how it appears.
                for (Object item : (Iterable<?>) row) {
                    settleAdapter.write(jsonWriter, item);
                }
                jsonWriter.endArray();
            }
            jsonWriter.endArray();
        }
        jsonWriter.name("servicePhone").value(refundDetail.servicePhone);
        jsonWriter.name("returnText").value(refundDetail.returnText);
        if (refundDetail.returnImages != null) {
            // Gson's name() returns the same writer, so the array is opened and closed on
            // jsonWriter itself.
            JsonWriter name = jsonWriter.name("returnImages");
            name.beginArray();
            for (String str : refundDetail.returnImages) {
                jsonWriter.value(str);
            }
            name.endArray();
        }
        // The explanation is written by the adapter JsonParser2 registers for OrderExplanation.
        if (refundDetail.explainInfo != null) {
            jsonWriter.name("explainInfo");
            JsonParser2.getAdapter(OrderExplanation.class).write(jsonWriter, refundDetail.explainInfo);
        }
        // The tip is written by the adapter JsonParser2 registers for OrderTipEntity.
        if (refundDetail.tip != null) {
            jsonWriter.name("tip");
            JsonParser2.getAdapter(OrderTipEntity.class).write(jsonWriter, refundDetail.tip);
        }
        jsonWriter.endObject();
    }

    @Override
    public RefundDetail read(JsonReader jsonReader, boolean nullable) throws IOException {
        // Only these four strings and the settlement list get defaults. servicePhone, returnText,
        // returnImages, explainInfo and tip keep whatever the RefundDetail constructor gives them
        // until their key supplies a value.
        RefundDetail refundDetail = new RefundDetail();
        refundDetail.title = "";
        refundDetail.initiator = "";
        refundDetail.responsible = "";
        refundDetail.reason = "";
        // Starting from an empty list means a missing, null or non-array "settlementList" still
        // yields an empty list, never an unset field.
        refundDetail.settlementList = new ArrayList<>();
        // All three nested adapters are fetched before parsing, even when the JSON contains none
        // of their keys.
        TypeAdapter adapter = JsonParser2.getAdapter(OrderFeeSettlePrice.class);
        TypeAdapter adapter2 = JsonParser2.getAdapter(OrderExplanation.class);
        TypeAdapter adapter3 = JsonParser2.getAdapter(OrderTipEntity.class);
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "title":
                            try {
                                // This pattern is shared by every string key. JSON null keeps the
                                // current value. A number comes back as its text, so 12 becomes
                                // "12". A boolean, object or array throws, is logged and skipped,
                                // and the default stays.
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    refundDetail.title = jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelEntity.title\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "initiator":
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    refundDetail.initiator = jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelEntity.initiator\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "responsible":
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    refundDetail.responsible = jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelEntity.responsible\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "reason":
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    refundDetail.reason = jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelEntity.reason\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "settlementList":
                            // An array of arrays of settlements
                            try {
                                // Two levels are checked: the field itself must be an array, and
                                // so must each of its elements.
                                JsonToken peek3 = jsonReader.peek();
                                // Unlike the other keys, a null here is logged as an error, though
                                // the list simply stays empty.
                                if (peek3 == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelEntity.settlementList\nExpected JSONArray but was JsonToken.NULL");
                                    jsonReader.nextNull();
                                } else if (peek3 != JsonToken.BEGIN_ARRAY) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelEntity.settlementList\nExpected JSONArray but was " + peek3);
                                    jsonReader.skipValue();
                                } else {
                                    jsonReader.beginArray();
                                    while (jsonReader.hasNext()) {
                                        try {
                                            JsonToken itemPeek = jsonReader.peek();
                                            // A null row is logged and left out of the list rather
                                            // than stored as a null entry.
                                            if (itemPeek == JsonToken.NULL) {
                                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelEntity.settlementList\nExpected JSONArray but was JsonToken.NULL");
                                                jsonReader.nextNull();
                                                continue;
                                            }
                                            // A row that is a scalar or an object is skipped
                                            // whole, so an input like [5, [x]] keeps only the
                                            // second row.
                                            if (itemPeek != JsonToken.BEGIN_ARRAY) {
                                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelEntity.settlementList\nExpected JSONArray but was " + itemPeek);
                                                jsonReader.skipValue();
                                                continue;
                                            }
                                            // The row is added to the list only after its closing
                                            // bracket is consumed, so a row whose reading throws
                                            // part way through is never added.
                                            ArrayList arrayList2 = new ArrayList();
                                            jsonReader.beginArray();
                                            while (jsonReader.hasNext()) {
                                                try {
                                                    // Each element goes through the settlement adapter's
                                                    // non-nullable read. An element that throws is
                                                    // logged and skipped on its own, and the rest of the
                                                    // row is kept.
                                                    arrayList2.add(adapter.read(jsonReader));
                                                } catch (Exception e) {
                                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelEntity.settlementList\n" + e.getMessage());
                                                    jsonReader.skipValue();
                                                }
                                            }
                                            jsonReader.endArray();
                                            refundDetail.settlementList.add(arrayList2);
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelEntity.settlementList\n" + e.getMessage());
                                            jsonReader.skipValue();
                                        }
                                    }
                                    jsonReader.endArray();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelEntity.settlementList\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "servicePhone":
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    // There is no default for this field, so an absent or null key
                                    // leaves it as the constructor set it.
                                    refundDetail.servicePhone = jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelEntity.servicePhone\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "returnText":
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    // Same as servicePhone: absent or null keeps the constructor's
                                    // value.
                                    refundDetail.returnText = jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelEntity.returnText\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "returnImages":
                            try {
                                JsonToken peek = jsonReader.peek();
                                if (peek == JsonToken.NULL) {
                                    // A JSON null leaves returnImages unset. The list exists only
                                    // when the key holds an actual array.
                                    jsonReader.nextNull();
                                } else if (peek != JsonToken.BEGIN_ARRAY) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelEntity.returnImages\nExpected JSONArray but was " + peek);
                                    jsonReader.skipValue();
                                } else {
                                    jsonReader.beginArray();
                                    refundDetail.returnImages = new ArrayList<>();
                                    while (jsonReader.hasNext()) {
                                        try {
                                            // Gson's nextString throws on a null element, so ["a",
                                            // null, "b"] reads as ["a", "b"], with the null logged
                                            // and skipped.
                                            refundDetail.returnImages.add(jsonReader.nextString());
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelEntity.returnImages\n" + e.getMessage());
                                            jsonReader.skipValue();
                                        }
                                    }
                                    jsonReader.endArray();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelEntity.returnImages\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "explainInfo":
                            try {
                                JsonToken peek1 = jsonReader.peek();
                                if (peek1 == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else if (peek1 == JsonToken.BEGIN_OBJECT) {
                                    // The cast requires JsonParser2 to return exactly
                                    // OrderCancelExplainEntity_TypeAdapter for OrderExplanation.
                                    // Any other adapter throws ClassCastException, which the catch
                                    // below logs before skipping the value. readNullable lets a
                                    // nested object that fails as a whole become null.
                                    refundDetail.explainInfo = ((OrderCancelExplainEntity_TypeAdapter) adapter2).readNullable(jsonReader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelEntity.explainInfo\nExpected JSONObject but was " + peek1);
                                    jsonReader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelEntity.explainInfo\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "tip":
                            try {
                                JsonToken peek2 = jsonReader.peek();
                                if (peek2 == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else if (peek2 == JsonToken.BEGIN_OBJECT) {
                                    // Same contract as explainInfo: the registered adapter for
                                    // OrderTipEntity must be OrderTipEntity_TypeAdapter, and a
                                    // failed tip object becomes null.
                                    refundDetail.tip = ((OrderTipEntity_TypeAdapter) adapter3).readNullable(jsonReader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelEntity.tip\nExpected JSONObject but was " + peek2);
                                    jsonReader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelEntity.tip\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        // Unknown keys are consumed whole to keep the reader positioned on the
                        // next name.
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
            } catch (Exception e) {
                if (nullable) {
                    jsonReader.skipValue();
                    return null;
                }
                jsonReader.skipValue();
            }
        }
        return refundDetail;
    }

    /**
     * Non-nullable entry point: a failed object still yields a RefundDetail.
     */
    @Override
    public RefundDetail read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }

    /**
     * Used for nested refund details where a failed object should come back as null.
     */
    @Override
    public RefundDetail readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }
}
