/*
 * Converts a PopupConfig to and from a JSON object with the keys popupId, popupContent,
 * positivePopupBtn, negativePopupBtn and isPopup, where isPopup maps to the popupFlag field. Both
 * read entry points go through read(reader, returnNull). That method fills every field with a
 * default first and then overwrites only the keys whose values parse, so missing, null or
 * malformed values keep their defaults. A bad value for one key is logged through JsonErrorLogger
 * and skipped, and the other keys still load. Only a failure outside a single value, such as input
 * that is not an object, reaches the outer catch, where returnNull chooses between null and the
 * partly filled object.
 */
package com.garmetro.didi.global.merchant.common.im.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.imchat.PopupConfig;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class IMEvaluationEntity_TypeAdapter extends NullableTypeAdapter<PopupConfig> {
    /**
     * Each field error assigns a fresh builder here, so messages never pile up across fields or
     * calls.
     */
    private StringBuilder sb;
    private static final String TAG = IMEvaluationEntity_TypeAdapter.class.getSimpleName() + "TAG";

    /**
     * Keys are written in a fixed order under the same names read accepts, so a written object
     * reads back into the same fields. A null string is written as JSON null, which read turns
     * back into "" rather than null.
     */
    @Override
    public void write(JsonWriter jsonWriter, PopupConfig iMEvaluationEntity) throws IOException {
        if (iMEvaluationEntity == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("popupId").value(iMEvaluationEntity.popupId);
        jsonWriter.name("popupContent").value(iMEvaluationEntity.popupContent);
        jsonWriter.name("positivePopupBtn").value(iMEvaluationEntity.positivePopupBtn);
        jsonWriter.name("negativePopupBtn").value(iMEvaluationEntity.negativePopupBtn);
        jsonWriter.name("isPopup").value(iMEvaluationEntity.popupFlag);
        jsonWriter.endObject();
    }

    /**
     * Use this nullable entry when a structural failure should give the caller null instead of the
     * defaults.
     */
    @Override
    public PopupConfig readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    /**
     * With returnNull false, every path that does not throw returns the entity, falling back to
     * defaults on failure.
     */
    @Override
    public PopupConfig read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }

    @Override
    public PopupConfig read(JsonReader jsonReader, boolean returnNull) throws IOException {
        // Defaults are set before the null-reader check, so even a null reader yields empty
        // strings and a popupFlag of -1.
        PopupConfig iMEvaluationEntity = new PopupConfig();
        iMEvaluationEntity.popupId = "";
        iMEvaluationEntity.popupContent = "";
        iMEvaluationEntity.positivePopupBtn = "";
        iMEvaluationEntity.negativePopupBtn = "";
        iMEvaluationEntity.popupFlag = -1;
        if (jsonReader == null) {
            return iMEvaluationEntity;
        }
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                // Keys may come in any order. A repeated key overwrites the earlier value because
                // each case simply assigns.
                switch (jsonReader.nextName()) {
                    case "popupContent":
                        try {
                            // A JSON null must be consumed with nextNull so the reader moves past
                            // it. The field then keeps its "" default.
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }
                            // nextString also accepts a JSON number, so 12 becomes "12". A
                            // boolean, object or array throws and lands in the catch.
                            iMEvaluationEntity.popupContent = jsonReader.nextString();
                            break;
                        } catch (Exception e) {
                            // The log line joins the field path and the exception text. skipValue
                            // then discards the value the failed call left unread, so the loop can
                            // go on to the next name.
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.garmetro.didi.global.merchant.common.im.model.IMEvaluationEntity.popupContent\n");
                            sb.append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                            break;
                        }
                    case "positivePopupBtn":
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }
                            iMEvaluationEntity.positivePopupBtn = jsonReader.nextString();
                            break;
                        } catch (Exception e2) {
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.garmetro.didi.global.merchant.common.im.model.IMEvaluationEntity.positivePopupBtn\n");
                            sb.append(e2.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                            break;
                        }
                    case "popupId":
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }
                            iMEvaluationEntity.popupId = jsonReader.nextString();
                            break;
                        } catch (Exception e22) {
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.garmetro.didi.global.merchant.common.im.model.IMEvaluationEntity.popupId\n");
                            sb.append(e22.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                            break;
                        }
                    case "negativePopupBtn":
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }
                            iMEvaluationEntity.negativePopupBtn = jsonReader.nextString();
                            break;
                        } catch (Exception e222) {
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.garmetro.didi.global.merchant.common.im.model.IMEvaluationEntity.negativePopupBtn\n");
                            sb.append(e222.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                            break;
                        }
                    case "isPopup":
                        try {
                            // This case has no null branch, so a JSON null makes nextInt throw; it
                            // is logged and popupFlag stays -1. A quoted whole number such as "1"
                            // also parses, while 1.5 fails the same way.
                            iMEvaluationEntity.popupFlag = jsonReader.nextInt();
                            break;
                        } catch (Exception e3) {
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.garmetro.didi.global.merchant.common.im.model.IMEvaluationEntity.isPopup\n");
                            sb.append(e3.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                            break;
                        }
                    default:
                        // Unknown keys are skipped whole, nested objects and arrays included.
                        jsonReader.skipValue();
                        break;
                }
            }
            // endObject consumes the closing brace, so the caller's reader is left just after this
            // object.
            jsonReader.endObject();
        } catch (Exception e4) {
            if (returnNull) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }
        return iMEvaluationEntity;
    }
}
