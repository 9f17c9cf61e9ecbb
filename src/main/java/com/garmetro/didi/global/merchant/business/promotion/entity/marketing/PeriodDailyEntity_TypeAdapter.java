/*
 * Converts a DayRule to and from a JSON object with two nested objects: budget, read as a
 * BudgetLimit, and duration, read as a TimeRange. Writing looks up the registry's adapter for each
 * non-null child and leaves out null children. Reading walks the keys in any order and hands each
 * child object to the matching concrete adapter's readNullable. A child that fails structurally is
 * therefore stored as null. Per-key errors are logged and skipped so that later keys still load.
 * The PeriodSoldInfoEntity adapter reads each element of its dayType array through the adapter
 * registered for DayRule.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.marketing;

@app.json2.JsonClass(nullRule = 0, nullable = false)
@androidx.annotation.Keep()
public final class PeriodDailyEntity_TypeAdapter extends app.json2.NullableTypeAdapter<app.promotion.model.DayRule> {

    private StringBuilder sb;

    private final static String TAG = "PeriodDailyEntity_TypeAdapterTAG";

    @Override
    public app.promotion.model.DayRule readNullable(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
        return read(jsonReader,true);
    }


    @Override
    public void write(com.google.gson.stream.JsonWriter jsonWriter, app.promotion.model.DayRule obj) throws java.io.IOException {
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // A null budget or duration is left out entirely, so the key is absent rather than null in
        // the output.
        if (obj.getBudget() != null) {
            jsonWriter.name("budget");
            com.google.gson.TypeAdapter budgetAdapter = app.json2.JsonParser2.getAdapter(app.promotion.model.BudgetLimit.class);
            budgetAdapter.write(jsonWriter,obj.getBudget());
        }
        if (obj.getDuration() != null) {
            jsonWriter.name("duration");
            com.google.gson.TypeAdapter durationAdapter = app.json2.JsonParser2.getAdapter(app.promotion.model.TimeRange.class);
            durationAdapter.write(jsonWriter,obj.getDuration());
        }
        jsonWriter.endObject();
    }

    @Override
    public app.promotion.model.DayRule read(com.google.gson.stream.JsonReader jsonReader, boolean isSanityCheck) throws java.io.IOException {
        app.promotion.model.DayRule instance = new app.promotion.model.DayRule();
        // Adapters are looked up once per read, before the loop, and are then cast to their
        // concrete classes.
        com.google.gson.TypeAdapter budgetAdapter = app.json2.JsonParser2.getAdapter(app.promotion.model.BudgetLimit.class);
        com.google.gson.TypeAdapter durationAdapter = app.json2.JsonParser2.getAdapter(app.promotion.model.TimeRange.class);
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    switch (name.hashCode()) {
                        // The label is the hash of the key name, and equals confirms it, so a
                        // colliding key is skipped instead of being taken as budget.
                        case -1378177211:
                            if (name.equals("budget")) {
                                try {
                                    com.google.gson.stream.JsonToken jt = jsonReader.peek();
                                    // A JSON null is consumed, and the break leaves the switch
                                    // without calling setBudget, so the field keeps its
                                    // constructor value.
                                    if (jt == com.google.gson.stream.JsonToken.NULL) {
                                        jsonReader.nextNull();
                                        break;
                                    }
                                    if (jt == com.google.gson.stream.JsonToken.BEGIN_OBJECT) {
                                        // The cast expects BudgetEntity_TypeAdapter from the
                                        // registry. If another adapter comes back, the
                                        // ClassCastException is caught below, logged and the value
                                        // skipped.
                                        instance.setBudget(((BudgetEntity_TypeAdapter) budgetAdapter).readNullable(jsonReader));
                                    } else {
                                        app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodDailyEntity.budget\nExpected JSONObject but was "+jt);
                                        jsonReader.skipValue();
                                    }
                                
                                } catch(Exception e) {
                                    app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodDailyEntity.budget\n"+e.getMessage());
                                    jsonReader.skipValue();
                                }
                                break;
                            } else {
                                jsonReader.skipValue();
                                break;
                            }
                        // Same steps as budget, with PeriodDurationEntity_TypeAdapter reading the
                        // nested object into duration.
                        case -1992012396:
                            if (name.equals("duration")) {
                                try {
                                    com.google.gson.stream.JsonToken jt = jsonReader.peek();
                                    if (jt == com.google.gson.stream.JsonToken.NULL) {
                                        jsonReader.nextNull();
                                        break;
                                    }
                                    if (jt == com.google.gson.stream.JsonToken.BEGIN_OBJECT) {
                                        // Through readNullable, a duration whose object cannot be
                                        // parsed is set to null. If parsing succeeds, begin and
                                        // end default to empty strings when missing.
                                        instance.setDuration(((PeriodDurationEntity_TypeAdapter) durationAdapter).readNullable(jsonReader));
                                    } else {
                                        app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodDailyEntity.duration\nExpected JSONObject but was "+jt);
                                        jsonReader.skipValue();
                                    }
                                
                                } catch(Exception e) {
                                    app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodDailyEntity.duration\n"+e.getMessage());
                                    jsonReader.skipValue();
                                }
                                break;
                            } else {
                                jsonReader.skipValue();
                                break;
                            }
                        // An unknown key is skipped together with its whole value.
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
     * This is the path the dayType array loop uses, so a malformed day object yields a partly
     * filled rule here rather than null.
     */
    @Override
    public app.promotion.model.DayRule read(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
        return read(jsonReader,false);
    }

}
