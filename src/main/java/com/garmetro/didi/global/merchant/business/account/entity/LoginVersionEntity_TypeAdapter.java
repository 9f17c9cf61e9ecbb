/*
 * Converts LoginVersionEntity to and from JSON through Gson's streaming API, with a single
 * "loginVersion" integer. It is built the same way as the other generated adapters. read(in,
 * peeked) does the parsing: it starts from a default of -1, reads the key if present, and skips
 * unknown keys. readNullable and read(in) differ only in the peeked flag, which decides whether a
 * broken object comes back as null or as the default-filled entity.
 */
package com.garmetro.didi.global.merchant.business.account.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class LoginVersionEntity_TypeAdapter extends NullableTypeAdapter<LoginVersionEntity> {
    private static final String TAG = "LoginVersionEntity_TypeAdapterTAG";

    private StringBuilder sb;

    /**
     * Passes peeked=true, so a structural parse failure returns null instead of an entity.
     */
    @Override
    public LoginVersionEntity readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    @Override
    public void write(
        JsonWriter out,
        LoginVersionEntity value
    ) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Writes only loginVersion through its getter; a null value becomes JSON null above.
        out.beginObject();
        out.name("loginVersion").value(value.getLoginVersion());
        out.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public LoginVersionEntity read(JsonReader in, boolean peeked) throws IOException {
        LoginVersionEntity target = new LoginVersionEntity();
        // -1 marks an absent or unparseable version, so {} and {"loginVersion": "x"} both give -1.
        target.setLoginVersion(-1);
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    int index = -1;
                    switch (name) {
                        case "loginVersion": {
                            index = 0;
                            break;
                        }
                        default: {
                            index = -1;
                            break;
                        }
                    }
                    if (index == 0) {
                        try {
                            // On a failed nextInt the value is logged and skipped, keeping -1 and
                            // letting parsing go on.
                            target.setLoginVersion(in.nextInt());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.entity.LoginVersionEntity.loginVersion\n" + e.getMessage());
                            in.skipValue();
                        }
                    } else {
                        in.skipValue();
                    }
                }
                in.endObject();
            } catch (Exception e) {
                if (peeked) {
                    in.skipValue();
                    return null;
                } else {
                    in.skipValue();
                }
            }
        }
        return target;
    }

    @Override
    public LoginVersionEntity read(JsonReader in) throws IOException {
        return read(in, false);
    }
}
