/*
 * Maps a SpecialItemRuleRequestEntity to and from JSON with an ActivityRule under "rule" and a
 * string array under "itemIDs", a key spelled differently from the itemIds accessors. The rule
 * goes through the adapter JsonParser2 registers for ActivityRule, while the IDs are written and
 * read directly as strings. Reading presets the rule from that adapter's null read and the IDs to
 * an empty list, then overwrites or appends by field name. Anything of the wrong kind is logged
 * and skipped so the rest of the object still loads.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.marketing;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.promotion.model.ActivityRule;

import app.json2.JsonParser2;
import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class SpecialItemRuleRequestEntity_TypeAdapter extends NullableTypeAdapter<SpecialItemRuleRequestEntity> {

    private StringBuilder sb;

    private static final String TAG = "SpecialItemRuleRequestEntity_TypeAdapterTAG";

    /**
     * Passing true makes an unreadable object come back as null.
     */
    @Override
    public SpecialItemRuleRequestEntity readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }
    @Override
    public void write(JsonWriter out, SpecialItemRuleRequestEntity src) throws IOException {
        if (src == null) {
            out.nullValue();
            return;
        }
        // An absent rule or ID list is left out of the output rather than written as null, and
        // reading such output restores the defaults set in read.
        out.beginObject();
        if (src.getRule() != null) {
            out.name("rule");
            TypeAdapter<ActivityRule> ruleAdapter
                    = JsonParser2.getAdapter(ActivityRule.class);
            ruleAdapter.write(out, src.getRule());
        }
        if (src.getItemIds() != null) {
            // read matches this exact key, because a switch on strings is case-sensitive: an
            // incoming "itemIds" would fall to the default branch and be skipped.
            out.name("itemIDs");
            out.beginArray();
            // Each ID is written as a JSON string in list order, and read appends them back in
            // that order.
            for (String element : src.getItemIds()) {
                out.value(element);
            }
            out.endArray();
        }
        out.endObject();
    }
    @Override
    public SpecialItemRuleRequestEntity read(JsonReader in, boolean isRead) throws IOException {
        SpecialItemRuleRequestEntity model = new SpecialItemRuleRequestEntity();

        // One lookup serves both the default and any "rule" value parsed below.
        TypeAdapter<ActivityRule> ruleAdapter
                = JsonParser2.getAdapter(ActivityRule.class);
        // A null reader yields the ActivityRule adapter's default rule without consuming input. It
        // stays when "rule" is absent, null or not an object.
        model.setRule(ruleAdapter.read(null));
        // An empty list, so a request without "itemIDs" reads as no IDs rather than a null list.
        model.setItemIds(new ArrayList<>());

        // Null input returns the defaults without parsing.
        if (in != null) {
            try {
                in.beginObject();
                JsonToken token;
                String _pName;
                while (in.hasNext()) {
                    _pName = in.nextName();
                    switch(_pName) {
                        case "rule":
                            try {
                                token = in.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleRequestEntity.rule\nExpected JSONObject but was JsonToken.NULL");
                                    // A null rule is logged and consumed, keeping the default
                                    // rule.
                                    in.nextNull();
                                } else {
                                    if (token == JsonToken.BEGIN_OBJECT) {
                                        ActivityRule obj = ruleAdapter.read(in);
                                        model.setRule(obj);
                                    } else {
                                        // For example "rule": [] logs "Expected JSONObject but was
                                        // BEGIN_ARRAY" and skips the array.
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleRequestEntity.rule\nExpected JSONObject but was "
                                                + token);
                                        in.skipValue();
                                    }
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleRequestEntity.rule\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "itemIDs":
                            try {
                                token = in.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleRequestEntity.itemIDs\nExpected JSONArray but was JsonToken.NULL");
                                    in.nextNull();
                                } else {
                                    if (token == JsonToken.BEGIN_ARRAY) {
                                        in.beginArray();
                                        while (in.hasNext()) {
                                            try {
                                                // nextString also returns a number as its text, so
                                                // ["a1", 42] yields "a1" and "42". A null, object or
                                                // array element throws, is logged and skipped, so
                                                // [null, "x"] yields only "x".
                                                String str = in.nextString();
                                                // A repeated "itemIDs" key appends to the same list,
                                                // and duplicate IDs are kept.
                                                model.getItemIds().add(str);
                                            } catch (Exception e) {
                                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleRequestEntity.itemIDs\n"
                                                        + e.getMessage());
                                                in.skipValue();
                                            }
                                        }
                                        // Closes the array before the loop reads the object's next
                                        // name.
                                        in.endArray();
                                    } else {
                                        // For example "itemIDs": "a,b" logs "Expected JSONArray
                                        // but was STRING" and skips it, leaving the list empty.
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleRequestEntity.itemIDs\nExpected JSONArray but was "
                                                + token);
                                        in.skipValue();
                                    }
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleRequestEntity.itemIDs\n"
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
                // On a structural failure, readNullable discards the partial request and returns
                // null, while read returns it with whatever was parsed.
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
     * Delegates with false, so a failed object still returns a request holding the defaults and
     * any fields parsed before the failure.
     */
    @Override
    public SpecialItemRuleRequestEntity read(JsonReader in) throws IOException {
        return read(in, false);
    }
}
