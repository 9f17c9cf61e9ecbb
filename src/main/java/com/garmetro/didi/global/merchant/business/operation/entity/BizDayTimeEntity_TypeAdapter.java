/*
 * Maps an operation-time JSON object to an OperationTimeEntity and back. The JSON keys notice,
 * bizDayTime and bizHolidayTime correspond to the fields notice, businessDayTime and holidayTime.
 * Both day-time lists hold BizDayItemEntity elements, and their conversion is delegated to the
 * adapter JsonParser2.getAdapter supplies for that class. Reading starts from defaults ("" and two
 * empty lists) and overwrites only the keys that parse, logging and skipping each bad field or
 * element. The reflect flag picked by the entry point decides whether a failure of the object
 * itself yields null or the defaults.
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
public final class BizDayTimeEntity_TypeAdapter extends NullableTypeAdapter<OperationTimeEntity> {

    private StringBuilder sb;

    private static final String TAG = "BizDayTimeEntity_TypeAdapterTAG";


    /**
     * Delegates with reflect true, so a failed parse of the object returns null.
     */
    @Override
    public OperationTimeEntity readNullable(JsonReader reader) throws IOException {
            return read(reader,true);
    }

    /**
     * A null entity is written as JSON null; otherwise notice is written first even when it is
     * null, producing "notice": null.
     */
    @Override
    public void write(JsonWriter out, OperationTimeEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("notice").value(value.notice);
        // A null list leaves its key out, while an empty list writes []; read turns both back into
        // an empty list.
        if(null != value.businessDayTime){
            // The JSON key differs from the Java field name, and read matches this same bizDayTime
            // key to restore businessDayTime.
            out.name("bizDayTime");
            out.beginArray();
            TypeAdapter<BizDayItemEntity> BizDayItemEntity_adapter = JsonParser2.getAdapter(BizDayItemEntity.class);
            for (BizDayItemEntity element : value.businessDayTime) {
                BizDayItemEntity_adapter.write(out,element);
            }
            out.endArray();
        }
        if(null != value.holidayTime){
            // Written under bizHolidayTime, which is the key read matches when filling
            // holidayTime.
            out.name("bizHolidayTime");
            out.beginArray();
            // A separate lookup for the same element class, so the holiday list is written with
            // the same element handling as the business-day list.
            TypeAdapter<BizDayItemEntity> BizDayItemEntity_adapter = JsonParser2.getAdapter(BizDayItemEntity.class);
            for (BizDayItemEntity element : value.holidayTime) {
                BizDayItemEntity_adapter.write(out,element);
            }
            out.endArray();
        }
        out.endObject();
    }

    /**
     * Delegates with reflect false, so the caller gets an entity back, defaulted wherever parsing
     * failed.
     */
    @Override
    public OperationTimeEntity read(JsonReader reader) throws IOException {
            return read(reader,false);
    }

    @Override
    public OperationTimeEntity read(JsonReader reader, boolean reflect) throws IOException {
        // Defaults first: an input of {} yields notice "" and two empty lists, and any key that
        // fails to parse keeps its default.
        OperationTimeEntity valueRead = new OperationTimeEntity();
                        valueRead.notice = "";
        
                        valueRead.businessDayTime = new ArrayList<BizDayItemEntity>();
                        TypeAdapter<BizDayItemEntity> BizDayItemEntity_adapter = JsonParser2.getAdapter(BizDayItemEntity.class);

                        valueRead.holidayTime = new ArrayList<BizDayItemEntity>();
                        // A second variable obtained from JsonParser2 for the same class, used
                        // only for the holiday list.
                        TypeAdapter<BizDayItemEntity> BizDayItemEntity_adapter_0 = JsonParser2.getAdapter(BizDayItemEntity.class);

        
        // A null reader returns the defaults without reading anything.
        if (reader == null) {
            return valueRead;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String jsonTag = reader.nextName();
                
                // The key's hashCode selects a case and equals confirms it; a key that matches
                // only by hash falls into that case's else branch and is skipped.
                switch (jsonTag.hashCode()) {
                    case -1039690024:
                        if(jsonTag.equals("notice")) {
                            try {
                            if(reader.peek() == JsonToken.NULL){
                                                reader.nextNull();
                                            } else {
                                                // A JSON null keeps ""; a number token is returned
                                                // as its text by Gson's nextString.
                                                valueRead.notice = reader.nextString();
                                            }
                            }  catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.BizDayTimeEntity.notice\n" + e.getMessage());
                                reader.skipValue();
                            }
                        } else {
                            reader.skipValue();
                        }
                        break;
                    case -1896027146:
                        if(jsonTag.equals("bizDayTime")) {
                            try {
                            // A JSON null for the array is logged and consumed, and
                            // businessDayTime stays empty.
                            if(reader.peek() == JsonToken.NULL){
                                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.BizDayTimeEntity.bizDayTime\nExpected JSONArray but was JsonToken.NULL");
                                                    reader.nextNull();
                                                }
                                                else if (reader.peek() != JsonToken.BEGIN_ARRAY) {
                                                    // A token that is neither null nor an array is
                                                    // logged and skipped whole.
                                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.BizDayTimeEntity.bizDayTime\n" + "Expected JSONArray but was " + reader.peek());
                                                    reader.skipValue();
                                                } else {
                                                    reader.beginArray();
                                                    while (reader.hasNext()) {
                                                        // One bad day entry is logged and skipped; with
                                                        // three entries where the second throws, the list
                                                        // ends up holding two.
                                                        try {
                                                            valueRead.businessDayTime.add(BizDayItemEntity_adapter.read(reader));
                                                        } catch (Exception e) {
                                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.BizDayTimeEntity.bizDayTime\n" + e.getMessage());
                                                            reader.skipValue();
                                                        }
                                                    }
                                                    reader.endArray();
                                                }
                            }  catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.BizDayTimeEntity.bizDayTime\n" + e.getMessage());
                                reader.skipValue();
                            }
                        } else {
                            reader.skipValue();
                        }
                        break;
                    case 1073239090:
                        if(jsonTag.equals("bizHolidayTime")) {
                            try {
                            if(reader.peek() == JsonToken.NULL){
                                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.BizDayTimeEntity.bizHolidayTime\nExpected JSONArray but was JsonToken.NULL");
                                                    reader.nextNull();
                                                }
                                                else if (reader.peek() != JsonToken.BEGIN_ARRAY) {
                                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.BizDayTimeEntity.bizHolidayTime\n" + "Expected JSONArray but was " + reader.peek());
                                                    reader.skipValue();
                                                } else {
                                                    reader.beginArray();
                                                    while (reader.hasNext()) {
                                                        try {
                                                            // Holiday entries go through the second adapter
                                                            // variable but use the same per-element recovery.
                                                            valueRead.holidayTime.add(BizDayItemEntity_adapter_0.read(reader));
                                                        } catch (Exception e) {
                                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.BizDayTimeEntity.bizHolidayTime\n" + e.getMessage());
                                                            reader.skipValue();
                                                        }
                                                    }
                                                    reader.endArray();
                                                }
                            }  catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.BizDayTimeEntity.bizHolidayTime\n" + e.getMessage());
                                reader.skipValue();
                            }
                        } else {
                            reader.skipValue();
                        }
                        break;
                    default:
                        // Unknown keys are skipped along with their whole value.
                        reader.skipValue();
                }
            }
             reader.endObject();
        } catch (Exception e) {
            // A failure of the object itself returns null only on the readNullable path; otherwise
            // the defaults and any lists already filled are returned.
            if(reflect) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        
        return valueRead;
    }
}
