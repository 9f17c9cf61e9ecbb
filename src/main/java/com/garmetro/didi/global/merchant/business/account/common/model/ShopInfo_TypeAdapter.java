/*
 * Converts ShopDetail objects to and from JSON with Gson's streaming JsonReader and JsonWriter, as
 * a NullableTypeAdapter subclass. Writing emits a fixed set of keys in a fixed order, leaves out
 * shopPics and bdInfo when they are null, and hands bdInfo to the BdContactInfo adapter obtained
 * from JsonParser2. Reading first gives every field a default, then overwrites fields as matching
 * keys arrive. A bad value under one key is logged through JsonErrorLogger and skipped, so parsing
 * goes on with the next key. A failure outside any single value ends the object read, and the two
 * read entry points differ only in whether that case yields null or the partly filled object.
 */
package com.garmetro.didi.global.merchant.business.account.common.model;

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

/**
 * Keep stops Android code shrinking from removing or renaming this class.
 */
@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class ShopInfo_TypeAdapter extends NullableTypeAdapter<ShopDetail> {
    private StringBuilder sb;
    private static final String TAG = "ShopInfo_TypeAdapterTAG";
    /**
     * Passes fromNullable as true, so a failure of the object as a whole returns null rather than
     * a partly filled ShopDetail. A null reader still returns the all-defaults object, because
     * read checks for a null reader before fromNullable is ever consulted.
     */
    @Override
    public final ShopDetail readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * Key names must match the case labels in read, including "mContractorId" for contractorId and
     * "desc" for description, so that written output parses back into the same fields.
     */
    @Override public void write(JsonWriter writer, ShopDetail shopInfo) throws IOException {
        // A null ShopDetail becomes a JSON null rather than an empty object, so the caller's
        // enclosing array or object stays well formed.
        if (shopInfo == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Null string fields pass through JsonWriter.value, which writes them as JSON null. On
        // reading back, read keeps its "" default for those keys, so a null shopName round-trips
        // as "".
        writer.name("shopId").value(shopInfo.shopId);
        writer.name("bizStatus").value(shopInfo.bizStatus);
        writer.name("shopStatus").value(shopInfo.shopStatus);
        writer.name("mContractorId").value(shopInfo.contractorId);
        writer.name("docId").value(shopInfo.docId);
        writer.name("lat").value(shopInfo.lat);
        writer.name("lng").value(shopInfo.lng);
        writer.name("poi").value(shopInfo.poi);
        writer.name("shopName").value(shopInfo.shopName);
        writer.name("desc").value(shopInfo.description);

        writer.name("brand").value(shopInfo.brand);
        writer.name("logoImg").value(shopInfo.logoImg);
        writer.name("address").value(shopInfo.address);
        writer.name("contact").value(shopInfo.contact);
        writer.name("avgProduceTime").value(shopInfo.avgProduceTime);
        writer.name("bdName").value(shopInfo.bdName);
        writer.name("bdPhone").value(shopInfo.bdPhone);
        // A null list writes no shopPics key at all, and read then returns its default empty list.
        // This means null and empty both come back as an empty list. Each element is written
        // through value(String), so a null element becomes a JSON null.
        if (shopInfo.shopPics != null) {
            writer.name("shopPics");
            writer.beginArray();
            for (String item : shopInfo.shopPics) {
                writer.value(item);
            }
            writer.endArray();
        }
        writer.name("whatsApp").value(shopInfo.whatsApp);
        writer.name("complaintPhone").value(shopInfo.complaintPhone);
        writer.name("csPhone").value(shopInfo.csPhone);
        // The nested object is written by whatever adapter JsonParser2 returns for BdContactInfo.
        // When bdInfo is null the key is omitted, and read falls back to that adapter's
        // null-reader value.
        if (shopInfo.bdInfo != null) {
            writer.name("bdInfo");
            JsonParser2.getAdapter(BdContactInfo.class).write(writer, shopInfo.bdInfo);
        }
        writer.endObject();
    }

    /**
     * Builds the result in two stages. First every field is set to a default, then a single pass
     * over the object's keys overwrites whichever fields arrive with usable values. Each case
     * catches its own exception and calls skipValue so the reader stays positioned at the next
     * key. Only errors outside those cases reach the outer catch, where fromNullable decides
     * between null and the partial result.
     */
    @Override public ShopDetail read(JsonReader reader, boolean fromNullable) throws IOException {
        final ShopDetail result = new ShopDetail();
        // Defaults are "" for strings and -1 for the numeric fields, so a field whose key is
        // absent, null or malformed keeps these values. For example, {"shopId":"7"} yields shopId
        // "7", bizStatus -1 and shopName "".
        result.shopId = "";
        result.bizStatus = -1;
        result.shopStatus = -1;
        result.contractorId = "";
        result.docId = "";
        result.lat = -1;
        result.lng = -1;
        result.poi = "";
        result.shopName = "";
        result.description = "";
        result.brand = "";
        result.logoImg = "";
        result.address = "";
        result.contact = "";
        result.avgProduceTime = -1;
        result.bdName = "";
        result.bdPhone = "";
        // The list starts empty and is never replaced, so pictures are appended to it. If the
        // input repeats the shopPics key, the second array's entries are added after the first
        // array's entries.
        result.shopPics = new ArrayList<>();
        result.whatsApp = "";
        result.complaintPhone = "";
        result.csPhone = "";
        // The adapter is fetched once and used both for the default here and for parsing a nested
        // bdInfo object further down.
        TypeAdapter<BdContactInfo> bdInfoAdapter = JsonParser2.getAdapter(BdContactInfo.class);
        // The default bdInfo is whatever the BdContactInfo adapter returns when given a null
        // reader. That value stays in place unless a JSON object arrives under bdInfo.
        result.bdInfo = bdInfoAdapter.read(null);
        // A null reader is treated as an absent document, so the fully defaulted object is
        // returned without touching fromNullable.
        if (reader == null) {
            return result;
        }
        try {
            // If the current token is not an object, beginObject throws, and control jumps
            // straight to the outer catch with every field still at its default.
            reader.beginObject();
            while (reader.hasNext()) {
                // Keys may come in any order. If a key repeats, the last usable value wins for the
                // scalar fields.
                switch (reader.nextName()) {
                    case "shopId": {
                        try {
                            // A JSON null is consumed explicitly so the field keeps its "" default
                            // instead of being logged as an error. The break here leaves the
                            // switch, not the loop.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            // Gson's nextString also accepts a JSON number and returns its text,
                            // so "shopId": 123 becomes "123". A boolean, object or array throws
                            // instead and is handled by the catch.
                            result.shopId = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.shopId\n"
                                    + e.getMessage());
                            // The failed nextString did not consume the value, so skipValue
                            // removes it, whole objects and arrays included. Without this, the
                            // loop's next nextName call would land on a value instead of a name.
                            reader.skipValue();
                        }
                        break;
                    }
                    case "bizStatus": {
                        try {
                            // Numeric fields have no null branch. A JSON null makes nextInt throw,
                            // the catch logs it, and skipValue consumes the null, leaving
                            // bizStatus at -1. A quoted number such as "5" is accepted by Gson and
                            // parsed as 5.
                            result.bizStatus = reader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.bizStatus\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "shopStatus": {
                        try {
                            result.shopStatus = reader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.shopStatus\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    // The JSON key carries the "m" prefix while the Java field does not. write
                    // uses the same key, so the two stay symmetric.
                    case "mContractorId": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.contractorId = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.mContractorId\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "docId": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.docId = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.docId\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "lat": {
                        try {
                            // nextDouble accepts both integer and decimal JSON numbers, so "lat":
                            // 12 stores 12.0. A null or non-numeric value is logged and skipped,
                            // and lat stays at -1.
                            result.lat = reader.nextDouble();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.lat\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "lng": {
                        try {
                            result.lng = reader.nextDouble();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.lng\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "poi": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.poi = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.poi\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "shopName": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.shopName = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.shopName\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "desc": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.description = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.desc\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "brand": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.brand = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.brand\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "logoImg": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.logoImg = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.logoImg\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "address": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.address = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.address\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "contact": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.contact = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.contact\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "avgProduceTime": {
                        try {
                            // nextInt rejects a value with a fractional part, such as 2.5. That
                            // throws, the value is skipped, and avgProduceTime stays -1.
                            result.avgProduceTime = reader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.avgProduceTime\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "bdName": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.bdName = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.bdName\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "bdPhone": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.bdPhone = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.bdPhone\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "shopPics": {
                        try {
                            // The token is peeked once so the three shapes can be told apart:
                            // null, an array, or anything else.
                            final JsonToken jsonToken = reader.peek();
                            // Unlike the string fields, a null picture list is logged as an error
                            // before being consumed, and the list stays empty.
                            if (jsonToken == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                        + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.shopPics\n"
                                        + "Expected JSONArray but was JsonToken.NULL");
                                reader.nextNull();
                            } else if (jsonToken == JsonToken.BEGIN_ARRAY) {
                                // Each element is read separately, so one bad element does not
                                // lose the rest. For example, ["a", {}, null, "b"] yields ["a",
                                // "b"], with two errors logged.
                                reader.beginArray();
                                while (reader.hasNext()) {
                                    try {
                                        // Numbers inside the array are kept as their string form
                                        // through nextString, while nulls, booleans, objects and
                                        // arrays are rejected.
                                        result.shopPics.add(reader.nextString());
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                                + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.shopPics\n"
                                                + e.getMessage());
                                        // Skipping only the rejected element keeps the reader
                                        // inside the array, so hasNext and the endArray call below
                                        // still line up.
                                        reader.skipValue();
                                    }
                                }
                                // endArray is reached only after hasNext reports the end, so the
                                // reader is back at object level for the next key.
                                reader.endArray();
                            } else {
                                // A single string or an object under shopPics is not wrapped into
                                // a list. It is logged and skipped, and the list is left as it
                                // was.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                        + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.shopPics\n"
                                        + "Expected JSONArray but was " + jsonToken);
                                reader.skipValue();
                            }
                        } catch (Exception e) {
                            // This catch handles an exception raised outside the per-element
                            // handling, such as one from peek or from the array calls.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.shopPics\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "whatsApp": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.whatsApp = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.whatsApp\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "complaintPhone": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.complaintPhone = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.complaintPhone\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "csPhone": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.csPhone = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.csPhone\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    // bdInfo follows the same three-way split as shopPics. A null is logged and
                    // the default kept, an object is parsed by the nested adapter, and anything
                    // else is logged and skipped.
                    case "bdInfo": {
                        try {
                            final JsonToken jsonToken = reader.peek();
                            if (jsonToken == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                        + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.bdInfo\n"
                                        + "Expected JSONObject but was JsonToken.NULL");
                                reader.nextNull();
                            } else if (jsonToken == JsonToken.BEGIN_OBJECT) {
                                // The nested adapter is handed the reader positioned at the
                                // object's start. It has to consume the whole object for the next
                                // nextName call to find a name.
                                result.bdInfo = bdInfoAdapter.read(reader);
                            } else {
                                // A scalar or array under bdInfo leaves the default from the
                                // null-reader call in place.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                        + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.bdInfo\n"
                                        + "Expected JSONObject but was " + jsonToken);
                                reader.skipValue();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.business.account.common.model.ShopInfo.bdInfo\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    // Unknown keys are skipped along with their whole value, so extra server
                    // fields never disturb the recognised ones.
                    default: {
                        reader.skipValue();
                    }
                }
            }
            // Reaching endObject means the object was fully consumed, so the filled result is
            // returned regardless of fromNullable. Per-field errors alone never trigger the null
            // return.
            reader.endObject();
            return result;
        } catch (Exception e) {
            // Unrecoverable parse error: handled below
        }
        // Skip the current value; the nullable variant then yields null
        if (fromNullable) {
            // This point is reached only when something outside the per-field handling threw, for
            // example a non-object token at the start, a malformed document, or a reader
            // IOException, since the catch above takes any Exception.
            reader.skipValue();
            return null;
        }
        // For the non-nullable entry point, the caller gets the object with whatever fields were
        // filled before the failure, and defaults everywhere else.
        reader.skipValue();
        return result;
    }

    /**
     * Passes fromNullable as false, so callers of the plain Gson read always get a ShopDetail
     * back, possibly only partly filled or made entirely of defaults, unless skipValue itself
     * throws.
     */
    @Override public final ShopDetail read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
