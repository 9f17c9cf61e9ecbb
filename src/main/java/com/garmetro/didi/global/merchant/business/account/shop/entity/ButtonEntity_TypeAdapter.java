/*
 * Converts ButtonEntity, a pair of enable and disable strings, to and from JSON with Gson's
 * streaming reader and writer through the entity's getters and setters. Writing always emits both
 * keys; both read entry points funnel into read(reader, nullable), where each string starts empty
 * and is overwritten only by a usable value under its key.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullable = false, nullRule = 0)
@Keep
public final class ButtonEntity_TypeAdapter extends NullableTypeAdapter<ButtonEntity> {
    private static final String TAG = "ButtonEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public void write(JsonWriter writer, ButtonEntity value) throws IOException {
        // A null entity becomes JSON null rather than an empty object.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("enable");
        writer.value(value.getEnable());
        writer.name("disable");
        writer.value(value.getDisable());
        writer.endObject();
    }

    @Override
    public ButtonEntity read(JsonReader reader) throws IOException {
        // read keeps an entity even when the object is malformed; readNullable may return null
        // instead.
        return read(reader, false);
    }

    @Override
    public ButtonEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    // A malformed object yields null when nullable, otherwise the entity with its defaults.
    @Override
    public ButtonEntity read(JsonReader reader, boolean nullable) throws IOException {
        ButtonEntity data = new ButtonEntity();
        // Both strings default to "", which stays when a key is missing, null or unreadable.
        data.setEnable("");
        data.setDisable("");
        // With a null reader nothing is parsed and the two empty strings are returned.
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String keyName = reader.nextName();
                    int index = -1;
                    // The hash only narrows the candidates; equals confirms the key, so any other
                    // name keeps index -1 and is skipped.
                    switch (keyName.hashCode()) {
                        case 1671308008:
                            if (keyName.equals("disable")) index = 1;
                            break;
                        case -1298848381:
                            if (keyName.equals("enable")) index = 0;
                            break;
                    }
                    switch (index) {
                        case 0:
                            try {
                                // null keeps ""; a number such as 5 becomes "5" through
                                // nextString, while a boolean, object or array throws and is
                                // logged then skipped.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    data.setEnable(reader.nextString());
                                }
                            } catch (Exception exception) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ButtonEntity.enable\n" + exception.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 1:
                            try {
                                // disable is read by the same rules as enable.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    data.setDisable(reader.nextString());
                                }
                            } catch (Exception exception) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ButtonEntity.disable\n" + exception.getMessage());
                                reader.skipValue();
                            }
                            break;
                        default:
                            // Unknown keys are skipped whole, nested values included.
                            reader.skipValue();
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                // Reached when the value is not an object, for example a bare string making
                // beginObject throw: readNullable returns null, while read returns the entity with
                // "" defaults or whatever was set before the failure.
                if (nullable) {
                    reader.skipValue();
                    return null;
                } else {
                    reader.skipValue();
                }
            }
        }
        return data;
    }
}
