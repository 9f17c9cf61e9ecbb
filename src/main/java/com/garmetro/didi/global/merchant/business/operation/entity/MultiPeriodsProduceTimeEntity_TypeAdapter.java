/*
 * Converts a MultiPeriodsProduceTimeEntity to and from a JSON object with two arrays: days, a list
 * of integers, and periods, a list of nested objects handled by the PeriodEntity adapter from
 * JsonParser2. Reading starts from two fresh empty lists and appends each element that parses, so
 * both lists are non-null after any read. Errors are contained at three levels (single element,
 * whole field and whole object), each logged through JsonErrorLogger and skipped so parsing
 * carries on. readNullable returns null when the whole object fails; read returns the entity as
 * filled so far.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class MultiPeriodsProduceTimeEntity_TypeAdapter extends NullableTypeAdapter<MultiPeriodsProduceTimeEntity> {

    private static final String TAG = "MultiPeriodsProduceTimeEntity_TypeAdapterTAG";
    private StringBuilder sb;
    @Override
    public MultiPeriodsProduceTimeEntity readNullable(JsonReader reader) throws IOException {
       return read(reader,true);
    }
    @Override
    public void write(JsonWriter writer, MultiPeriodsProduceTimeEntity userEntity) throws IOException {
        if (userEntity == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        if (userEntity.getDays()!=null){
            writer.name("days");
            writer.beginArray();
            for (Integer item:userEntity.getDays()
            ) {
                // Each Integer is written as a JSON number, in list order.
                writer.value(item);
            }
            writer.endArray();
        }
        if (userEntity.getPeriods()!=null){
            writer.name("periods");
            writer.beginArray();
            // The adapter is looked up once per write and reused for every element.
            TypeAdapter<PeriodEntity> periodEntityTypeAdapter = JsonParser2.getAdapter(PeriodEntity.class);
            for (PeriodEntity item:userEntity.getPeriods()
            ) {
                periodEntityTypeAdapter.write(writer,item);
            }
            writer.endArray();
        }
        writer.endObject();
    }

    @Override
    public MultiPeriodsProduceTimeEntity read(JsonReader reader, boolean isNullable) throws IOException {
        // Fresh empty lists are set before the null-reader check, so even a null reader yields
        // non-null lists; later parsing only appends to them.
        MultiPeriodsProduceTimeEntity userEntity = new MultiPeriodsProduceTimeEntity();
        ArrayList<Integer> listVal = new ArrayList<>();
        userEntity.setDays(listVal);
        ArrayList<PeriodEntity> listVal2 = new ArrayList<>();
        userEntity.setPeriods(listVal2);
        // Looked up before the reader check, once per read, and reused for every periods element.
        TypeAdapter<PeriodEntity> periodEntityTypeAdapter = JsonParser2.getAdapter(PeriodEntity.class);
        if (reader == null)return userEntity;
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                // A repeated key appends to the same list instead of replacing it:
                // {"days":[1],"days":[2]} gives [1, 2]. Unknown keys are skipped whole.
                String _keyName = reader.nextName();
                switch (_keyName) {
                    case "days": {
                        try {
                            JsonToken token = reader.peek();
                            // A null array is logged and leaves the empty list unchanged.
                            if (token == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.MultiPeriodsProduceTimeEntity.days\n" +
                                        "Expected JSONArray but was JsonToken.NULL");
                                reader.nextNull();
                                break;
                            }
                            if (token == JsonToken.BEGIN_ARRAY) {
                                reader.beginArray();
                                // Elements are appended one at a time. A bad element is logged and
                                // skipped without ending the array, so [1, true, 3] gives [1, 3].
                                while (reader.hasNext()) {
                                    try {
                                        // nextInt takes an integer or a numeric string such as
                                        // "4". It throws for 2.5, for values beyond int range and
                                        // for non-numbers.
                                        userEntity.getDays().add(reader.nextInt());
                                    }catch (Exception e){
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.MultiPeriodsProduceTimeEntity.days\n" + e.getMessage());
                                        reader.skipValue();
                                    }
                                }
                                reader.endArray();
                            } else {
                                // A non-array value such as a single number is logged and skipped
                                // whole; it is not wrapped into a one-element list.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.MultiPeriodsProduceTimeEntity.days\n" +
                                        "Expected JSONArray but was " + token);
                                reader.skipValue();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.MultiPeriodsProduceTimeEntity.days\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "periods": {
                        try {
                            JsonToken token = reader.peek();
                            if (token == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.MultiPeriodsProduceTimeEntity.periods\n" +
                                        "Expected JSONArray but was JsonToken.NULL");
                                reader.nextNull();
                                break;
                            }
                            if (token == JsonToken.BEGIN_ARRAY) {
                                reader.beginArray();
                                while (reader.hasNext()) {
                                    try {
                                        // Each element is whatever the period adapter returns for
                                        // it, appended in order. When that adapter throws, the
                                        // element is logged and skipped and the loop moves on.
                                        userEntity.getPeriods().add(periodEntityTypeAdapter.read(reader));
                                    }catch (Exception e){
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.MultiPeriodsProduceTimeEntity.periods\n" + e.getMessage());
                                        reader.skipValue();
                                    }
                                }
                                reader.endArray();
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.MultiPeriodsProduceTimeEntity.periods\n" +
                                        "Expected JSONArray but was " + token);
                                reader.skipValue();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.MultiPeriodsProduceTimeEntity.periods\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        }catch (Exception e){
            if (isNullable){
                reader.skipValue();
                return null;
            }else {
                reader.skipValue();
            }
        }
        return userEntity;
    }

    @Override
    public MultiPeriodsProduceTimeEntity read(JsonReader reader) throws IOException {
        return read(reader,false);
    }

}
