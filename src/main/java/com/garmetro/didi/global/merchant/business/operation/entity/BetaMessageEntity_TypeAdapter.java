/*
 * Reads and writes PopUpEntity as a JSON object with one integer key, popUp. Parsing starts from
 * popUp = -1, keeps that value when the key is absent or unreadable, and skips unknown keys.
 * readNullable and read(JsonReader) share read(in, isNullable).
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonClass(nullable = false, nullRule = 0)
@Keep
public final class BetaMessageEntity_TypeAdapter extends NullableTypeAdapter<PopUpEntity> {

    private final static String TAG = "BetaMessageEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public void write(JsonWriter out, PopUpEntity entity) throws IOException {
        if (entity == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("popUp").value(entity.popUp);
        out.endObject();
    }

    @Override
    public PopUpEntity readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    @Override
    public PopUpEntity read(JsonReader in, boolean isNullable) throws IOException {
        PopUpEntity entity = new PopUpEntity();
        // -1 marks that no popUp value was parsed. It is also what a null reader returns.
        entity.popUp = -1;

        if (in == null) {
            return entity;
        }

        try {
            in.beginObject();
            while (in.hasNext()) {

                final java.lang.String next = in.nextName();
                switch (next) {
                    case "popUp": {
                        try {
                            // JSON null is not peeked for here. If nextInt throws, for example on
                            // a null, the catch logs it and skipValue consumes the value, leaving
                            // -1.
                            entity.popUp = in.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError(
                                        "\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.operation.entity.BetaMessageEntity.popUp" +
                                        "\n" +
                                        e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    default: {
                        in.skipValue();
                        break;
                    }
                }
            }
            in.endObject();
        } catch (Exception e) {
            // A failure outside a single field, such as a non-object value, returns null for
            // nullable reads and the partly filled entity otherwise.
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
    public PopUpEntity read(JsonReader in) throws IOException {
        // Non-nullable entry point: on a failed object read it returns the default entity instead
        // of null.
        return read(in, false);
    }
}
