/*
 * Converts an OrderFeeSettlePrice to and from a JSON object with Gson's streaming reader and
 * writer. It writes and reads the seven string fields itself and hands the extendInfo object and
 * each detailList element to adapters looked up through JsonParser2. Reading is lenient. Every
 * field starts from a default, and each key is read in its own try block, so a bad value is logged
 * through JsonErrorLogger and skipped without losing the other fields. Unknown keys are skipped.
 * The two read entry points differ only in the nullable flag they pass to read(JsonReader,
 * boolean), which decides whether an object that fails outside the per-field handlers comes back
 * as null or as a partly filled instance.
 */
package com.garmetro.didi.global.merchant.business.order.model;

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

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class OrderSettlePriceEntity_TypeAdapter extends NullableTypeAdapter<OrderFeeSettlePrice> {
    private static final String TAG = "OrderSettlePriceEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * With nullable set to true, a failure that escapes the per-field handlers makes the whole
     * value null instead of a half-filled object.
     */
    @Override
    public OrderFeeSettlePrice readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    /**
     * The seven strings are written every time, so a null string comes out as a JSON null, while
     * extendInfo and detailList are left out when null. Reading that output back gives "" for
     * those strings and an empty detailList, not the original nulls.
     */
    @Override
    public void write(JsonWriter jsonWriter, OrderFeeSettlePrice orderFeeSettlePrice) throws IOException {
        if (orderFeeSettlePrice == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("title").value(orderFeeSettlePrice.title);
        jsonWriter.name("displayText").value(orderFeeSettlePrice.displayText);
        jsonWriter.name("tips").value(orderFeeSettlePrice.tips);
        jsonWriter.name("desc").value(orderFeeSettlePrice.desc);
        jsonWriter.name("style").value(orderFeeSettlePrice.style);
        jsonWriter.name("iDesc").value(orderFeeSettlePrice.iDesc);
        jsonWriter.name("mode").value(orderFeeSettlePrice.mode);
        if (orderFeeSettlePrice.extendInfo != null) {
            jsonWriter.name("extendInfo");
            JsonParser2.getAdapter(OrderFeeExtend.class).write(jsonWriter, orderFeeSettlePrice.extendInfo);
        }
        if (orderFeeSettlePrice.detailList != null) {
            jsonWriter.name("detailList").beginArray();
            java.util.List<OrderFeeDetailItem> list = orderFeeSettlePrice.detailList;
            // The raw adapter is fetched once before the loop and reused for every element. A null
            // element in the list is passed straight to it.
            TypeAdapter adapter2 = JsonParser2.getAdapter(OrderFeeDetailItem.class);
            for (OrderFeeDetailItem orderSettlePriceDetailEntity : list) {
                adapter2.write(jsonWriter, orderSettlePriceDetailEntity);
            }
            jsonWriter.endArray();
        }
        jsonWriter.endObject();
    }

    @Override
    public OrderFeeSettlePrice read(JsonReader jsonReader, boolean nullable) throws IOException {
        // Strings are preset to "" so that a missing key or a JSON null leaves an empty string
        // rather than null. The null branches below only consume the token and keep this default.
        OrderFeeSettlePrice orderSettlePriceEntity = new OrderFeeSettlePrice();
        orderSettlePriceEntity.title = "";
        orderSettlePriceEntity.displayText = "";
        orderSettlePriceEntity.tips = "";
        orderSettlePriceEntity.desc = "";
        orderSettlePriceEntity.style = "";
        orderSettlePriceEntity.iDesc = "";
        orderSettlePriceEntity.mode = "";

        // Both child adapters are looked up before parsing, even when the object turns out to lack
        // those keys.
        TypeAdapter adapter2 = JsonParser2.getAdapter(OrderFeeExtend.class);
        // The list exists before any key is seen, so an absent, null or wrongly typed detailList
        // still gives an empty list. A repeated detailList key appends to the same list:
        // {"detailList":[a],"detailList":[b]} yields [a, b].
        orderSettlePriceEntity.detailList = new ArrayList<>();
        TypeAdapter adapter3 = JsonParser2.getAdapter(OrderFeeDetailItem.class);
        // A null reader is tolerated: the defaults are returned and nothing is consumed.
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    // Keys may arrive in any order. A repeated string key overwrites the earlier
                    // value, so the last one wins.
                    switch (nextName) {
                        case "title":
                            try {
                                // peek() is needed because nextString() fails on a JSON null. A
                                // number is accepted by nextString and stored as its text, while
                                // an object, array or boolean throws and falls to the catch.
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    orderSettlePriceEntity.title = jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlePriceEntity.title\n"
                                        + e.getMessage());
                                // skipValue consumes the offending value so the loop resumes at
                                // the next key instead of reading that value as a name.
                                jsonReader.skipValue();
                            }
                            break;
                        case "displayText":
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    orderSettlePriceEntity.displayText = jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlePriceEntity.displayText\n"
                                        + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "tips":
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    orderSettlePriceEntity.tips = jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlePriceEntity.tips\n"
                                        + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "desc":
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    orderSettlePriceEntity.desc = jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlePriceEntity.desc\n"
                                        + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "style":
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    orderSettlePriceEntity.style = jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlePriceEntity.style\n"
                                        + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "iDesc":
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    orderSettlePriceEntity.iDesc = jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlePriceEntity.iDesc\n"
                                        + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "mode":
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    orderSettlePriceEntity.mode = jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlePriceEntity.mode\n"
                                        + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "extendInfo":
                            try {
                                // Only an object is handed to the child adapter. Any other token
                                // is logged with its kind and skipped, leaving extendInfo as the
                                // new instance had it.
                                JsonToken peek = jsonReader.peek();
                                if (peek == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else if (peek != JsonToken.BEGIN_OBJECT) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlePriceEntity.extendInfo\nExpected JSONObject but was "
                                            + peek);
                                    jsonReader.skipValue();
                                } else {
                                    // The cast relies on JsonParser2 returning an
                                    // OrderSettlePriceExtendEntity_TypeAdapter for OrderFeeExtend.
                                    // readNullable lets a nested object that fails as a whole come
                                    // back as null instead of half filled.
                                    orderSettlePriceEntity.extendInfo = ((OrderSettlePriceExtendEntity_TypeAdapter) adapter2)
                                            .readNullable(jsonReader);
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlePriceEntity.extendInfo\n"
                                        + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "detailList":
                            try {
                                JsonToken peek2 = jsonReader.peek();
                                // Here a JSON null is logged as an error, unlike the string
                                // fields, but it is still consumed and the empty list is kept.
                                if (peek2 == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlePriceEntity.detailList\nExpected JSONArray but was JsonToken.NULL");
                                    jsonReader.nextNull();
                                } else if (peek2 != JsonToken.BEGIN_ARRAY) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlePriceEntity.detailList\nExpected JSONArray but was "
                                            + peek2);
                                    jsonReader.skipValue();
                                } else {
                                    jsonReader.beginArray();
                                    while (jsonReader.hasNext()) {
                                        // Each element has its own try block, so a failing element
                                        // is logged and skipped while the rest are still read. For
                                        // example, three elements where the second throws leave
                                        // two items in the list.
                                        try {
                                            orderSettlePriceEntity.detailList.add((OrderFeeDetailItem) adapter3.read(jsonReader));
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlePriceEntity.detailList\n"
                                                    + e.getMessage());
                                            jsonReader.skipValue();
                                        }
                                    }
                                    // endArray runs only after hasNext turns false, which puts the
                                    // reader back at the object level for the next key.
                                    jsonReader.endArray();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlePriceEntity.detailList\n"
                                        + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        default:
                            // Unknown keys are skipped whatever their value type, nested objects
                            // and arrays included.
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
            } catch (Exception e) {
                // A malformed object is skipped; nullable reads then yield null
                if (nullable) {
                    jsonReader.skipValue();
                    return null;
                }
                // A non-nullable read still returns the instance, with whatever fields were set
                // before the failure.
                jsonReader.skipValue();
            }
        }
        return orderSettlePriceEntity;
    }

    /**
     * Non-nullable entry point: the instance is returned even when parsing fails partway.
     */
    @Override
    public OrderFeeSettlePrice read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }

}
