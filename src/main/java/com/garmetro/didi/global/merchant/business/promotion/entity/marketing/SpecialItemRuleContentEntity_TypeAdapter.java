/*
 * Maps a DiscountRule to and from JSON with a long "discountValue", an optional LongRange2
 * "discountValueRange", an int "discountType" and an int array "discountValueList". Reading
 * presets discountType to -1 and the list to an empty ArrayList. It then walks the object's names
 * in whatever order they arrive and converts each field on its own, so a malformed field is logged
 * and skipped while the others still load. The range goes through the LongRange2 adapter obtained
 * from JsonParser2, both when writing and when reading. readNullable and read differ only in what
 * a failure of the whole object returns.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.marketing;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.promotion.model.LongRange2;
import app.promotion.model.DiscountRule;

import app.json2.JsonParser2;
import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class SpecialItemRuleContentEntity_TypeAdapter extends NullableTypeAdapter<DiscountRule> {

    private StringBuilder sb;

    private static final String TAG = "SpecialItemRuleContentEntity_TypeAdapterTAG";

    /**
     * Passing true makes an unreadable object come back as null.
     */
    @Override
    public DiscountRule readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }
    @Override
    public void write(JsonWriter out, DiscountRule src) throws IOException {
        if (src == null) {
            out.nullValue();
            return;
        }
        // Fields are written in a fixed order. The range and the list are left out when null
        // rather than written as null, and an omitted list reads back as the empty default.
        out.beginObject();
        out.name("discountValue");
        out.value(src.getDiscountValue());
        if (src.getDiscountValueRange() != null) {
            out.name("discountValueRange");
            TypeAdapter<LongRange2> rangeAdapter
                    = JsonParser2.getAdapter(LongRange2.class);
            rangeAdapter.write(out, src.getDiscountValueRange());
        }
        out.name("discountType");
        out.value(src.getDiscountType());
        if (src.getDiscountValueList() != null) {
            out.name("discountValueList");
            out.beginArray();
            // A boxed Integer makes Java pick the JsonWriter.value(Number) overload for each
            // element, in list order.
            for (Integer element : src.getDiscountValueList()) {
                out.value(element);
            }
            out.endArray();
        }
        out.endObject();
    }
    @Override
    public DiscountRule read(JsonReader in, boolean isRead) throws IOException {
        // Only discountType and the list get presets below. A missing discountValue or
        // discountValueRange key leaves whatever a new DiscountRule holds.
        DiscountRule model = new DiscountRule();

        // Looked up once per read, so every "discountValueRange" occurrence uses the same adapter.
        TypeAdapter<LongRange2> rangeAdapter
                = JsonParser2.getAdapter(LongRange2.class);

        // -1 remains when "discountType" is absent or cannot be read as an int.
        model.setDiscountType(-1);
        // A fresh list per model, to which array elements are appended below through
        // getDiscountValueList.
        model.setDiscountValueList(new ArrayList<>());

        // A null reader returns the preset model without parsing.
        if (in != null) {
            try {
                in.beginObject();
                JsonToken token;
                String _pName;
                while (in.hasNext()) {
                    _pName = in.nextName();
                    switch(_pName) {
                        case "discountValue":
                            try {
                                // nextLong accepts numbers and numeric strings within long range.
                                // For example, 1.5 or "x" throws, the value is skipped, and
                                // discountValue keeps its earlier value.
                                long longValue = in.nextLong();
                                model.setDiscountValue(longValue);
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleContentEntity.discountValue\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "discountValueRange":
                            try {
                                token = in.peek();
                                // A null range is consumed silently, without the log line the
                                // other object and array fields write for null.
                                if (token == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    if (token == JsonToken.BEGIN_OBJECT) {
                                        // The range is read through readNullable on the adapter
                                        // cast to RangeEntity_TypeAdapter. If the registered
                                        // LongRange2 adapter is another class, the cast throws,
                                        // and the catch below logs it and skips the object.
                                        LongRange2 obj = ((RangeEntity_TypeAdapter) rangeAdapter).readNullable(in);
                                        model.setDiscountValueRange(obj);
                                    } else {
                                        // For example "discountValueRange": 10 logs "Expected
                                        // JSONObject but was NUMBER" and skips the 10.
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleContentEntity.discountValueRange\nExpected JSONObject but was "
                                                + token);
                                        in.skipValue();
                                    }
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleContentEntity.discountValueRange\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "discountType":
                            try {
                                // A value outside int range or with a fraction throws and is
                                // skipped, leaving discountType at -1 or at an earlier readable
                                // value.
                                int intValue = in.nextInt();
                                model.setDiscountType(intValue);
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleContentEntity.discountType\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "discountValueList":
                            try {
                                token = in.peek();
                                // A null array is logged and consumed, leaving the list empty or
                                // holding values from an earlier occurrence of the key.
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleContentEntity.discountValueList\nExpected JSONArray but was JsonToken.NULL");
                                    in.nextNull();
                                } else {
                                    if (token == JsonToken.BEGIN_ARRAY) {
                                        in.beginArray();
                                        // Each element converts on its own. For example [5, "x",
                                        // 7] logs one error for "x", skips it and yields [5, 7],
                                        // and "5" as a string still counts as 5. A repeated
                                        // "discountValueList" key appends to the same list instead
                                        // of replacing it.
                                        while (in.hasNext()) {
                                            try {
                                                int i = in.nextInt();
                                                model.getDiscountValueList().add(i);
                                            } catch (Exception e) {
                                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleContentEntity.discountValueList\n"
                                                        + e.getMessage());
                                                in.skipValue();
                                            }
                                        }
                                        // Closes the array so the loop returns to the object's
                                        // next name.
                                        in.endArray();
                                    } else {
                                        // For example "discountValueList": 3 logs "Expected
                                        // JSONArray but was NUMBER" and skips the 3, leaving the
                                        // list as it was.
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleContentEntity.discountValueList\nExpected JSONArray but was "
                                                + token);
                                        in.skipValue();
                                    }
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleContentEntity.discountValueList\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        default:
                            // Unknown names are skipped along with their whole value.
                            in.skipValue();
                            break;
                    }
                }
                // Consumes the closing brace so the enclosing reader continues after this object.
                in.endObject();
            } catch (Exception e) {
                // On a structural failure, readNullable discards the partial rule and returns
                // null, while read keeps the fields parsed so far.
                if (isRead) {
                    in.skipValue();
                    model = null;
                } else {
                    in.skipValue();
                }
            }
        }
        return model;
    }
    /**
     * Delegates with false, so a failed object still returns a DiscountRule holding the defaults
     * and any fields parsed before the failure.
     */
    @Override
    public DiscountRule read(JsonReader in) throws IOException {
        return read(in, false);
    }
}
