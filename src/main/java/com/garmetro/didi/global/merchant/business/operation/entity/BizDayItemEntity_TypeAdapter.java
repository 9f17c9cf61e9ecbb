/*
 * Converts one business-day item between JSON and BizDayItemEntity using Gson's streaming reader
 * and writer. Writing emits the bizTime and bizDay arrays only when those lists are non-null, then
 * always emits the two holiday strings and restAllDay. Nested time ranges are handed to the
 * adapter that JsonParser2.getAdapter returns for BizBeginEndEntity. Both read entry points funnel
 * into read(reader, reflect), which first gives every field a default (empty lists, empty strings,
 * false) and then overwrites only the keys it finds. Each field is parsed inside its own try
 * block, so a malformed value is logged through JsonErrorLogger and skipped while the rest of the
 * object is still read.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class BizDayItemEntity_TypeAdapter extends NullableTypeAdapter<BizDayItemEntity> {

    private StringBuilder sb;

    private static final String TAG = "BizDayItemEntity_TypeAdapterTAG";


    /**
     * Delegates with reflect set to true, so a failure outside the per-field handlers yields null
     * instead of a partly filled default object.
     */
    @Override
    public BizDayItemEntity readNullable(JsonReader reader) throws IOException {
            return read(reader,true);
    }

    /**
     * A null value becomes a JSON null instead of an object; otherwise keys are written in a fixed
     * order: bizTime, bizDay, then the two holiday strings and restAllDay.
     */
    @Override
    public void write(JsonWriter out, BizDayItemEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // A null list leaves the key out, while an empty list writes []; read restores both cases
        // as an empty list because it creates the list before parsing.
        if(null != value.bizTime){
            out.name("bizTime");
            out.beginArray();
            // The element adapter is looked up once per write call and reused for every element.
            TypeAdapter<BizBeginEndEntity> BizBeginEndEntity_adapter = JsonParser2.getAdapter(BizBeginEndEntity.class);
            for (BizBeginEndEntity element : value.bizTime) {
                BizBeginEndEntity_adapter.write(out,element);
            }
            out.endArray();
        }
        if(null != value.bizDay){
            out.name("bizDay");
            out.beginArray();
            // Elements are boxed Integers; Gson's value(Number) writes a null element as JSON
            // null.
            for (Integer element : value.bizDay) {
                out.value(element);
            }
            out.endArray();
        }

        // These three are written unconditionally, so a null holiday string appears as an explicit
        // JSON null rather than being left out.
        out.name("beginBizHoliday").value(value.beginBizHoliday);
        out.name("endBizHoliday").value(value.endBizHoliday);
        out.name("restAllDay").value(value.restAllDay);
        out.endObject();
    }

    /**
     * Delegates with reflect false, so a failed object parse still hands back the defaulted entity
     * rather than null.
     */
    @Override
    public BizDayItemEntity read(JsonReader reader) throws IOException {
            return read(reader,false);
    }

    /**
     * Defaults are set before any JSON is read so absent keys keep predictable values; for example
     * {"bizDay":[1,2]} yields bizDay [1, 2], an empty bizTime list, both holiday strings "" and
     * restAllDay false.
     */
    @Override
    public BizDayItemEntity read(JsonReader reader, boolean reflect) throws IOException {
        BizDayItemEntity valueRead = new BizDayItemEntity();
                        valueRead.bizTime = new ArrayList<BizBeginEndEntity>();
                        // Fetched once up front and reused for every bizTime element read in this
                        // call.
                        TypeAdapter<BizBeginEndEntity> BizBeginEndEntity_adapter = JsonParser2.getAdapter(BizBeginEndEntity.class);

                        valueRead.bizDay = new ArrayList<Integer>();
        
                        valueRead.beginBizHoliday = "";
        
                        valueRead.endBizHoliday = "";
        
            valueRead.restAllDay = false;
        
        // A null reader counts as an empty source: the defaults come back without any JSON being
        // touched.
        if (reader == null) {
            return valueRead;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String jsonTag = reader.nextName();
                
                // The key's hashCode picks a candidate case, and the equals check inside that case
                // catches a different key with the same hash; such a key is then skipped like an
                // unknown one.
                switch (jsonTag.hashCode()) {
                    case -97615232:
                        if(jsonTag.equals("bizTime")) {
                            try {
                            // A JSON null in place of the array is logged and consumed, leaving
                            // the pre-created empty list in place.
                            if(reader.peek() == JsonToken.NULL){
                                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity.bizTime\nExpected JSONArray but was JsonToken.NULL");
                                                    reader.nextNull();
                                                }
                                                else if (reader.peek() != JsonToken.BEGIN_ARRAY) {
                                                    // Any other non-array token, such as a string or an
                                                    // object, is logged and skipped whole, again keeping
                                                    // the empty list.
                                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity.bizTime\n" + "Expected JSONArray but was " + reader.peek());
                                                    reader.skipValue();
                                                } else {
                                                    reader.beginArray();
                                                    // Each element has its own try block, so if the
                                                    // nested read throws on the middle one of three
                                                    // elements, the other two are still added.
                                                    while (reader.hasNext()) {
                                                        try {
                                                            valueRead.bizTime.add(BizBeginEndEntity_adapter.read(reader));
                                                        } catch (Exception e) {
                                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity.bizTime\n" + e.getMessage());
                                                            reader.skipValue();
                                                        }
                                                    }
                                                    reader.endArray();
                                                }
                            }  catch (Exception e) {
                                // Catches whatever the peek or array handling throws, so one bad
                                // field does not abort parsing of the remaining keys.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity.bizTime\n" + e.getMessage());
                                reader.skipValue();
                            }
                        } else {
                            reader.skipValue();
                        }
                        break;
                    case -1388637815:
                        if(jsonTag.equals("bizDay")) {
                            try {
                            if(reader.peek() == JsonToken.NULL){
                                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity.bizDay\nExpected JSONArray but was JsonToken.NULL");
                                                    reader.nextNull();
                                                }
                                                else if (reader.peek() != JsonToken.BEGIN_ARRAY) {
                                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity.bizDay\n" + "Expected JSONArray but was " + reader.peek());
                                                    reader.skipValue();
                                                } else {
                                                    reader.beginArray();
                                                    while (reader.hasNext()) {
                                                        try {
                                                            // Gson's nextInt also accepts a quoted integer such
                                                            // as "3", but throws on a non-integral number such
                                                            // as 1.5; that element is then logged and skipped.
                                                            valueRead.bizDay.add(reader.nextInt());
                                                        } catch (Exception e) {
                                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity.bizDay\n" + e.getMessage());
                                                            reader.skipValue();
                                                        }
                                                    }
                                                    reader.endArray();
                                                }
                            }  catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity.bizDay\n" + e.getMessage());
                                reader.skipValue();
                            }
                        } else {
                            reader.skipValue();
                        }
                        break;
                    case -1946792626:
                        if(jsonTag.equals("beginBizHoliday")) {
                            try {
                            // A JSON null keeps the default "", so this field does not end up
                            // null.
                            if(reader.peek() == JsonToken.NULL){
                                                reader.nextNull();
                                            } else {
                                                // Gson's nextString also accepts a number token and
                                                // returns its text, so 900 becomes "900"; a boolean
                                                // or an object throws and lands in the catch below.
                                                valueRead.beginBizHoliday = reader.nextString();
                                            }
                            }  catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity.beginBizHoliday\n" + e.getMessage());
                                reader.skipValue();
                            }
                        } else {
                            reader.skipValue();
                        }
                        break;
                    case -2114304256:
                        if(jsonTag.equals("endBizHoliday")) {
                            try {
                            // Handled the same way as beginBizHoliday: a null keeps "", and a
                            // number is stored as its text.
                            if(reader.peek() == JsonToken.NULL){
                                                reader.nextNull();
                                            } else {
                                                valueRead.endBizHoliday = reader.nextString();
                                            }
                            }  catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity.endBizHoliday\n" + e.getMessage());
                                reader.skipValue();
                            }
                        } else {
                            reader.skipValue();
                        }
                        break;
                    case 1597848367:
                        if(jsonTag.equals("restAllDay")) {
                            try {
                            // Several encodings are accepted: a string goes through
                            // Boolean.parseBoolean, so "TRUE" gives true and "yes" gives false,
                            // and a number is true when it is non-zero, so 0 gives false and 2
                            // gives true.
                            JsonToken token = reader.peek();    
            if(token == JsonToken.NULL){
                reader.nextNull();
            }else if(token == JsonToken.STRING){
                valueRead.restAllDay = Boolean.parseBoolean(reader.nextString());
            }else if(token == JsonToken.NUMBER){
                valueRead.restAllDay = reader.nextInt() != 0;
            }else {
                // Any other token must be a JSON boolean; an array, for example, makes nextBoolean
                // throw, and the catch logs it, skips it and leaves false.
                valueRead.restAllDay = reader.nextBoolean();
            }
                            }  catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity.restAllDay\n" + e.getMessage());
                                reader.skipValue();
                            }
                        } else {
                            reader.skipValue();
                        }
                        break;
                    // Unknown keys are skipped together with their whole value, however deeply
                    // nested.
                    default:
                        reader.skipValue();
                }
            }
             // Consumes the closing brace so the reader sits just past this object for whatever
             // code is parsing the enclosing JSON.
             reader.endObject();
        } catch (Exception e) {
            // Reached on a structural failure, for example when the value is not an object and
            // beginObject throws; with reflect the caller gets null, otherwise the defaults plus
            // any fields already read.
            if(reflect) {
                // Skipping tries to move the reader past the offending value so that an enclosing
                // array or object can carry on.
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        
        return valueRead;
    }
}
