/*
 * Converts a TimeRange to and from a JSON object with two string keys, begin and end. Before
 * parsing, both are preset to empty strings, so a key that is missing, null or unreadable never
 * leaves a null string in the result. The DayRule adapter calls readNullable on this class for its
 * duration field. The plain read is used through the inherited read(JsonReader).
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.marketing;

@app.json2.JsonClass(nullRule = 0, nullable = false)
@androidx.annotation.Keep()
public final class PeriodDurationEntity_TypeAdapter extends app.json2.NullableTypeAdapter<app.promotion.model.TimeRange> {

    private StringBuilder sb;

    private final static String TAG = "PeriodDurationEntity_TypeAdapterTAG";

    @Override
    public app.promotion.model.TimeRange readNullable(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
        return read(jsonReader,true);
    }


    @Override
    public void write(com.google.gson.stream.JsonWriter jsonWriter, app.promotion.model.TimeRange obj) throws java.io.IOException {
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // Both keys are always written. Because reading presets them, they are never null for a
        // range that came from this adapter.
        jsonWriter.name("begin").value(obj.getBegin());
        jsonWriter.name("end").value(obj.getEnd());
        jsonWriter.endObject();
    }

    @Override
    public app.promotion.model.TimeRange read(com.google.gson.stream.JsonReader jsonReader, boolean isSanityCheck) throws java.io.IOException {
        app.promotion.model.TimeRange instance = new app.promotion.model.TimeRange();
        // These presets are what a caller sees when the reader is null, or when a key is absent or
        // null in the JSON.
        instance.setBegin("");
        instance.setEnd("");
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    switch (name.hashCode()) {
                        // The label is the hash of the key, and equals confirms it before begin is
                        // read; a non-matching key with the same hash is skipped.
                        case 93616297:
                            if (name.equals("begin")) {
                                try {
                                    com.google.gson.stream.JsonToken jt = jsonReader.peek();
                                    // A JSON null is consumed and leaves begin at its preset empty
                                    // value; the break exits the switch.
                                    if (jt == com.google.gson.stream.JsonToken.NULL) {
                                        jsonReader.nextNull();
                                        break;
                                    }
                                    // nextString also accepts a number and returns its text, so
                                    // begin: 900 is stored as "900". An object, array or boolean
                                    // throws and is handled below.
                                    instance.setBegin(jsonReader.nextString());
                                } catch(Exception e) {
                                    // The failing value was only peeked and not consumed, so
                                    // skipValue moves past it and the key loop can continue.
                                    app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodDurationEntity.begin\n"+e.getMessage());
                                    jsonReader.skipValue();
                                }
                                break;
                            } else {
                                jsonReader.skipValue();
                                break;
                            }
                        // Same handling as begin, for end.
                        case 100571:
                            if (name.equals("end")) {
                                try {
                                    com.google.gson.stream.JsonToken jt = jsonReader.peek();
                                    if (jt == com.google.gson.stream.JsonToken.NULL) {
                                        jsonReader.nextNull();
                                        break;
                                    }
                                    instance.setEnd(jsonReader.nextString());
                                } catch(Exception e) {
                                    app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodDurationEntity.end\n"+e.getMessage());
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

    /**
     * Plain entry point, which keeps the partly filled range instead of returning null on a
     * structural failure.
     */
    @Override
    public app.promotion.model.TimeRange read(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
        return read(jsonReader,false);
    }

}
