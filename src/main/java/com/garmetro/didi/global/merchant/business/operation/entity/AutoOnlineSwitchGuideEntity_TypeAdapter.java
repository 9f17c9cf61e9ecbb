/*
 * Converts AutoSwitchPopupEntity to and from a JSON object holding the single key
 * isShowPopupAutoSwitch, which is read as a string. readNullable and read(JsonReader) both
 * delegate to read(in, isNullable). They differ only in what a failed object read returns.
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

@JsonClass(nullable = false, nullRule = 0)
@Keep
public final class AutoOnlineSwitchGuideEntity_TypeAdapter extends NullableTypeAdapter<AutoSwitchPopupEntity> {

    private final static String TAG = "AutoOnlineSwitchGuideEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public void write(JsonWriter out, AutoSwitchPopupEntity entity) throws IOException {
        if (entity == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("isShowPopupAutoSwitch").value(entity.getShowPopupAutoSwitch());
        out.endObject();
    }

    @Override
    public AutoSwitchPopupEntity readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    @Override
    public AutoSwitchPopupEntity read(JsonReader in, boolean isNullable) throws IOException {
        AutoSwitchPopupEntity entity = new AutoSwitchPopupEntity();
        // This empty default is kept when the key is missing, null or unreadable. It is also the
        // value returned when the reader itself is null.
        entity.setShowPopupAutoSwitch("");

        if (in == null) {
            return entity;
        }

        try {
            in.beginObject();
            while (in.hasNext()) {

                final java.lang.String next = in.nextName();
                switch (next) {
                    case "isShowPopupAutoSwitch": {
                        try {
                            // A JSON null is consumed with nextNull, so the reader advances and
                            // the field keeps its empty default.
                            if (in.peek() != JsonToken.NULL) {
                                entity.setShowPopupAutoSwitch(in.nextString());
                            } else {
                                in.nextNull();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError(
                                        "\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.operation.entity.AutoOnlineSwitchGuideEntity.isShowPopupAutoSwitch" +
                                        "\n" +
                                        e.getMessage());
                            // After logging, skipValue consumes the bad value so the loop can
                            // continue with the next key.
                            in.skipValue();
                        }
                        break;
                    }
                    default: {
                        // Unknown keys are skipped, so extra fields in the object do not fail the
                        // parse.
                        in.skipValue();
                        break;
                    }
                }
            }
            in.endObject();
        } catch (Exception e) {
            // When the object itself cannot be read, nullable reads yield null. Non-nullable reads
            // return the entity with whatever fields were set before the failure.
            if (isNullable) {
                in.skipValue();
                return null;
            } else {
                in.skipValue();
                return entity;
            }
        }

        return entity;
    }

    @Override
    public AutoSwitchPopupEntity read(JsonReader in) throws IOException {
        return read(in, false);
    }
}
