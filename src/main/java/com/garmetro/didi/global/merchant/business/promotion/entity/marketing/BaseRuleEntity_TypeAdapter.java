/*
 * Converts a BaseRuleEntity to and from a JSON object with two nested objects, baseBudget and
 * periodSoldInfo. Each is handled by the adapter that the JsonParser2 registry returns for
 * BudgetLimit or PeriodSoldInfoEntity. Writing leaves out a null child instead of writing JSON
 * null. Reading takes the keys in any order, sets only the two known children and skips every
 * other key. Each child is read through its adapter's readNullable, so a child object that fails
 * to parse is stored as null rather than half filled. An error inside one key is logged and
 * skipped, and the keys after it are still read.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.marketing;

@app.json2.JsonClass(nullRule = 0, nullable = false)
@androidx.annotation.Keep()
public final class BaseRuleEntity_TypeAdapter extends app.json2.NullableTypeAdapter<BaseRuleEntity> {

    private StringBuilder sb;

    private final static String TAG = "BaseRuleEntity_TypeAdapterTAG";

    @Override
    public BaseRuleEntity readNullable(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
        return read(jsonReader,true);
    }


    @Override
    public void write(com.google.gson.stream.JsonWriter jsonWriter, BaseRuleEntity obj) throws java.io.IOException {
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // Only non-null children are written, so an entity without a budget produces an object
        // with no baseBudget key at all.
        if (obj.getBaseBudget() != null) {
            jsonWriter.name("baseBudget");
            com.google.gson.TypeAdapter baseBudgetAdapter = app.json2.JsonParser2.getAdapter(app.promotion.model.BudgetLimit.class);
            baseBudgetAdapter.write(jsonWriter,obj.getBaseBudget());
        }
        if (obj.getPeriodSoldInfo() != null) {
            jsonWriter.name("periodSoldInfo");
            com.google.gson.TypeAdapter periodSoldInfoAdapter = app.json2.JsonParser2.getAdapter(app.promotion.model.PeriodSoldInfoEntity.class);
            periodSoldInfoAdapter.write(jsonWriter,obj.getPeriodSoldInfo());
        }
        jsonWriter.endObject();
    }

    @Override
    public BaseRuleEntity read(com.google.gson.stream.JsonReader jsonReader, boolean isSanityCheck) throws java.io.IOException {
        BaseRuleEntity instance = new BaseRuleEntity();
        // Both child adapters are fetched once, before the key loop, and are cast below to
        // concrete adapter classes.
        com.google.gson.TypeAdapter baseBudgetAdapter = app.json2.JsonParser2.getAdapter(app.promotion.model.BudgetLimit.class);
        com.google.gson.TypeAdapter periodSoldInfoAdapter = app.json2.JsonParser2.getAdapter(app.promotion.model.PeriodSoldInfoEntity.class);
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    switch (name.hashCode()) {
                        // The label is the hash of the key name, and equals confirms the match, so
                        // another key with the same hash is skipped rather than misread.
                        case -1303936650:
                            if (name.equals("baseBudget")) {
                                try {
                                    com.google.gson.stream.JsonToken jt = jsonReader.peek();
                                    // A JSON null is consumed, and the break leaves the switch, so
                                    // baseBudget keeps whatever the new entity was created with.
                                    if (jt == com.google.gson.stream.JsonToken.NULL) {
                                        jsonReader.nextNull();
                                        break;
                                    }
                                    if (jt == com.google.gson.stream.JsonToken.BEGIN_OBJECT) {
                                        // The cast expects the registry to hand back
                                        // BudgetEntity_TypeAdapter. Any other adapter type throws
                                        // ClassCastException, which the catch below logs before
                                        // the value is skipped.
                                        instance.setBaseBudget(((BudgetEntity_TypeAdapter) baseBudgetAdapter).readNullable(jsonReader));
                                    } else {
                                        app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.BaseRuleEntity.baseBudget\nExpected JSONObject but was "+jt);
                                        jsonReader.skipValue();
                                    }
                                
                                } catch(Exception e) {
                                    // The exception's message is added to the field path, and
                                    // skipValue moves past the value so the next nextName finds a
                                    // key.
                                    app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.BaseRuleEntity.baseBudget\n"+e.getMessage());
                                    jsonReader.skipValue();
                                }
                                break;
                            } else {
                                jsonReader.skipValue();
                                break;
                            }
                        // Same handling as baseBudget, except that
                        // PeriodSoldInfoEntity_TypeAdapter reads the nested object and sets
                        // periodSoldInfo.
                        case -1678062461:
                            if (name.equals("periodSoldInfo")) {
                                try {
                                    com.google.gson.stream.JsonToken jt = jsonReader.peek();
                                    if (jt == com.google.gson.stream.JsonToken.NULL) {
                                        jsonReader.nextNull();
                                        break;
                                    }
                                    if (jt == com.google.gson.stream.JsonToken.BEGIN_OBJECT) {
                                        instance.setPeriodSoldInfo(((PeriodSoldInfoEntity_TypeAdapter) periodSoldInfoAdapter).readNullable(jsonReader));
                                    } else {
                                        app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.BaseRuleEntity.periodSoldInfo\nExpected JSONObject but was "+jt);
                                        jsonReader.skipValue();
                                    }
                                
                                } catch(Exception e) {
                                    app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.BaseRuleEntity.periodSoldInfo\n"+e.getMessage());
                                    jsonReader.skipValue();
                                }
                                break;
                            } else {
                                jsonReader.skipValue();
                                break;
                            }
                        // An unknown key's value is skipped as a whole, including any nested
                        // objects or arrays.
                        default:
                            jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
            } catch(Exception e) {
                if (isSanityCheck) {
                    jsonReader.skipValue();
                    return null;
                } else {
                    jsonReader.skipValue();
                }
            } 
        }
        return instance;
    }

    /**
     * Plain entry point: a structural failure returns the partly filled entity instead of null.
     */
    @Override
    public BaseRuleEntity read(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
        return read(jsonReader,false);
    }

}
