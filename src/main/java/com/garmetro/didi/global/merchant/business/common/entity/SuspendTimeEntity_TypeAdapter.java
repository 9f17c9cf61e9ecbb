/*
 * Converts CodeDesc objects to and from JSON objects with an integer "val" and a string "desc",
 * using the same lenient scheme as the other adapters: reading starts from defaults of -1 and an
 * empty string, overwrites each field that parses, and logs and skips the rest. The boolean passed
 * to read(reader, boolean) picks null or the default bean when the input is not an object or
 * parsing fails outside a field handler.
 */
package com.garmetro.didi.global.merchant.business.common.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.merchant.config.CodeDesc;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(
    nullable = false,
    nullRule = 0
)
public final class SuspendTimeEntity_TypeAdapter extends NullableTypeAdapter<CodeDesc> {
    private StringBuilder sb;
    private static final String TAG = "SuspendTimeEntity_TypeAdapterTAG";

    @Override
    public CodeDesc readNullable(JsonReader reader) throws IOException {
        // Example: for input such as [] this skips the array and returns null, while read(reader)
        // returns a CodeDesc with value -1 and an empty description.
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out,CodeDesc suspendTimeEntity) throws IOException {
        // region json 序列化
        if (suspendTimeEntity == null) {
            // A null entry is written as JSON null, keeping an enclosing array valid.
            out.nullValue();
            return;
        }
        out.beginObject();
            // Both keys are always written, getValue under "val" and getDescription under "desc";
            // read must match on the same names.
            out.name("val").value(suspendTimeEntity.getValue());
            out.name("desc").value(suspendTimeEntity.getDescription());

        out.endObject();
        // endregion
    }

    @Override
    public CodeDesc read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public CodeDesc read(JsonReader reader, boolean peekNullHandled) throws IOException {
        // region json 反序列化
        final CodeDesc bean = new CodeDesc();
        // These defaults survive for absent, null or unparseable keys, e.g. {"val":"x"} reads as
        // value -1 with an empty description.
        bean.setValue(-1);
        bean.setDescription("");
        // A null reader returns the defaults even in nullable mode.
        if (reader == null) {
            return bean;
        }
        JsonToken peek;
        try {
            reader.beginObject();
        } catch (Exception e) {
            if (peekNullHandled) {
                reader.skipValue();
                return null;
            } else {
                reader.skipValue();
                return bean;
            }
        }
        while (true) {
            try {
                if (reader.hasNext()) {
                    final String strKey = reader.nextName();
                    switch (strKey) {
                         case "val":
                             try {
                                 // Gson's nextInt also accepts a numeric string, so "7" gives 7;
                                 // null, 1.5 or plain text is logged and skipped.
                                 bean.setValue(reader.nextInt());
                             } catch (Exception e) {
                                 JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.SuspendTimeEntity.val\n"
                                         + e.getMessage());
                                 reader.skipValue();
                             }
                             break;
                         case "desc":
                             try {
                                 peek = reader.peek();
                                 // A null description keeps the empty default; a number such as 3
                                 // is read as the text "3".
                                 if (peek == JsonToken.NULL) {
                                     reader.nextNull();
                                     continue;
                                 }
                                 bean.setDescription(reader.nextString());
                             } catch (Exception e) {
                                 JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.SuspendTimeEntity.desc\n"
                                         + e.getMessage());
                                 reader.skipValue();
                             }
                             break;
                         default:
                             // Unknown keys are skipped whole.
                             reader.skipValue();
                    }
                    continue;
                }
                reader.endObject();
                break;
            } catch (Exception e) {
                // On an error outside the field handlers, nullable mode gives null; otherwise the
                // partly filled bean is returned.
                if (peekNullHandled) {
                    reader.skipValue();
                    return null;
                } else {
                    reader.skipValue();
                    return bean;
                }
            }
        }
        return bean;
        // endregion
    }
}
