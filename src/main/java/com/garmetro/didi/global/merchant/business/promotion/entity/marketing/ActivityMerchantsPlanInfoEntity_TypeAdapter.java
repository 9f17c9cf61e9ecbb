/*
 * Converts PlanInfo objects to and from JSON objects with Gson's streaming JsonWriter and
 * JsonReader, mapping each property to a fixed key. Several keys differ from the property names,
 * such as merchantsPlanId for planId and actSubsidyDisplay for subsidyDisplay. Reading first fills
 * a new PlanInfo with defaults and with nested objects taken from their own adapters, then
 * overwrites only the keys found in the input; a bad field value is logged and skipped instead of
 * ending the parse. Nested PlanMaterial, ActRules, ActRulesDisplay and SubsidyRule values go
 * through adapters looked up via JsonParser2, and write and read must keep the same key strings
 * for output to read back.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.marketing;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.promotion.model.ActRules;
import app.promotion.model.ActRulesDisplay;
import app.promotion.model.PlanInfo;
import app.promotion.model.PlanMaterial;
import app.promotion.model.SubsidyRule;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

/**
 * Every read builds a new PlanInfo and every write looks its nested adapters up afresh, so one
 * instance can serve many reads and writes.
 */
@JsonClass(nullRule = 0,nullable = false)
@Keep

public final class ActivityMerchantsPlanInfoEntity_TypeAdapter extends NullableTypeAdapter<PlanInfo> {
    private StringBuilder sb;

    private static final String TAG="ActivityMerchantsPlanInfoEntity_TypeAdapterTAG";


