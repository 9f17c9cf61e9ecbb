/*
 * Maps an ItemSelectRule to and from a JSON object holding an optional LongRange2
 * "selectItemNumRange" and a "rules" array of ActivityRule objects, each handed to the adapter
 * JsonParser2 registers for its type. Reading starts from a default range, taken from the range
 * adapter's null read, and an empty rule list. It then parses fields by name, and wrong kinds or
 * unreadable elements are logged under this entity's field names and skipped. Writing emits each
 * field only when it is non-null, and readNullable and read share read(in, isRead).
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
import app.promotion.model.ActivityRule;
import app.promotion.model.ItemSelectRule;

import app.json2.JsonParser2;
import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class SpecialItemRuleEntity_TypeAdapter extends NullableTypeAdapter<ItemSelectRule> {

    private StringBuilder sb;

    private static final String TAG = "SpecialItemRuleEntity_TypeAdapterTAG";

    /**
     * Passing true means a failure of the whole object yields null.
     */
    @Override
    public ItemSelectRule readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }
    @Override
    public void write(JsonWriter out, ItemSelectRule src) throws IOException {
        if (src == null) {
            out.nullValue();
            return;
        }
        // With both fields null the output is {}, and reading that back gives the defaults from
        // read, not nulls.
        out.beginObject();
        if (src.getSelectItemNumRange() != null) {
            out.name("selectItemNumRange");
            TypeAdapter<LongRange2> rangeAdapter
                    = JsonParser2.getAdapter(LongRange2.class);
            rangeAdapter.write(out, src.getSelectItemNumRange());
        }
        if (src.getRules() != null) {
            out.name("rules");
            out.beginArray();
            // One adapter lookup serves every element of the array.
            TypeAdapter<ActivityRule> ruleAdapter
                    = JsonParser2.getAdapter(ActivityRule.class);
            // Each element is written by the ActivityRule adapter in list order, so read rebuilds
            // the list in the same order.
            for (ActivityRule element : src.getRules()) {
                ruleAdapter.write(out, element);
            }
            out.endArray();
        }
        out.endObject();
    }
    @Override
    public ItemSelectRule read(JsonReader in, boolean isRead) throws IOException {
        ItemSelectRule model = new ItemSelectRule();

        TypeAdapter<LongRange2> rangeAdapter
                = JsonParser2.getAdapter(LongRange2.class);
        // read(null) asks the range adapter for its default instance without consuming input. An
        // absent, null or non-object "selectItemNumRange" leaves this default in place.
        model.setSelectItemNumRange(rangeAdapter.read(null));
        // An empty list, so a missing or null "rules" array yields no rules rather than a null
        // list.
        model.setRules(new ArrayList<>());

        // Fetched once before parsing and reused for every element of the "rules" array.
        TypeAdapter<ActivityRule> ruleAdapter
                = JsonParser2.getAdapter(ActivityRule.class);

        // Null input returns the defaults without parsing.
        if (in != null) {
            try {
                in.beginObject();
                JsonToken token;
                String _pName;
                while (in.hasNext()) {
                    _pName = in.nextName();
                    switch(_pName) {
                        case "selectItemNumRange":
                            try {
                                token = in.peek();
                                // A null range is logged and consumed, and the default range
                                // stays.
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleEntity.selectItemNumRange\nExpected JSONObject but was JsonToken.NULL");
                                    in.nextNull();
                                } else {
                                    if (token == JsonToken.BEGIN_OBJECT) {
                                        LongRange2 obj = rangeAdapter.read(in);
                                        model.setSelectItemNumRange(obj);
                                    } else {
                                        // For example "selectItemNumRange": "1-5" logs "Expected
                                        // JSONObject but was STRING" and skips the string.
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleEntity.selectItemNumRange\nExpected JSONObject but was "
                                                + token);
                                        in.skipValue();
                                    }
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleEntity.selectItemNumRange\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "rules":
                            try {
                                token = in.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleEntity.rules\nExpected JSONArray but was JsonToken.NULL");
                                    in.nextNull();
                                } else {
                                    if (token == JsonToken.BEGIN_ARRAY) {
                                        in.beginArray();
                                        // Elements are appended in array order. An exception that
                                        // escapes the element adapter is logged and only that
                                        // element is skipped, so the remaining rules still load.
                                        while (in.hasNext()) {
                                            try {
                                                ActivityRule rule = ruleAdapter.read(in);
                                                // A repeated "rules" key adds to this same list
                                                // instead of replacing it.
                                                model.getRules().add(rule);
                                            } catch (Exception e) {
                                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleEntity.rules\n"
                                                        + e.getMessage());
                                                in.skipValue();
                                            }
                                        }
                                        // Closes the array before the loop reads the object's next
                                        // name.
                                        in.endArray();
                                    } else {
                                        // For example "rules": {} logs "Expected JSONArray but was
                                        // BEGIN_OBJECT" and skips the object, leaving the list
                                        // empty.
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleEntity.rules\nExpected JSONArray but was "
                                                + token);
                                        in.skipValue();
                                    }
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleEntity.rules\n"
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
                // On a structural failure, readNullable returns null, while read returns the
                // partly filled model once the value is skipped.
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
     * Delegates with false, so a failed object still returns the defaults plus whatever was parsed
     * before the failure.
     */
    @Override
    public ItemSelectRule read(JsonReader in) throws IOException {
        return read(in, false);
    }
}
