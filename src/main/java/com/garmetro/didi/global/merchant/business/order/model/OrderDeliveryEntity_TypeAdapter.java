/*
 * Converts OrderDeliveryEntity to and from JSON for Gson, using the streaming JsonReader and
 * JsonWriter. Reading starts from an entity filled with defaults, then walks the object's keys in
 * any order and overwrites only the fields whose values parse. When one field fails, the error is
 * logged through JsonErrorLogger and only that value is skipped, so one bad field does not lose
 * the rest. Nested objects and the popup list are handed to the adapters that JsonParser2 returns
 * for their types. The two-argument read does all the reading work: read passes false and gets
 * defaults on failure, while readNullable passes true and gets null; writing emits the same key
 * names and leaves out null nested objects and a null list.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2;
import com.garmetro.didi.global.merchant.business.order.entity.SelfDeliveryPopupInfoEntity;
import com.garmetro.didi.global.merchant.business.order.entity.SelfDeliveryPopupInfoEntity_TypeAdapter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Keep stops Android code shrinking from removing or renaming this class.
 */
@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class OrderDeliveryEntity_TypeAdapter extends NullableTypeAdapter<OrderDeliveryEntity> {
    private static final String TAG = "OrderDeliveryEntity_TypeAdapterTAG";
    private StringBuilder sb = null;

    /**
     * Builds the entity in three phases: fill in defaults, read the object key by key, and on an
     * error that escapes the loop, skip whatever is left of the value. nullOnFailure matters only
     * in that last phase. A null reader returns the defaults whatever the flag is, and an
     * IOException thrown by the final skipValue still reaches the caller.
     */
    @Override // app.json2.NullableTypeAdapter
    public final OrderDeliveryEntity read(JsonReader jsonReader, boolean nullOnFailure) throws IOException {
        // Defaults are set before the null-reader check, so the null case and any field missing
        // from the JSON end with the same values: empty strings, -1 for the method type and both
        // times, and 0 for assignOrderType.
        OrderDeliveryEntity orderDeliveryEntity = new OrderDeliveryEntity();
        orderDeliveryEntity.deliveryTypeText = "";
        orderDeliveryEntity.deliveryMethodType = -1;
        // The default tag is whatever this type's adapter returns when asked to read a null
        // reader. A missing or null deliveryMethodTag leaves that value in place.
        TypeAdapter adapter = JsonParser2.getAdapter(OrderTagEntity2.class);
        orderDeliveryEntity.deliveryMethodTag = (OrderTagEntity2) adapter.read(null);
        orderDeliveryEntity.deliveryMethodRemark = "";
        orderDeliveryEntity.expectedArrivedEta = -1L;
        orderDeliveryEntity.expectedArrivedTitle = "";
        // Each time-offset field gets its own default object from a separate read(null) call.
        // adapter2 and adapter3 are reused later to parse the matching keys.
        TypeAdapter adapter2 = JsonParser2.getAdapter(TimeOffsetInfoEntity.class);
        orderDeliveryEntity.expectedArrivedEtaOffsetInfo = (TimeOffsetInfoEntity) adapter2.read(null);
        orderDeliveryEntity.completeTime = -1L;
        orderDeliveryEntity.completeTimeTitle = "";
        TypeAdapter adapter3 = JsonParser2.getAdapter(TimeOffsetInfoEntity.class);
        orderDeliveryEntity.completeTimeOffsetInfo = (TimeOffsetInfoEntity) adapter3.read(null);
        // The adapters for the locator, rider, popup list and popup info are fetched up front for
        // the loop. None of these four fields gets a default here, so when its key is missing it
        // keeps whatever OrderDeliveryEntity itself starts with.
        TypeAdapter adapter4 = JsonParser2.getAdapter(OrderDeliveryLocatorEntity.class);
        TypeAdapter adapter5 = JsonParser2.getAdapter(OrderRiderInfoEntity.class);
        orderDeliveryEntity.assignOrderType = 0;
        TypeAdapter adapter6 = JsonParser2.getAdapter(OrderGuidePopupEntity.class);
        TypeAdapter adapter7 = JsonParser2.getAdapter(SelfDeliveryPopupInfoEntity.class);
        // A null reader counts as no input rather than an error, so nothing is logged.
        if (jsonReader == null) {
            return orderDeliveryEntity;
        }
        try {
            // beginObject throws if the value is not an object, for example an array or a string.
            // That goes straight to the outer catch below, which skips the whole value.
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                // Keys are matched in whatever order they arrive. A repeated key overwrites the
                // earlier value, because each case assigns rather than merges.
                switch (jsonReader.nextName()) {
                    case "deliveryMethodRemark":
                        try {
                            // For string fields, a JSON null is consumed without logging and the
                            // empty-string default stays. nextString returns a number as its text,
                            // but throws on a boolean, object or array, and that value is then
                            // logged and skipped.
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                orderDeliveryEntity.deliveryMethodRemark = jsonReader.nextString();
                            }
                        } catch (Exception e) {
                            // Per-field catch: the error is logged with the field's full path,
                            // then skipValue consumes the bad value so the loop can go on to the
                            // next key.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.deliveryMethodRemark\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    case "expectedArrivedTitle":
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                orderDeliveryEntity.expectedArrivedTitle = jsonReader.nextString();
                            }
                        } catch (Exception e2) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.expectedArrivedTitle\n" + e2.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    case "riderInfo":
                        try {
                            // A JSON null here is consumed without logging and riderInfo is not
                            // assigned. Only an object token reaches readNullable, and the cast
                            // needs JsonParser2 to return that generated adapter class.
                            JsonToken peek = jsonReader.peek();
                            if (peek == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else if (peek == JsonToken.BEGIN_OBJECT) {
                                orderDeliveryEntity.riderInfo = ((OrderRiderInfoEntity_TypeAdapter) adapter5).readNullable(jsonReader);
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.riderInfo\nExpected JSONObject but was " + peek);
                                jsonReader.skipValue();
                            }
                        } catch (Exception e3) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.riderInfo\n" + e3.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    case "completeTime":
                        try {
                            // Numeric fields have no NULL check. nextLong throws on a null, the
                            // catch logs it, and skipValue consumes the null, so completeTime
                            // stays -1. Gson's nextLong also accepts a quoted number, so "1700"
                            // gives 1700, while "abc" is logged and skipped.
                            orderDeliveryEntity.completeTime = jsonReader.nextLong();
                        } catch (Exception e4) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.completeTime\n" + e4.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    case "completeTimeTitle":
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                orderDeliveryEntity.completeTimeTitle = jsonReader.nextString();
                            }
                        } catch (Exception e5) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.completeTimeTitle\n" + e5.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    case "completeTimeOffsetInfo":
                        try {
                            // Unlike the string and rider fields, a null here is logged as an
                            // error before it is consumed. completeTimeOffsetInfo then keeps the
                            // default object built at the top.
                            JsonToken peek2 = jsonReader.peek();
                            if (peek2 == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.completeTimeOffsetInfo\nExpected JSONObject but was JsonToken.NULL");
                                jsonReader.nextNull();
                            } else if (peek2 == JsonToken.BEGIN_OBJECT) {
                                // adapter3 is the same TimeOffsetInfoEntity adapter that produced
                                // the default, now reading the real object.
                                orderDeliveryEntity.completeTimeOffsetInfo = (TimeOffsetInfoEntity) adapter3.read(jsonReader);
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.completeTimeOffsetInfo\nExpected JSONObject but was " + peek2);
                                jsonReader.skipValue();
                            }
                        } catch (Exception e6) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.completeTimeOffsetInfo\n" + e6.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    case "popupList":
                        try {
                            // A null popupList is consumed without logging and no list is created.
                            // Any token other than an array is logged and skipped.
                            JsonToken peek3 = jsonReader.peek();
                            if (peek3 == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else if (peek3 != JsonToken.BEGIN_ARRAY) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.popupList\nExpected JSONArray but was " + peek3);
                                jsonReader.skipValue();
                            } else {
                                jsonReader.beginArray();
                                // A new list is made each time the key appears. An empty array
                                // therefore gives an empty list rather than null, and a repeated
                                // popupList key replaces the list instead of adding to it.
                                orderDeliveryEntity.popupList = new ArrayList<>();
                                while (jsonReader.hasNext()) {
                                    // Each element has its own try, so an element whose read
                                    // throws is logged and skipped and the loop goes on. For
                                    // example, if the second of three elements throws, the list
                                    // holds the first and the third.
                                    try {
                                        orderDeliveryEntity.popupList.add((OrderGuidePopupEntity) adapter6.read(jsonReader));
                                    } catch (Exception e7) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.popupList\n" + e7.getMessage());
                                        jsonReader.skipValue();
                                    }
                                }
                                // If endArray fails, the field's outer catch logs and skips.
                                // Elements already added stay in the list, which is already on the
                                // entity.
                                jsonReader.endArray();
                            }
                        } catch (Exception e8) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.popupList\n" + e8.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    case "locatorInfo":
                        try {
                            JsonToken peek4 = jsonReader.peek();
                            if (peek4 == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else if (peek4 == JsonToken.BEGIN_OBJECT) {
                                orderDeliveryEntity.locatorInfo = ((OrderDeliveryLocatorEntity_TypeAdapter) adapter4).readNullable(jsonReader);
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.locatorInfo\nExpected JSONObject but was " + peek4);
                                jsonReader.skipValue();
                            }
                        } catch (Exception e9) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.locatorInfo\n" + e9.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    // Works the same way as completeTime: a null or unparseable value is logged
                    // and skipped, and the -1 default stays.
                    case "expectedArrivedEta":
                        try {
                            orderDeliveryEntity.expectedArrivedEta = jsonReader.nextLong();
                        } catch (Exception e10) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.expectedArrivedEta\n" + e10.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    case "assignOrderType":
                        try {
                            // nextInt rejects fractional and out-of-range numbers, for example 2.5
                            // or 3000000000. These are logged and skipped, leaving assignOrderType
                            // at 0.
                            orderDeliveryEntity.assignOrderType = jsonReader.nextInt();
                        } catch (Exception e11) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.assignOrderType\n" + e11.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    case "deliveryMethodTag":
                        try {
                            JsonToken peek5 = jsonReader.peek();
                            // A null tag is logged and the default tag built at the top stays.
                            // Both offset-info fields follow the same rule.
                            if (peek5 == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.deliveryMethodTag\nExpected JSONObject but was JsonToken.NULL");
                                jsonReader.nextNull();
                            } else if (peek5 == JsonToken.BEGIN_OBJECT) {
                                orderDeliveryEntity.deliveryMethodTag = (OrderTagEntity2) adapter.read(jsonReader);
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.deliveryMethodTag\nExpected JSONObject but was " + peek5);
                                jsonReader.skipValue();
                            }
                        } catch (Exception e13) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.deliveryMethodTag\n" + e13.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    case "popupInfo":
                        try {
                            // popupInfo behaves like riderInfo and locatorInfo: a null is consumed
                            // without logging and leaves the field unassigned, and any other
                            // non-object token is logged and skipped.
                            JsonToken peek6 = jsonReader.peek();
                            if (peek6 == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else if (peek6 == JsonToken.BEGIN_OBJECT) {
                                orderDeliveryEntity.popupInfo = ((SelfDeliveryPopupInfoEntity_TypeAdapter) adapter7).readNullable(jsonReader);
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.popupInfo\nExpected JSONObject but was " + peek6);
                                jsonReader.skipValue();
                            }
                        } catch (Exception e14) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.popupInfo\n" + e14.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    case "deliveryTypeText":
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                // Same handling as the other string fields: a null keeps the
                                // empty-string default.
                                orderDeliveryEntity.deliveryTypeText = jsonReader.nextString();
                            }
                        } catch (Exception e15) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.deliveryTypeText\n" + e15.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    case "deliveryMethodType":
                        try {
                            // A missing or unreadable deliveryMethodType leaves the -1 default,
                            // which looks the same as an explicit -1 in the JSON.
                            orderDeliveryEntity.deliveryMethodType = jsonReader.nextInt();
                        } catch (Exception e16) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.deliveryMethodType\n" + e16.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    case "expectedArrivedEtaOffsetInfo":
                        try {
                            JsonToken peek7 = jsonReader.peek();
                            if (peek7 == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.expectedArrivedEtaOffsetInfo\nExpected JSONObject but was JsonToken.NULL");
                                jsonReader.nextNull();
                            } else if (peek7 == JsonToken.BEGIN_OBJECT) {
                                // Parsed by adapter2, the adapter that built this field's default.
                                orderDeliveryEntity.expectedArrivedEtaOffsetInfo = (TimeOffsetInfoEntity) adapter2.read(jsonReader);
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.expectedArrivedEtaOffsetInfo\nExpected JSONObject but was " + peek7);
                                jsonReader.skipValue();
                            }
                        } catch (Exception e17) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity.expectedArrivedEtaOffsetInfo\n" + e17.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    // Keys this adapter does not know are skipped whole, nested objects and arrays
                    // included, so extra keys do not break parsing.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            // This line is reached only after every key is consumed. Returning here means the
            // object was read, even if some fields were logged and kept their defaults.
            jsonReader.endObject();
            return orderDeliveryEntity;
        } catch (Exception unused) {
        }
        // The object could not be read: skip the rest of it and fall back to null or the defaults
        if (nullOnFailure) {
            // With nullOnFailure set, the partly filled entity is dropped and readNullable callers
            // get null.
            jsonReader.skipValue();
            return null;
        }
        // Otherwise the entity is returned as it stood when the error happened: defaults plus any
        // fields read before it. For example, a reader positioned at an array returns all
        // defaults.
        jsonReader.skipValue();
        return orderDeliveryEntity;
    }

    /**
     * Always returns an entity and never null, because passing false sends failures down the
     * defaults path.
     */
    @Override // com.google.gson.TypeAdapter
    public final OrderDeliveryEntity read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }

    /**
     * Used where a failed object should become null instead of defaults, which is how this adapter
     * reads riderInfo, locatorInfo and popupInfo through their own adapters.
     */
    @Override // app.json2.NullableTypeAdapter
    public final OrderDeliveryEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override // com.google.gson.TypeAdapter
    public final void write(JsonWriter jsonWriter, OrderDeliveryEntity orderDeliveryEntity) throws IOException {
        // A null entity is written as a JSON null rather than an empty object.
        if (orderDeliveryEntity == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // Strings and primitive fields are written every time, defaults included. For example, an
        // entity that was never filled writes deliveryMethodType -1 and assignOrderType 0. Only
        // the object and list fields below are checked for null.
        jsonWriter.name("deliveryTypeText").value(orderDeliveryEntity.deliveryTypeText);
        jsonWriter.name("deliveryMethodType").value(orderDeliveryEntity.deliveryMethodType);
        // Nested objects are left out when null. On reading, the key is then missing, so the field
        // gets whatever default read assigns rather than coming back as null.
        if (orderDeliveryEntity.deliveryMethodTag != null) {
            jsonWriter.name("deliveryMethodTag");
            JsonParser2.getAdapter(OrderTagEntity2.class).write(jsonWriter, orderDeliveryEntity.deliveryMethodTag);
        }
        jsonWriter.name("deliveryMethodRemark").value(orderDeliveryEntity.deliveryMethodRemark);
        jsonWriter.name("expectedArrivedEta").value(orderDeliveryEntity.expectedArrivedEta);
        jsonWriter.name("expectedArrivedTitle").value(orderDeliveryEntity.expectedArrivedTitle);
        if (orderDeliveryEntity.expectedArrivedEtaOffsetInfo != null) {
            jsonWriter.name("expectedArrivedEtaOffsetInfo");
            JsonParser2.getAdapter(TimeOffsetInfoEntity.class).write(jsonWriter, orderDeliveryEntity.expectedArrivedEtaOffsetInfo);
        }
        // Keys are written in a fixed order that differs from the switch in read, which does not
        // depend on key order.
        jsonWriter.name("completeTime").value(orderDeliveryEntity.completeTime);
        jsonWriter.name("completeTimeTitle").value(orderDeliveryEntity.completeTimeTitle);
        if (orderDeliveryEntity.completeTimeOffsetInfo != null) {
            jsonWriter.name("completeTimeOffsetInfo");
            JsonParser2.getAdapter(TimeOffsetInfoEntity.class).write(jsonWriter, orderDeliveryEntity.completeTimeOffsetInfo);
        }
        // locatorInfo and riderInfo are also left out when null. Read then leaves them unassigned,
        // since they get no default.
        if (orderDeliveryEntity.locatorInfo != null) {
            jsonWriter.name("locatorInfo");
            JsonParser2.getAdapter(OrderDeliveryLocatorEntity.class).write(jsonWriter, orderDeliveryEntity.locatorInfo);
        }
        if (orderDeliveryEntity.riderInfo != null) {
            jsonWriter.name("riderInfo");
            JsonParser2.getAdapter(OrderRiderInfoEntity.class).write(jsonWriter, orderDeliveryEntity.riderInfo);
        }
        // assignOrderType is written even at its default of 0, so reading it back reproduces the
        // same value.
        jsonWriter.name("assignOrderType").value(orderDeliveryEntity.assignOrderType);
        // An empty list is written as [] and reads back as an empty list. A null list is left out
        // and reads back unassigned.
        if (orderDeliveryEntity.popupList != null) {
            jsonWriter.name("popupList");
            jsonWriter.beginArray();
            TypeAdapter adapter = JsonParser2.getAdapter(OrderGuidePopupEntity.class);
            Iterator<OrderGuidePopupEntity> it = orderDeliveryEntity.popupList.iterator();
            while (it.hasNext()) {
                // Each element, any null entry included, is passed unchanged to the element
                // adapter, in list order.
                adapter.write(jsonWriter, it.next());
            }
            jsonWriter.endArray();
        }
        if (orderDeliveryEntity.popupInfo != null) {
            jsonWriter.name("popupInfo");
            JsonParser2.getAdapter(SelfDeliveryPopupInfoEntity.class).write(jsonWriter, orderDeliveryEntity.popupInfo);
        }
        // Each key is written at most once, so the output never relies on read's rule that the
        // last duplicate wins.
        jsonWriter.endObject();
    }
}
