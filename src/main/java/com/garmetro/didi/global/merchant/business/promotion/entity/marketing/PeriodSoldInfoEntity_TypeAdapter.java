/*
 * Converts a PeriodSoldInfoEntity to and from a JSON object holding an int soldInfoType, an array
 * dayType of DayRule objects, and a weekType object read as an ActivityScope. Writing always emits
 * soldInfoType and leaves out dayType or weekType when they are null. Each array element and the
 * weekType object are written by the adapters the JsonParser2 registry returns. Reading reads the
 * array elements one by one with the DayRule adapter's plain read, and reads weekType with
 * PeriodWeekEntity_TypeAdapter's readNullable. Errors are handled at three levels: per array
 * element, per key, and for the whole object. Each level logs and skips, so as much as possible of
 * the entity survives a bad payload.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.marketing;

@app.json2.JsonClass(nullRule = 0, nullable = false)
@androidx.annotation.Keep()
public final class PeriodSoldInfoEntity_TypeAdapter extends app.json2.NullableTypeAdapter<app.promotion.model.PeriodSoldInfoEntity> {

    private StringBuilder sb;

    private final static String TAG = "PeriodSoldInfoEntity_TypeAdapterTAG";

    @Override
    public app.promotion.model.PeriodSoldInfoEntity readNullable(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
        return read(jsonReader,true);
    }


    @Override
    public void write(com.google.gson.stream.JsonWriter jsonWriter, app.promotion.model.PeriodSoldInfoEntity obj) throws java.io.IOException {
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // soldInfoType is always written, with no null check, so it appears even when it was never
        // read from JSON.
        jsonWriter.name("soldInfoType").value(obj.getSoldInfoType());
        // A null list leaves out the dayType key, while an empty list is written as an empty
        // array, so the two stay distinct after a round trip.
        if (obj.getDayType() != null) {
            jsonWriter.name("dayType").beginArray();
            // The element adapter is looked up once and reused for every entry of the list.
            com.google.gson.TypeAdapter dayTypeItemAdapter = app.json2.JsonParser2.getAdapter(app.promotion.model.DayRule.class);
            for (app.promotion.model.DayRule dayType : obj.getDayType()) {
                dayTypeItemAdapter.write(jsonWriter,dayType);
            }
            jsonWriter.endArray();
        }
        if (obj.getWeekType() != null) {
            jsonWriter.name("weekType");
            com.google.gson.TypeAdapter weekTypeAdapter = app.json2.JsonParser2.getAdapter(app.promotion.model.ActivityScope.class);
            weekTypeAdapter.write(jsonWriter,obj.getWeekType());
        }
        jsonWriter.endObject();
    }

    @Override
    public app.promotion.model.PeriodSoldInfoEntity read(com.google.gson.stream.JsonReader jsonReader, boolean isSanityCheck) throws java.io.IOException {
        app.promotion.model.PeriodSoldInfoEntity instance = new app.promotion.model.PeriodSoldInfoEntity();
        // Both adapters are fetched before the loop. weekTypeAdapter is later cast to
        // PeriodWeekEntity_TypeAdapter, and a different registry result throws ClassCastException,
        // which the per-key catch logs and skips.
        com.google.gson.TypeAdapter dayTypeItemAdapter = app.json2.JsonParser2.getAdapter(app.promotion.model.DayRule.class);
        com.google.gson.TypeAdapter weekTypeAdapter = app.json2.JsonParser2.getAdapter(app.promotion.model.ActivityScope.class);
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    switch (name.hashCode()) {
                        // The label is the hash of the key, and equals confirms it, so a key that
                        // merely shares the hash is skipped rather than read as weekType.
                        case -622425778:
                            if (name.equals("weekType")) {
                                try {
                                    com.google.gson.stream.JsonToken jt = jsonReader.peek();
                                    // A JSON null is consumed and the break exits the switch,
                                    // leaving weekType as the constructor set it.
                                    if (jt == com.google.gson.stream.JsonToken.NULL) {
                                        jsonReader.nextNull();
                                        break;
                                    }
                                    if (jt == com.google.gson.stream.JsonToken.BEGIN_OBJECT) {
                                        // readNullable stores null for a weekType object that
                                        // fails structurally instead of a half-filled scope.
                                        instance.setWeekType(((PeriodWeekEntity_TypeAdapter) weekTypeAdapter).readNullable(jsonReader));
                                    } else {
                                        // A non-object token, such as an array, is logged with its
                                        // type and skipped, so soldInfoType and dayType can still
                                        // be read.
                                        app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodSoldInfoEntity.weekType\nExpected JSONObject but was "+jt);
                                        jsonReader.skipValue();
                                    }
                                
                                } catch(Exception e) {
                                    app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodSoldInfoEntity.weekType\n"+e.getMessage());
                                    jsonReader.skipValue();
                                }
                                break;
                            } else {
                                jsonReader.skipValue();
                                break;
                            }
                        case 203662844:
                            if (name.equals("soldInfoType")) {
                                try {
                                    // nextInt takes whole numbers and numeric strings. A fraction
                                    // like 1.5 or a JSON null throws, is logged and skipped, and
                                    // soldInfoType keeps its constructor value.
                                    instance.setSoldInfoType(jsonReader.nextInt());
                                } catch(Exception e) {
                                    app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodSoldInfoEntity.soldInfoType\n"+e.getMessage());
                                    jsonReader.skipValue();
                                }
                                break;
                            } else {
                                jsonReader.skipValue();
                                break;
                            }
                        case 1447450870:
                            if (name.equals("dayType")) {
                                try {
                                    com.google.gson.stream.JsonToken jt = jsonReader.peek();
                                    if (jt == com.google.gson.stream.JsonToken.NULL) {
                                        jsonReader.nextNull();
                                        break;
                                    }
                                    // Only an array is accepted here. A single object in place of
                                    // the array is logged with its token type and skipped, not
                                    // wrapped into a one-item list.
                                    if (jt == com.google.gson.stream.JsonToken.BEGIN_ARRAY) {
                                        jsonReader.beginArray();
                                        // A fresh list is created each time the key appears, so
                                        // with a duplicated dayType key only the last array
                                        // survives, and [] gives an empty list rather than null.
                                        instance.setDayType(new java.util.ArrayList<app.promotion.model.DayRule>());
                                        while(jsonReader.hasNext()) {
                                            try {
                                                // Elements go through the adapter's plain read
                                                // rather than readNullable, so an element is added
                                                // even if it was only partly parsed.
                                                instance.getDayType().add((app.promotion.model.DayRule) dayTypeItemAdapter.read(jsonReader));
                                            } catch(Exception e) {
                                                app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodSoldInfoEntity.dayType\n"+e.getMessage());
                                                jsonReader.skipValue();
                                            }
                                        }
                                        // endArray runs only after hasNext reports no more
                                        // elements, which the per-element skip ensures even when
                                        // an element fails.
                                        jsonReader.endArray();
                                    } else {
                                        app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodSoldInfoEntity.dayType\nExpected JSONArray but was "+jt);
                                        jsonReader.skipValue();
                                    }
                                
                                } catch(Exception e) {
                                    // Covers failures around the array itself, such as beginArray
                                    // or endArray throwing. Elements already added stay in the
                                    // list.
                                    app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodSoldInfoEntity.dayType\n"+e.getMessage());
                                    jsonReader.skipValue();
                                }
                                break;
                            } else {
                                jsonReader.skipValue();
                                break;
                            }
                        // An unknown key is skipped together with its whole value, nested or not.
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
     * Plain entry point: on a structural failure it returns the partly filled entity instead of
     * null.
     */
    @Override
    public app.promotion.model.PeriodSoldInfoEntity read(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
        return read(jsonReader,false);
    }

}