    /**
     * Entry point for callers that accept a missing object: when the outer object cannot be
     * parsed, for example a JSON null where an object is expected, this returns null rather than a
     * default-filled PlanInfo.
     */
    @Override
    public PlanInfo readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * Writes every scalar key even when its value is null, but leaves a nested object's key out
     * altogether when that object is null, so anything reading this output must treat the four
     * object keys as optional.
     */
    @Override
    public void write(JsonWriter jsonWriter, PlanInfo planInfo) throws IOException{
        // A null PlanInfo becomes a JSON null rather than an empty object.
        if (planInfo == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // String类型处理
        String planId = planInfo.getPlanId();
        // The key is merchantsPlanId, not planId; read matches the same string, so renaming it on
        // one side only would leave the property at its default after a round trip.
        jsonWriter.name("merchantsPlanId").value(planId);

        // int类型处理
        int status = planInfo.getStatus();
        // Written as a JSON number; read gives -1 when the key is absent, so a written -1 cannot
        // be told apart from a missing status.
        jsonWriter.name("status").value(status);

        // String类型处理
        String planStartTime = planInfo.getPlanStartTime();
        // A null string goes through value(String), which Gson writes as a JSON null; read
        // consumes that null and keeps its empty-string default, so null comes back as "".
        jsonWriter.name("merchantsPlanStartTime").value(planStartTime);

        // String类型处理
        String planEndTime = planInfo.getPlanEndTime();
        jsonWriter.name("merchantsPlanEndTime").value(planEndTime);

        // String类型处理
        String planStartTimeDisplay = planInfo.getPlanStartTimeDisplay();
        jsonWriter.name("merchantsPlanStartTimeDisplay").value(planStartTimeDisplay);

        // String类型处理
        String planEndTimeDisplay = planInfo.getPlanEndTimeDisplay();
        jsonWriter.name("merchantsPlanEndTimeDisplay").value(planEndTimeDisplay);

        // String类型处理
        String actStartTime = planInfo.getActStartTime();
        jsonWriter.name("actStartTime").value(actStartTime);

        // String类型处理
        String actEndTime = planInfo.getActEndTime();
        jsonWriter.name("actEndTime").value(actEndTime);

        // String类型处理
        String actTimeDisplay = planInfo.getActTimeDisplay();
        jsonWriter.name("actTimeDisplay").value(actTimeDisplay);

        // String类型处理
        String actPeriodDisplay = planInfo.getActPeriodDisplay();
        jsonWriter.name("actPeriodDisplay").value(actPeriodDisplay);

        // String类型处理
        String actName = planInfo.getActName();
        jsonWriter.name("actName").value(actName);

        // int类型处理
        int actType = planInfo.getActType();
        // Written as a number like status, including the -1 that read uses as its default.
        jsonWriter.name("actType").value(actType);

        // String类型处理
        String actTypeDisplay = planInfo.getActTypeDisplay();
        jsonWriter.name("actTypeDisplay").value(actTypeDisplay);

        // 对象处理
        PlanMaterial planMaterial = planInfo.getPlanMaterial();
        // Only a non-null material is written, so the key is never followed by a null, which read
        // would log as an error.
        if (planMaterial != null) {
            jsonWriter.name("merchantsPlanMaterial");
            // The name must be written before this call because the nested adapter writes only the
            // value that follows it.
            JsonParser2.getAdapter(PlanMaterial.class).write(jsonWriter, planMaterial);
        }

        // 对象处理
        ActRules actRules = planInfo.getActRules();
        if (actRules != null) {
            jsonWriter.name("actRules");
            JsonParser2.getAdapter(ActRules.class).write(jsonWriter, actRules);
        }

        // 对象处理
        ActRulesDisplay actRulesDisplay = planInfo.getActRulesDisplay();
        if (actRulesDisplay != null) {
            jsonWriter.name("actRulesDisplay");
            JsonParser2.getAdapter(ActRulesDisplay.class).write(jsonWriter, actRulesDisplay);
        }

        // 对象处理
        SubsidyRule subsidyRule = planInfo.getActSubsidyRule();
        // Written under actSubsidyRule and, like the other nested objects, left out when null.
        if (subsidyRule != null) {
            jsonWriter.name("actSubsidyRule");
            JsonParser2.getAdapter(SubsidyRule.class).write(jsonWriter, subsidyRule);
        }

        // String类型处理
        String subsidyDisplay = planInfo.getSubsidyDisplay();
        // Stored as subsidyDisplay but written under actSubsidyDisplay, the key read matches.
        jsonWriter.name("actSubsidyDisplay").value(subsidyDisplay);

        // String类型处理
        String profit = planInfo.getProfit();
        // Written like the other strings; read gives profit no default, so when the key is absent
        // profit keeps whatever the PlanInfo constructor sets.
        jsonWriter.name("profit").value(profit);

        // String类型处理
        String currency = planInfo.getCurrency();
        jsonWriter.name("currency").value(currency);

        jsonWriter.endObject();
    }

    /**
     * Strict entry point: a malformed outer object yields a PlanInfo holding the defaults plus any
     * fields parsed before the failure, never null.
     */
    @Override
    public PlanInfo read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    /**
     * Parses in two phases: first all properties except profit get a default, then a single pass
     * over the object's keys overwrites the ones present. Missing keys, keys in any order and
     * unknown keys therefore still leave a complete object, and a repeated key is simply applied
     * again, so its last occurrence wins.
     */
    @Override
    public PlanInfo read(JsonReader reader, boolean nullable) throws IOException{

        PlanInfo planInfo = new PlanInfo();

        // Scalar defaults are "" for text and -1 for integers; for example the input {"status":3}
        // yields status 3, planId "" and actType -1.
        String defaultString = "";
        planInfo.setPlanId(defaultString);

        int defaultInt = -1;
        planInfo.setStatus(defaultInt);

        defaultString = "";
        planInfo.setPlanStartTime(defaultString);

        defaultString = "";
        planInfo.setPlanEndTime(defaultString);

        defaultString = "";
        planInfo.setPlanStartTimeDisplay(defaultString);

        defaultString = "";
        planInfo.setPlanEndTimeDisplay(defaultString);

        defaultString = "";
        planInfo.setActStartTime(defaultString);

        defaultString = "";
        planInfo.setActEndTime(defaultString);

        defaultString = "";
        planInfo.setActTimeDisplay(defaultString);

        defaultString = "";
        planInfo.setActPeriodDisplay(defaultString);

        defaultString = "";
        planInfo.setActName(defaultString);

        defaultInt = -1;
        planInfo.setActType(defaultInt);

        defaultString = "";
        planInfo.setActTypeDisplay(defaultString);

        // Each nested adapter is fetched once and kept in a local so the key loop below reuses it.
        // Calling read with a null reader supplies the starting value; the adapters in this
        // document skip all parsing for a null reader and return their default object, so nested
        // properties start non-null only when the nested adapter does the same.
        TypeAdapter materialAdapter = JsonParser2.getAdapter(PlanMaterial.class);
        // The raw TypeAdapter returns Object, hence the casts; value is reused as scratch for
        // every nested read below.
        Object value = materialAdapter.read(null);
        planInfo.setPlanMaterial((PlanMaterial) value);

        TypeAdapter rulesAdapter = JsonParser2.getAdapter(ActRules.class);
        value = rulesAdapter.read(null);
        planInfo.setActRules((ActRules) value);

        TypeAdapter rulesDisplayAdapter = JsonParser2.getAdapter(ActRulesDisplay.class);
        value = rulesDisplayAdapter.read(null);
        planInfo.setActRulesDisplay((ActRulesDisplay) value);

        TypeAdapter subsidyRuleAdapter = JsonParser2.getAdapter(SubsidyRule.class);
        value = subsidyRuleAdapter.read(null);
        planInfo.setActSubsidyRule((SubsidyRule) value);

        // subsidyDisplay and currency get their "" defaults after the nested objects; profit gets
        // none.
        defaultString = "";
        planInfo.setSubsidyDisplay(defaultString);

        defaultString = "";
        planInfo.setCurrency(defaultString);
        // A null reader skips parsing and returns the default-filled object, the same path the
        // nested calls above use on their adapters.
        if(reader!=null){
            try {
                // Throws if the next token is not an object start, for example a JSON null or an
                // array; control then jumps to the outer catch, which consumes that value.
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // Each known key selects one setter, and each case has its own try so that one
                    // bad value is logged and skipped while the remaining keys are still read.
                    switch (name) {
                        case "merchantsPlanId":
                            try{
                                // A JSON null is consumed and leaves the "" default; without
                                // nextNull the reader would stay on the null and the next nextName
                                // would throw.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    // Gson's nextString also accepts a JSON number and returns its
                                    // text, so {"merchantsPlanId":123} stores "123"; an object or
                                    // array throws and goes to the catch.
                                    String stringValue = reader.nextString();
                                    planInfo.setPlanId(stringValue);

                                }
                                break;
                            }catch (Exception e){
                                // The log names the field by entity class and key; skipValue then
                                // consumes the failed value so the loop resumes at the next key.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.merchantsPlanId"+"\n"+e.getMessage());
                                reader.skipValue();
                                break;
                            }

                        case "status":
                            try{
                                // nextInt throws on null, on a fraction such as 3.5 and on text
                                // that is not an integer, so those cases land in the catch and
                                // status stays -1; a quoted integer such as "3" is parsed and
                                // accepted.
                                int intValue = reader.nextInt();
                                planInfo.setStatus(intValue);

                                break;
                            }catch (Exception e){
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.status"+"\n"+e.getMessage());
                                // Consumes the rejected value; for a null status this reads the
                                // null itself, leaving the reader on the next key.
                                reader.skipValue();
                                break;
                            }

                        // Kept as plain text: no date parsing happens here, so any string is
                        // stored unchanged.
                        case "merchantsPlanStartTime":
                            try{
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    String stringValue = reader.nextString();
                                    planInfo.setPlanStartTime(stringValue);
                                }
                                break;

                            }catch (Exception e){
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.merchantsPlanStartTime"+"\n"+e.getMessage());
                                reader.skipValue();
                                break;
                            }

                        case "merchantsPlanEndTime":
                            try{
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    String stringValue = reader.nextString();
                                    planInfo.setPlanEndTime(stringValue);

                                }
                                break;
                            }catch (Exception e){
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.merchantsPlanEndTime"+"\n"+e.getMessage());
                                reader.skipValue();
                                break;
                            }

                        case "merchantsPlanStartTimeDisplay":
                            try{
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    String stringValue = reader.nextString();
                                    planInfo.setPlanStartTimeDisplay(stringValue);

                                }
                                break;
                            }catch (Exception e){
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.merchantsPlanStartTimeDisplay"+"\n"+e.getMessage());
                                reader.skipValue();
                                break;
                            }

                        case "merchantsPlanEndTimeDisplay":
                            try{
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    String stringValue = reader.nextString();
                                    planInfo.setPlanEndTimeDisplay(stringValue);
                                }
                                break;
                            }catch (Exception e){
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.merchantsPlanEndTimeDisplay"+"\n"+e.getMessage());
                                reader.skipValue();
                                break;
                            }

