/*
 * Converts a BudgetLimit to and from a JSON object that holds the single long shopLimit. The
 * BaseRuleEntity and DayRule adapters cast to this class and call readNullable, so a budget object
 * that fails structurally reaches them as null.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.marketing;

@app.json2.JsonClass(nullRule = 0, nullable = false)
@androidx.annotation.Keep()
public final class BudgetEntity_TypeAdapter extends app.json2.NullableTypeAdapter<app.promotion.model.BudgetLimit> {

    private StringBuilder sb;

    private final static String TAG = "BudgetEntity_TypeAdapterTAG";

    @Override
    public app.promotion.model.BudgetLimit readNullable(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
        return read(jsonReader,true);
    }


    @Override
    public void write(com.google.gson.stream.JsonWriter jsonWriter, app.promotion.model.BudgetLimit obj) throws java.io.IOException {
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // shopLimit is always written, even if it was never read from JSON.
        jsonWriter.name("shopLimit").value(obj.getShopLimit());
        jsonWriter.endObject();
    }

    @Override
    public app.promotion.model.BudgetLimit read(com.google.gson.stream.JsonReader jsonReader, boolean isSanityCheck) throws java.io.IOException {
        // No default is set before parsing, so a missing or unusable shopLimit leaves whatever
        // value the BudgetLimit constructor gives.
        app.promotion.model.BudgetLimit instance = new app.promotion.model.BudgetLimit();

        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    switch (name.hashCode()) {
                        case -2121602459:
                            if (name.equals("shopLimit")) {
                                try {
                                    // nextLong accepts whole numbers and numeric strings. A
                                    // fraction such as 1.5, a JSON null or an object throws; the
                                    // error is logged, the value is skipped and the loop goes on.
                                    instance.setShopLimit(jsonReader.nextLong());
                                } catch(Exception e) {
                                    app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.BudgetEntity.shopLimit\n"+e.getMessage());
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
    public app.promotion.model.BudgetLimit read(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
        return read(jsonReader,false);
    }

}
