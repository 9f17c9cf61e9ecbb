/*
 * Converts a subsidy rule to and from a JSON object whose only key is subsidyAmount, using Gson's
 * streaming reader and writer. Both public read entry points call the two-argument read. They
 * differ only when the object's structure cannot be parsed: the nullable path gives null, and the
 * plain path gives whatever was filled in so far.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.marketing;

@app.json2.JsonClass(nullRule = 0, nullable = false)
@androidx.annotation.Keep()
public final class ActivitySubsidyRuleEntity_TypeAdapter extends app.json2.NullableTypeAdapter<app.promotion.model.SubsidyRule> {

    private StringBuilder sb;

    private final static String TAG = "ActivitySubsidyRuleEntity_TypeAdapterTAG";

    @Override
    public app.promotion.model.SubsidyRule readNullable(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
        return read(jsonReader,true);
    }


    @Override
    public void write(com.google.gson.stream.JsonWriter jsonWriter, app.promotion.model.SubsidyRule obj) throws java.io.IOException {
        if (obj == null) {
            jsonWriter.nullValue();
            // A null rule is written as JSON null rather than as an empty object.
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("subsidyAmount").value(obj.getSubsidyAmount());
        jsonWriter.endObject();
    }

    @Override
    public app.promotion.model.SubsidyRule read(com.google.gson.stream.JsonReader jsonReader, boolean isSanityCheck) throws java.io.IOException {
        app.promotion.model.SubsidyRule instance = new app.promotion.model.SubsidyRule();
        // -1 is the value left when nothing usable is read: a missing subsidyAmount key, a JSON
        // null, a bad number or a null reader all return the rule with -1.
        instance.setSubsidyAmount(-1);
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    switch (name.hashCode()) {
                        // The case label is the key's hash, and equals confirms the key, so a
                        // different key with the same hash is skipped instead of being read as the
                        // amount.
                        case 1066339299:
                            if (name.equals("subsidyAmount")) {
                                try {
                                    instance.setSubsidyAmount(jsonReader.nextInt());
                                } catch(Exception e) {
                                    app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivitySubsidyRuleEntity.subsidyAmount\n"+e.getMessage());
                                    jsonReader.skipValue();
                                }
                                break;
                            } else {
                                jsonReader.skipValue();
                                break;
                            }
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

    @Override
    public app.promotion.model.SubsidyRule read(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
        return read(jsonReader,false);
    }

}