                        case "actStartTime":
                            try{
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    String stringValue = reader.nextString();
                                    planInfo.setActStartTime(stringValue);

                                }
                                break;
                            }catch (Exception e){
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.actStartTime"+"\n"+e.getMessage());
                                reader.skipValue();
                                break;
                            }

                        case "actEndTime":
                            try{
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    String stringValue = reader.nextString();
                                    planInfo.setActEndTime(stringValue);
                                }
                                break;
                            }catch (Exception e){
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.actEndTime"+"\n"+e.getMessage());
                                reader.skipValue();
                                break;
                            }

                        case "actTimeDisplay":
                            try{
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    String stringValue = reader.nextString();
                                    planInfo.setActTimeDisplay(stringValue);
                                }
                                break;
                            }catch (Exception e){
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.actTimeDisplay"+"\n"+e.getMessage());
                                reader.skipValue();
                                break;
                            }

                        case "actPeriodDisplay":
                            try{
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    String stringValue = reader.nextString();
                                    planInfo.setActPeriodDisplay(stringValue);
                                }
                                break;
                            }catch (Exception e){
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.actPeriodDisplay"+"\n"+e.getMessage());
                                reader.skipValue();
                                break;
                            }

                        case "actName":
                            try{
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    String stringValue = reader.nextString();
                                    planInfo.setActName(stringValue);
                                }
                                break;
                            }catch (Exception e){
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.actName"+"\n"+e.getMessage());
                                reader.skipValue();
                                break;
                            }

                        // Parsed exactly like status, keeping -1 on any failure.
                        case "actType":
                            try{
                                int intValue = reader.nextInt();
                                planInfo.setActType(intValue);
                                break;
                            }catch (Exception e){
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.actType"+"\n"+e.getMessage());
                                reader.skipValue();
                                break;
                            }

                        case "actTypeDisplay":
                            try{
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    String stringValue = reader.nextString();
                                    planInfo.setActTypeDisplay(stringValue);
                                }     break;
                            }catch (Exception e){
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.actTypeDisplay"+"\n"+e.getMessage());
                                reader.skipValue();
                                break;
                            }

                        // Nested object keys accept only an object: a null is consumed but logged
                        // as an error, unlike the string keys, which accept null quietly, and the
                        // default material from setup is kept.
                        case "merchantsPlanMaterial":
                            try{
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.merchantsPlanMaterial"+"\nExpected JSONObject but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_OBJECT) {
                                    // Reuses the adapter fetched during setup and replaces the
                                    // default material; the nested read must consume the whole
                                    // object for the loop to continue at the next key.
                                    value = materialAdapter.read(reader);
                                    planInfo.setPlanMaterial((PlanMaterial) value);
                                } else {
                                    // Any other token, such as a string or an array, is logged
                                    // with its token type and skipped.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.merchantsPlanMaterial"+"\nExpected JSONObject but was "+ token);
                                    reader.skipValue();
                                }
                                break;

                            }catch (Exception e){
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.merchantsPlanMaterial"+"\n"+e.getMessage());
                                reader.skipValue();
                                break;
                            }


                        // Same object-only handling as merchantsPlanMaterial, using rulesAdapter.
                        case "actRules":
                            try{
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.actRules"+"\nExpected JSONObject but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_OBJECT) {
                                    value = rulesAdapter.read(reader);
                                    planInfo.setActRules((ActRules) value);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.actRules"+"\nExpected JSONObject but was "+ token);
                                    reader.skipValue();
                                }
                                break;
                            }catch (Exception e){
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.actRules"+"\n"+e.getMessage());
                                reader.skipValue();
                                break;
                            }


                        // Same object-only handling, using rulesDisplayAdapter.
                        case "actRulesDisplay":
                            try{
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.actRulesDisplay"+"\nExpected JSONObject but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_OBJECT) {
                                    value = rulesDisplayAdapter.read(reader);
                                    planInfo.setActRulesDisplay((ActRulesDisplay) value);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.actRulesDisplay"+"\nExpected JSONObject but was "+ token);
                                    reader.skipValue();
                                }
                                break;
                            }catch (Exception e){
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.actRulesDisplay"+"\n"+e.getMessage());
                                reader.skipValue();
                                break;
                            }


                        // Same object-only handling, using subsidyRuleAdapter.
                        case "actSubsidyRule":
                            try{
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.actSubsidyRule"+"\nExpected JSONObject but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_OBJECT) {
                                    value = subsidyRuleAdapter.read(reader);
                                    planInfo.setActSubsidyRule((SubsidyRule) value);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.actSubsidyRule"+"\nExpected JSONObject but was "+ token);
                                    reader.skipValue();
                                    break;
                                }     break;
                            }catch (Exception e){
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.actSubsidyRule"+"\n"+e.getMessage());
                                reader.skipValue();
                                break;
                            }


                        // Sets subsidyDisplay from the actSubsidyDisplay key, the same key write
                        // emits.
                        case "actSubsidyDisplay":
                            try{
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    String stringValue = reader.nextString();
                                    planInfo.setSubsidyDisplay(stringValue);
                                }
                                break;
                            }catch (Exception e){
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.actSubsidyDisplay"+"\n"+e.getMessage());
                                reader.skipValue();
                                break;
                            }

                        // The only place reading sets profit; without this key profit keeps the
                        // constructor's value rather than "".
                        case "profit":
                            try{
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    String stringValue = reader.nextString();
                                    planInfo.setProfit(stringValue);
                                }
                                break;
                            }catch (Exception e){
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.profit"+"\n"+e.getMessage());
                                reader.skipValue();
                                break;
                            }

                        // currency stays "" when absent or null; the text is stored without any
                        // check of its content.
                        case "currency":
                            try{
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    String stringValue = reader.nextString();
                                    planInfo.setCurrency(stringValue);

                                }
                                break;
                            }catch (Exception e){
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanInfoEntity.currency"+"\n"+e.getMessage());
                                reader.skipValue();
                                break;
                            }
                        // Keys not listed above are skipped together with their values, so extra
                        // keys do not break parsing.
                        default:
                            reader.skipValue();
                            break;
                    }

                }
                // Consumes the closing brace so the caller's reader continues after this object.
                reader.endObject();
            }catch (Exception e){
                // Failures outside a field's own try end here, and the nullable flag decides the
                // result: readNullable gets null, read gets the object as filled so far. For a
                // JSON null input, beginObject throws, skipValue consumes that null, and read
                // returns an all-default PlanInfo while readNullable returns null.
                if(nullable)
                {
                    reader.skipValue();
                    return null;

                }else{
                    reader.skipValue();
                }
            }
        }
        // Returned even when the input held no keys at all.
        return planInfo;
    }
}
