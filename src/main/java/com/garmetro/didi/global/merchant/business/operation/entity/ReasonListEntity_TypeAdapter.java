/*
 * Converts ReasonEntity to and from JSON under the keys "id", "reason" and "uiKey", going through
 * the entity's getters and setters. Reading starts from defaults of -1 for the id and empty
 * strings for the two text fields, then overwrites each one found among the object's keys; unknown
 * keys are skipped. A value that fails to parse is logged through JsonErrorLogger and skipped, so
 * the remaining keys are still read.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class ReasonListEntity_TypeAdapter extends NullableTypeAdapter<ReasonEntity> {
    private static final String TAG = "ReasonListEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Returns null instead of the partly read entity when the object as a whole cannot be parsed.
     */
    @Override
    public ReasonEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, ReasonEntity reasonEntity) throws IOException {
        if (reasonEntity == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("id").value(reasonEntity.getReasonId());
        out.name("reason").value(reasonEntity.getReason());
        out.name("uiKey").value(reasonEntity.getUiKey());
        out.endObject();
    }

    @Override
    public ReasonEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public ReasonEntity read(JsonReader jsonReader, boolean isNullable) throws IOException {
        // An id of -1 marks a reason whose id was missing or unreadable; empty strings stand for
        // missing text.
        ReasonEntity reasonEntity = new ReasonEntity();
        reasonEntity.setReasonId(-1);
        reasonEntity.setReason("");
        reasonEntity.setUiKey("");
        if (jsonReader == null) {
            return reasonEntity;
        }
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String jsonName = jsonReader.nextName();
                // Hash dispatch is confirmed by equals before a field is set; "id" hashes to
                // 105*31 + 100 = 3355.
                switch (jsonName.hashCode()) {
                    case -934964668:
                        if (jsonName.equals("reason")) {
                            //region definition of the 'reason' variable
                            try {
                                // A JSON null is consumed and leaves the empty-string default
                                // rather than storing null.
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    reasonEntity.setReason(jsonReader.nextString());
                                }
                            } catch (Exception e) {
                                String logError = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.ReasonListEntity.reason\n" + e.getMessage();
                                JsonErrorLogger.logError(logError);
                                jsonReader.skipValue();
                            }
                            //endregion
                        } else {
                            jsonReader.skipValue();
                            break;
                        }
                        break;
                    case 3355:
                        if (jsonName.equals("id")) {
                            //region definition of the 'id' variable
                            try {
                                // There is no null check here: a null or non-numeric value makes
                                // nextInt throw, which is logged and leaves -1, while a quoted
                                // number such as "12" is parsed to 12 by Gson's nextInt.
                                reasonEntity.setReasonId(jsonReader.nextInt());
                            } catch (Exception e2) {
                                String logError2 = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.ReasonListEntity.id\n" + e2.getMessage();
                                JsonErrorLogger.logError(logError2);
                                jsonReader.skipValue();
                            }
                            //endregion
                        } else {
                            jsonReader.skipValue();
                            break;
                        }
                        break;
                    case 111255339:
                        if (jsonName.equals("uiKey")) {
                            //region definition of the 'uiKey' variable
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    reasonEntity.setUiKey(jsonReader.nextString());
                                }
                            } catch (Exception e3) {
                                String logError3 = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.ReasonListEntity.uiKey\n" + e3.getMessage();
                                JsonErrorLogger.logError(logError3);
                                jsonReader.skipValue();
                            }
                            //endregion
                        } else {
                            jsonReader.skipValue();
                            break;
                        }
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
        } catch (Exception e4) {
            if (isNullable) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }
        return reasonEntity;
    }
}
