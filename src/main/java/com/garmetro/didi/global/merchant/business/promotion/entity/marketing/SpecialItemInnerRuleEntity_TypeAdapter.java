/*
 * Maps an ActivityRule to and from a JSON object with an int "type" and an object "content", and
 * hands content to whatever adapter JsonParser2 registers for DiscountRule. Reading starts from a
 * preset model: type is -1 and content comes from that adapter's default read. Fields are then
 * overwritten as their names arrive, and a value of the wrong kind is logged and skipped so the
 * rest still loads. readNullable and read share read(in, isRead) and differ only in what a failure
 * of the whole object returns.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.marketing;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.promotion.model.ActivityRule;
import app.promotion.model.DiscountRule;

import app.json2.JsonParser2;
import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class SpecialItemInnerRuleEntity_TypeAdapter extends NullableTypeAdapter<ActivityRule> {

    private StringBuilder sb;

    private static final String TAG = "SpecialItemInnerRuleEntity_TypeAdapterTAG";
    /**
     * Passing true makes a failure of the whole object return null instead of a defaulted model.
     */
    @Override
    public ActivityRule readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }
    @Override
    public void write(JsonWriter out, ActivityRule src) throws IOException {
        // A null rule becomes JSON null rather than an empty object.
        if (src == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // "type" is written for every non-null rule, but "content" is left out when null, so such
        // output reads back with the default content from read(null), not null.
        out.name("type");
        out.value(src.getType());
        if (src.getContent() != null) {
            out.name("content");
            TypeAdapter<DiscountRule> contentAdapter
                    = JsonParser2.getAdapter(DiscountRule.class);
            contentAdapter.write(out, src.getContent());
        }
        out.endObject();
    }
    @Override
    public ActivityRule read(JsonReader in, boolean isRead) throws IOException {
        ActivityRule model = new ActivityRule();
        // -1 is kept when "type" is missing or cannot be read as an int.
        model.setType(-1);
        TypeAdapter<DiscountRule> contentAdapter
                = JsonParser2.getAdapter(DiscountRule.class);
        // A null reader asks the DiscountRule adapter for its default instance without consuming
        // input. A "content" key that is absent, null or not an object leaves this default in
        // place.
        model.setContent(contentAdapter.read(null));
        // Null input skips parsing and returns the preset model, and the read(null) default calls
        // rely on this.
        if (in != null) {
            try {
                in.beginObject();
                JsonToken token;
                String _pName;
                while (in.hasNext()) {
                    _pName = in.nextName();
                    switch(_pName) {
                        case "type":
                            try {
                                // nextInt also accepts a quoted number such as "7", but 7.5 or
                                // "abc" throw, and the catch skips that value so the loop lands on
                                // the next name. For example {"type":"abc"} leaves -1, and with a
                                // repeated "type" key the last readable one wins.
                                int intValue = in.nextInt();
                                model.setType(intValue);
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemInnerRuleEntity.type\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "content":
                            try {
                                token = in.peek();
                                // A JSON null is logged and consumed, keeping the default content.
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemInnerRuleEntity.content\nExpected JSONObject but was JsonToken.NULL");
                                    in.nextNull();
                                } else {
                                    if (token == JsonToken.BEGIN_OBJECT) {
                                        DiscountRule obj = contentAdapter.read(in);
                                        model.setContent(obj);
                                    } else {
                                        // For example "content": [1] logs "Expected JSONObject but
                                        // was BEGIN_ARRAY" and the whole array is skipped.
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemInnerRuleEntity.content\nExpected JSONObject but was "
                                                + token);
                                        in.skipValue();
                                    }
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemInnerRuleEntity.content\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        // Unknown names are skipped together with their whole value, however
                        // deeply nested.
                        default:
                            in.skipValue();
                            break;
                    }
                }
                // Consumes the closing brace so the caller's reader sits just after this object.
                in.endObject();
            } catch (Exception e) {
                // Reached when the value is not an object at all or the reader fails between
                // fields. For example, a bare 5 makes beginObject throw and skipValue consumes the
                // 5; readNullable then returns null, while read returns the preset model.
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
     * Plain Gson entry point: it delegates with false, so a failed object gives back the
     * defaulted, partly filled model rather than null.
     */
    @Override
    public ActivityRule read(JsonReader in) throws IOException {
        return read(in, false);
    }
}
