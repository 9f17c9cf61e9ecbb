/*
 * Converts OrderEntity to and from JSON using Gson's streaming reader and writer, and gets the
 * adapters for nested tag, status, after-sales and chat payload values from
 * JsonParser2.getAdapter. Reading starts from a fully defaulted object (empty strings, -1 for
 * integers, null for lists and nested objects), then overwrites only the keys that are present and
 * readable. Each bad field is reported to JsonErrorLogger and its value is skipped. The nullable
 * flag decides what a failure of the whole object returns: null through readNullable, or the
 * partly filled object through read. Writing always emits the scalar fields and leaves out lists
 * and nested objects that are null.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.common.im.model.IMDetailEntity_TypeAdapter;
import app.imchat.ImChatPayload;
import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lenient Gson adapter for OrderEntity. A field with the wrong type is logged and
 * skipped, so the rest of the object still parses. Fields are matched by name, so their order in
 * the JSON does not matter.
 */
@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class OrderListItemEntity2_TypeAdapter extends NullableTypeAdapter<OrderEntity> {
    private static final String TAG = "OrderListItemEntity2_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Reads a value, returning null if the object could not be parsed.
     */
    @Override
    public OrderEntity readNullable(JsonReader reader) throws IOException {
        // Passing true makes a failure of the whole object skip a value and yield null instead of
        // a partly filled OrderEntity.
        return read(reader, true);
    }

    /**
     * Writes one JSON value (an array, object, string, number, boolean or null)
     * for {@code value}.
     */
    @Override
    public void write(JsonWriter out, OrderEntity value) throws IOException {
        // A null entity becomes a JSON null literal rather than an empty object.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Scalar keys are written even when they hold the defaults the reader would assign, so
        // after a round trip "" and -1 appear as explicit values.
        out.name("orderId").value(value.orderId);
        out.name("uid").value(value.uid);
        out.name("orderIndex").value(value.orderIndex);
        out.name("orderStatus").value(value.orderStatus);
        out.name("displayStatus").value(value.displayStatus);
        out.name("highlightType").value(value.highlightType);
        out.name("isPrinted").value(value.isPrinted);
        out.name("displayNum").value(value.displayNum);
        out.name("isGuideTest").value(value.isGuideTest);
        // A null list is left out, while an empty list is written as []. The reader maps a missing
        // key back to null and [] to an empty ArrayList, so the two states survive a round trip.
        if (value.propertyTagList != null) {
            out.name("propertyTagList");
            out.beginArray();
            // Each element is written by the adapter returned for OrderTagEntity2, which owns the
            // element's field layout. The exceptionTagList branch below uses the same lookup.
            TypeAdapter propertyTagAdapter = JsonParser2.getAdapter(OrderTagEntity2.class);
            final Iterator<OrderTagEntity2> propertyTagIterator = value.propertyTagList.iterator();
            while (propertyTagIterator.hasNext()) {
                propertyTagAdapter.write(out, propertyTagIterator.next());
            }
            out.endArray();
        }
        if (value.statusList != null) {
            out.name("statusList");
            out.beginArray();
            TypeAdapter statusAdapter = JsonParser2.getAdapter(OrderStatusEntity2.class);
            final Iterator<OrderStatusEntity2> statusIterator = value.statusList.iterator();
            while (statusIterator.hasNext()) {
                statusAdapter.write(out, statusIterator.next());
            }
            out.endArray();
        }
        if (value.exceptionTagList != null) {
            out.name("exceptionTagList");
            out.beginArray();
            TypeAdapter exceptionTagAdapter = JsonParser2.getAdapter(OrderTagEntity2.class);
            final Iterator<OrderTagEntity2> exceptionTagIterator = value.exceptionTagList.iterator();
            while (exceptionTagIterator.hasNext()) {
                exceptionTagAdapter.write(out, exceptionTagIterator.next());
            }
            out.endArray();
        }
        // Nested objects follow the same rule as lists: when the value is null, the key is left
        // out.
        if (value.afterSalesInfo != null) {
            out.name("afterSalesInfo");
            final TypeAdapter afterSalesAdapter = JsonParser2.getAdapter(OrderAfterSaleInfoEntity.class);
            afterSalesAdapter.write(out, value.afterSalesInfo);
        }
        // The reader matches keys by name, so the position of shopId between afterSalesInfo and im
        // means nothing for parsing.
        out.name("shopId").value(value.shopId);
        if (value.im != null) {
            out.name("im");
            final TypeAdapter imAdapter = JsonParser2.getAdapter(ImChatPayload.class);
            imAdapter.write(out, value.im);
        }
        out.endObject();
    }

    /**
     * Reads one JSON value (an array, object, string, number, boolean or null)
     * and converts it to a Java object.
     */
    @Override
    public OrderEntity read(JsonReader reader, boolean nullable) throws IOException {
        // Defaults are set before any token is read, so a key that is absent, null or malformed
        // keeps them. For example, {"orderIndex":"x"} yields orderIndex -1 and every string field
        // "".
        final OrderEntity item = new OrderEntity();
        item.orderId = "";
        item.uid = "";
        item.orderIndex = -1;
        item.orderStatus = -1;
        item.displayStatus = -1;
        item.highlightType = -1;
        item.isPrinted = -1;
        item.displayNum = "";
        item.isGuideTest = -1;
        // Nested adapters are fetched once per call, before the loop, and every element of a list
        // reuses the same instance.
        TypeAdapter propertyTagAdapter = JsonParser2.getAdapter(OrderTagEntity2.class);
        TypeAdapter statusAdapter = JsonParser2.getAdapter(OrderStatusEntity2.class);
        TypeAdapter exceptionTagAdapter = JsonParser2.getAdapter(OrderTagEntity2.class);
        TypeAdapter afterSalesAdapter = JsonParser2.getAdapter(OrderAfterSaleInfoEntity.class);
        item.shopId = "";
        TypeAdapter imAdapter = JsonParser2.getAdapter(ImChatPayload.class);
        // With a null reader nothing is consumed, and the final line returns the all-default
        // entity.
        if (reader != null) {
            try {
                // If the current token is not an object, beginObject throws and control goes to
                // the outer catch, which chooses between null and the defaulted entity.
                reader.beginObject();
                while (reader.hasNext()) {
                    // Unknown keys go to the default branch. A duplicate key is read again, and
                    // its last readable value wins.
                    switch (reader.nextName()) {
                        case "orderId":
                            try {
                                // A JSON null for a string field is consumed explicitly, so the
                                // empty-string default stays instead of becoming null.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    item.orderId = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderListItemEntity2.orderId\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "uid":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    item.uid = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderListItemEntity2.uid\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "orderIndex":
                            try {
                                // Integer fields have no null check. A null or non-numeric value
                                // makes nextInt throw, the catch logs it, skipValue consumes the
                                // token, and the field stays -1. Gson's nextInt also accepts a
                                // quoted integer, so "orderIndex":"7" yields 7.
                                item.orderIndex = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderListItemEntity2.orderIndex\n" + e.getMessage());
                                // Skipping the rejected value leaves the reader on the next name.
                                // Without it, the next nextName call would meet the leftover value
                                // and the whole object would fail.
                                reader.skipValue();
                            }
                            break;
                        case "orderStatus":
                            try {
                                item.orderStatus = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderListItemEntity2.orderStatus\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "displayStatus":
                            try {
                                item.displayStatus = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderListItemEntity2.displayStatus\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "highlightType":
                            try {
                                item.highlightType = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderListItemEntity2.highlightType\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "isPrinted":
                            try {
                                item.isPrinted = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderListItemEntity2.isPrinted\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "displayNum":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    item.displayNum = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderListItemEntity2.displayNum\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "isGuideTest":
                            try {
                                // isGuideTest follows the same integer rule, so a JSON boolean
                                // here is logged and skipped, not converted, and the field stays
                                // -1.
                                item.isGuideTest = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderListItemEntity2.isGuideTest\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "propertyTagList":
                            try {
                                // Peeking first lets a null or non-array value be handled without
                                // an exception. A null leaves the list null, and any other token
                                // is logged and skipped.
                                JsonToken peek = reader.peek();
                                if (peek == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (peek != JsonToken.BEGIN_ARRAY) {
                                    // The message names the actual token type; for example,
                                    // "propertyTagList":"a" logs "Expected JSONArray but was
                                    // STRING".
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderListItemEntity2.propertyTagList\nExpected JSONArray but was " + peek);
                                    reader.skipValue();
                                } else {
                                    reader.beginArray();
                                    // The list is created only once the array opens, so [] gives
                                    // an empty list while a missing key or null keeps it null.
                                    item.propertyTagList = new ArrayList<>();
                                    while (reader.hasNext()) {
                                        // A failing element is logged and skipped on its own, so
                                        // one bad tag drops only that tag and the rest of the
                                        // array is still collected.
                                        try {
                                            item.propertyTagList.add((OrderTagEntity2) propertyTagAdapter.read(reader));
                                        } catch (Exception elementError) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderListItemEntity2.propertyTagList\n" + elementError.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderListItemEntity2.propertyTagList\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "statusList":
                            try {
                                JsonToken peek = reader.peek();
                                if (peek == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (peek != JsonToken.BEGIN_ARRAY) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderListItemEntity2.statusList\nExpected JSONArray but was " + peek);
                                    reader.skipValue();
                                } else {
                                    reader.beginArray();
                                    // The array is handled the same way as propertyTagList, with
                                    // elements read through the adapter returned for
                                    // OrderStatusEntity2.
                                    item.statusList = new ArrayList<>();
                                    while (reader.hasNext()) {
                                        try {
                                            item.statusList.add((OrderStatusEntity2) statusAdapter.read(reader));
                                        } catch (Exception elementError) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderListItemEntity2.statusList\n" + elementError.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderListItemEntity2.statusList\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "exceptionTagList":
                            try {
                                JsonToken peek = reader.peek();
                                if (peek == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (peek != JsonToken.BEGIN_ARRAY) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderListItemEntity2.exceptionTagList\nExpected JSONArray but was " + peek);
                                    reader.skipValue();
                                } else {
                                    reader.beginArray();
                                    // The array is handled the same way again; its elements use
                                    // the OrderTagEntity2 adapter, just as propertyTagList does.
                                    item.exceptionTagList = new ArrayList<>();
                                    while (reader.hasNext()) {
                                        try {
                                            item.exceptionTagList.add((OrderTagEntity2) exceptionTagAdapter.read(reader));
                                        } catch (Exception elementError) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderListItemEntity2.exceptionTagList\n" + elementError.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderListItemEntity2.exceptionTagList\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "afterSalesInfo":
                            try {
                                JsonToken peek = reader.peek();
                                // For nested objects only an object token is passed on; a null
                                // keeps the field null, and any other token type is logged and
                                // skipped.
                                if (peek == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (peek == JsonToken.BEGIN_OBJECT) {
                                    // The nested adapter's readNullable result is stored as
                                    // returned, so afterSalesInfo may end up null even when the
                                    // key held an object.
                                    item.afterSalesInfo = ((OrderAfterSaleInfoEntity_TypeAdapter) afterSalesAdapter).readNullable(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderListItemEntity2.afterSalesInfo\nExpected JSONObject but was " + peek);
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderListItemEntity2.afterSalesInfo\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "shopId":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    item.shopId = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderListItemEntity2.shopId\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "im":
                            try {
                                JsonToken peek = reader.peek();
                                if (peek == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (peek == JsonToken.BEGIN_OBJECT) {
                                    // The chat payload is read the same way as afterSalesInfo,
                                    // through readNullable on imAdapter.
                                    item.im = ((IMDetailEntity_TypeAdapter) imAdapter).readNullable(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderListItemEntity2.im\nExpected JSONObject but was " + peek);
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderListItemEntity2.im\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        default:
                            // skipValue consumes the whole value of an unknown key, including
                            // nested arrays or objects, so extra fields do not disturb parsing.
                            reader.skipValue();
                            break;
                    }
                }
                // Reaching endObject means every key was consumed. The filled entity is returned
                // here, and the code after the try runs only on failure.
                reader.endObject();
                return item;
            } catch (Exception e) {
                // Unrecoverable parse error: the remaining value is skipped below.
            }
            // On failure the nullable path consumes a value with skipValue and returns null to the
            // caller.
            if (nullable) {
                reader.skipValue();
                return null;
            }
            // The non-nullable path also skips a value, then falls through to return the entity:
            // fields read before the failure keep their values, and the rest keep their defaults.
            reader.skipValue();
        }
        return item;
    }

    /**
     * Reads one JSON value (an array, object, string, number, boolean or null)
     * and converts it to a Java object.
     */
    @Override
    public OrderEntity read(JsonReader reader) throws IOException {
        // Passing false means this method never returns null. An unreadable object or a null
        // reader still yields a defaulted OrderEntity.
        return read(reader, false);
    }

}
