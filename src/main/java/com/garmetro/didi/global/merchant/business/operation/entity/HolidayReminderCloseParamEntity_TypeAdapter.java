/*
 * Converts a BusinessTimeEntity to and from a JSON object with the keys bizHolidayTime,
 * bizDayTime, autoSwitch and shopBusinessType. Reading starts from a default entity with three
 * empty strings and an autoSwitch of -1. It then walks the object key by key, setting a field only
 * when its value reads cleanly and logging and skipping any value that does not. Unknown keys are
 * skipped, and a later duplicate key overwrites an earlier one. A null reader returns the default
 * entity, so the adapter can supply defaults without any JSON.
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
public final
class HolidayReminderCloseParamEntity_TypeAdapter
extends NullableTypeAdapter<BusinessTimeEntity> {

    private static final String TAG = HolidayReminderCloseParamEntity_TypeAdapter.class.getSimpleName() + "TAG";

    private StringBuilder sb;

    @Override
    public BusinessTimeEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, BusinessTimeEntity cls) throws IOException {
        // Null writes a JSON null; otherwise the four fields are written in a fixed order through
        // the entity's getters.
        if (cls == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("bizHolidayTime").value(cls.getBizHolidayTime());
        writer.name("bizDayTime").value(cls.getBizDayTime());
        writer.name("autoSwitch").value(cls.getAutoSwitch());
        writer.name("shopBusinessType").value(cls.getShopBusinessType());
        writer.endObject();
    }

    @Override
    public BusinessTimeEntity read(JsonReader reader, boolean nullable) throws IOException {
        BusinessTimeEntity result = new BusinessTimeEntity();
        result.setBizHolidayTime("");
        result.setBizDayTime("");
        // autoSwitch still holds -1 after reading whenever the key is missing or its value cannot
        // be read as an int.
        result.setAutoSwitch(-1);
        result.setShopBusinessType("");
        if (reader == null) {
            return result;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "bizHolidayTime":
                        try {
                            // A JSON null is consumed and the empty default is kept.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.setBizHolidayTime(reader.nextString());
                        } catch (Exception e) {
                            // The logged message names the entity and field, followed by the
                            // exception text; skipValue then steps over the bad value so the
                            // remaining keys are still read.
                            sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD");
                            sb.append("\n");
                            sb.append("com.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderCloseParamEntity.bizHolidayTime");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            reader.skipValue();
                        }
                        break;
                    case "bizDayTime":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.setBizDayTime(reader.nextString());
                        } catch (Exception e) {
                            sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD");
                            sb.append("\n");
                            sb.append("com.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderCloseParamEntity.bizDayTime");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            reader.skipValue();
                        }
                        break;
                    case "autoSwitch":
                        try {
                            // Unlike the string fields there is no null check here. A JSON null
                            // makes nextInt throw, the catch logs it, skipValue consumes the null,
                            // and autoSwitch stays -1. A quoted number such as "3" is still parsed
                            // to 3, while 1.5 or "on" throws and takes the same path.
                            result.setAutoSwitch(reader.nextInt());
                        } catch (Exception e) {
                            sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD");
                            sb.append("\n");
                            sb.append("com.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderCloseParamEntity.autoSwitch");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            reader.skipValue();
                        }
                        break;
                    case "shopBusinessType":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.setShopBusinessType(reader.nextString());
                        } catch (Exception e) {
                            sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD");
                            sb.append("\n");
                            sb.append("com.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderCloseParamEntity.shopBusinessType");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            reader.skipValue();
                        }
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            // When the object as a whole cannot be read, readNullable callers get null, while read
            // callers get the entity with its defaults plus any fields set before the failure.
            if (nullable) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        return result;
    }

    /**
     * Delegates with nullable false, so an unreadable object comes back as the entity built so far
     * rather than null.
     */
    @Override
    public BusinessTimeEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
