/*
 * Converts PushPollingEntity to and from a JSON object with six keys: result, bizStatus,
 * shopOnlineStatus, sysStatus, busyState and suspendTime. write emits all six keys in that order.
 * read starts from defaults of false, -1 for the four int fields, and the string "0". It then
 * matches each key by hash and equality to a code and parses the value by type. Each field catches
 * its own parse error, logs it with the field's full name, and skips the value. Only a failure
 * outside the field handlers reaches the nullable rule shared with the other adapters.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data.order.PushPollingEntity;

import java.io.IOException;

import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PushPollingEntity_TypeAdapter extends NullableTypeAdapter<PushPollingEntity> {
    private static final String TAG = "PushPollingEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public PushPollingEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, PushPollingEntity pollResultEntity) throws IOException {
        // A null entity becomes a bare JSON null.
        if (pollResultEntity == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("result").value(pollResultEntity.result);
        jsonWriter.name("bizStatus").value(pollResultEntity.bizStatus);
        jsonWriter.name("shopOnlineStatus").value(pollResultEntity.shopOnlineStatus);
        jsonWriter.name("sysStatus").value(pollResultEntity.sysStatus);
        jsonWriter.name("busyState").value(pollResultEntity.busyState);
        jsonWriter.name("suspendTime").value(pollResultEntity.suspendTime);
        jsonWriter.endObject();
    }

    @Override
    public PushPollingEntity read(JsonReader jsonReader, boolean isNullable) throws IOException {
        // Defaults apply to every key that is missing or unparsable. Example: {"bizStatus":2}
        // gives result false, bizStatus 2, shopOnlineStatus -1, sysStatus -1, busyState -1 and
        // suspendTime "0".
        PushPollingEntity pollResultEntity = new PushPollingEntity();
        pollResultEntity.result = false;
        pollResultEntity.bizStatus = -1;
        pollResultEntity.shopOnlineStatus = -1;
        pollResultEntity.sysStatus = -1;
        pollResultEntity.busyState = -1;
        pollResultEntity.suspendTime = "0";
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    // 65535, the largest char value, marks a key that matched none of the codes 0
                    // to 5, so it is skipped below.
                    char c2 = 65535;
                    // Each case checks equals before setting a code, so a different name that
                    // shares a hash keeps the sentinel instead of being read as a known field.
                    switch (nextName.hashCode()) {
                        case -934426595:
                            if (nextName.equals("result")) {
                                c2 = 0;
                                break;
                            }
                            break;
                        case -758458856:
                            if (nextName.equals("busyState")) {
                                c2 = 4;
                                break;
                            }
                            break;
                        case 197881119:
                            if (nextName.equals("sysStatus")) {
                                c2 = 3;
                                break;
                            }
                            break;
                        case 662232805:
                            if (nextName.equals("bizStatus")) {
                                c2 = 1;
                                break;
                            }
                            break;
                        case 901900585:
                            if (nextName.equals("suspendTime")) {
                                c2 = 5;
                                break;
                            }
                            break;
                        case 1830065723:
                            if (nextName.equals("shopOnlineStatus")) {
                                c2 = 2;
                                break;
                            }
                            break;
                    }
                    if (c2 == 0) {
                        try {
                            // result accepts four token shapes. Example: "true" or "TRUE" gives
                            // true, "yes" gives false because parseBoolean only accepts "true"
                            // ignoring case, 2 gives true and 0 gives false.
                            JsonToken peek = jsonReader.peek();
                            if (peek == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else if (peek == JsonToken.STRING) {
                                pollResultEntity.result = Boolean.parseBoolean(jsonReader.nextString());
                            } else if (peek == JsonToken.NUMBER) {
                                // Any integer other than zero counts as true; a fractional number
                                // such as 1.5 makes nextInt throw, so the value is logged and
                                // result stays false.
                                pollResultEntity.result = jsonReader.nextInt() != 0;
                            } else {
                                // Any other token, including an object or array, goes to
                                // nextBoolean, which throws unless the token is a boolean; the
                                // catch then skips the whole value.
                                pollResultEntity.result = jsonReader.nextBoolean();
                            }
                        } catch (Exception e2) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushPollingEntity.result\n" + e2.getMessage());
                            jsonReader.skipValue();
                        }
                    } else if (c2 == 1) {
                        try {
                            // The int fields have no null branch: a JSON null throws, is logged,
                            // and the field keeps -1.
                            pollResultEntity.bizStatus = jsonReader.nextInt();
                        } catch (Exception e5) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushPollingEntity.bizStatus\n" + e5.getMessage());
                            jsonReader.skipValue();
                        }
                    } else if (c2 == 2) {
                        try {
                            pollResultEntity.shopOnlineStatus = jsonReader.nextInt();
                        } catch (Exception e6) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushPollingEntity.shopOnlineStatus\n" + e6.getMessage());
                            jsonReader.skipValue();
                        }
                    } else if (c2 == 3) {
                        try {
                            pollResultEntity.sysStatus = jsonReader.nextInt();
                        } catch (Exception e7) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushPollingEntity.sysStatus\n" + e7.getMessage());
                            jsonReader.skipValue();
                        }
                    } else if (c2 != 4) {
                        if (c2 != 5) {
                            jsonReader.skipValue();
                        } else {
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    // suspendTime is kept as text; a JSON number is returned as
                                    // its string form, so 30 is stored as "30".
                                    pollResultEntity.suspendTime = jsonReader.nextString();
                                }
                            } catch (Exception e3) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushPollingEntity.suspendTime\n" + e3.getMessage());
                                jsonReader.skipValue();
                            }
                        }
                    } else {
                        try {
                            pollResultEntity.busyState = jsonReader.nextInt();
                        } catch (Exception e8) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushPollingEntity.busyState\n" + e8.getMessage());
                            jsonReader.skipValue();
                        }
                    }
                }
                jsonReader.endObject();
            } catch (Exception e4) {
                // Covers input that is not an object or has broken structure. The flag chooses
                // between null and the partly filled entity.
                if (isNullable) {
                    jsonReader.skipValue();
                    return null;
                }
                jsonReader.skipValue();
            }
        }
        return pollResultEntity;
    }

    /**
     * Strict form: with the flag false, the caller always receives an entity, never null.
     */
    @Override
    public PushPollingEntity read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
