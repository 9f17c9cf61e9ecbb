/*
 * Converts a PeriodEntity to and from a JSON object with begin and end strings and an integer
 * preparationTime. Reading starts from empty strings and a preparationTime of -1 and overwrites
 * each field only when its value parses. A bad field is logged and skipped so the remaining keys
 * are still read. readNullable returns null when the whole object fails to parse, while read
 * returns the entity as filled so far.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PeriodEntity_TypeAdapter extends NullableTypeAdapter<PeriodEntity> {

    private static final String TAG = "PeriodEntity_TypeAdapterTAG";
    private StringBuilder sb;
    @Override
    public PeriodEntity readNullable(JsonReader reader) throws IOException {
       return read(reader,true);
    }
    @Override
    public void write(JsonWriter writer, PeriodEntity userEntity) throws IOException {
        if (userEntity == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("begin").value(userEntity.getBegin());
        writer.name("end").value(userEntity.getEnd());
        writer.name("preparationTime").value(userEntity.getPreparationTime());
        writer.endObject();
    }

    @Override
    public PeriodEntity read(JsonReader reader, boolean isNullable) throws IOException {
        PeriodEntity userEntity = new PeriodEntity();
        userEntity.setBegin("");
        userEntity.setEnd("");
        // -1 is what remains when preparationTime is missing or rejected.
        userEntity.setPreparationTime(-1);
        if (reader == null)return userEntity;
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String _keyName = reader.nextName();
                switch (_keyName) {
                    case "begin": {
                        try {
                            // Null keeps the empty default. Numbers are taken as text by
                            // nextString, so 900 becomes "900".
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            userEntity.setBegin(reader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PeriodEntity.begin\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "end": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            userEntity.setEnd(reader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PeriodEntity.end\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "preparationTime": {
                        try {
                            // There is no null check here: a JSON null makes nextInt throw, which
                            // is logged and skipped, leaving -1. A quoted "15" parses to 15, while
                            // 2.5 or a value beyond int range throws and also leaves -1.
                            userEntity.setPreparationTime(reader.nextInt());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PeriodEntity.preparationTime\n" + e.getMessage());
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
    public PeriodEntity read(JsonReader reader) throws IOException {
        return read(reader,false);
    }

}
