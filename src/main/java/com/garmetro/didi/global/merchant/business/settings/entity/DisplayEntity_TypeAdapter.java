/*
 * Converts a TitleContentEntity to and from a JSON object with the string keys title and content,
 * using Gson's streaming JsonReader and JsonWriter. Both read entry points call read(reader,
 * verify), which starts from a fully defaulted instance and overwrites only the fields the stream
 * supplies. The verify flag only matters when the value as a whole cannot be walked as an object.
 * write emits the same two keys that read looks for.
 */
package com.garmetro.didi.global.merchant.business.settings.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import app.print.entity.TitleContentEntity;

@JsonClass(
        nullable = false,
        nullRule = 0
)
@Keep
public final class DisplayEntity_TypeAdapter extends NullableTypeAdapter<TitleContentEntity> {
    private final static String TAG = "DisplayEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * The strict entry point: when the value cannot be parsed as an object, it yields null instead
     * of a defaulted entity.
     */
    @Override
    public TitleContentEntity readNullable(@Nullable JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * A null entity becomes a JSON null; otherwise both keys are always written, in a fixed order.
     */
    @Override
    public void write(@NonNull JsonWriter writer, @Nullable TitleContentEntity data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("title").value(data.title);
        writer.name("content").value(data.content);
        writer.endObject();
    }

    @Override
    public TitleContentEntity read(@Nullable JsonReader reader, boolean verify) throws IOException {
        // Both fields start as empty strings, so a key that is missing or explicitly null in the
        // JSON leaves "" rather than null; a null reader returns this defaulted object at once.
        TitleContentEntity result = new TitleContentEntity();
        result.title = "";
        result.content = "";

        if (null == reader) {
            return result;
        }
        try {
            reader.beginObject();
            String name;
            while (reader.hasNext()) {
                name = reader.nextName();
                switch (name) {
                    case "title":
                        try {
                            // A JSON null is consumed and the default is kept, so
                            // {"title":null,"content":"x"} reads as title "" and content "x". A
                            // number token comes back from nextString as its text. An object,
                            // array or boolean throws, is logged and is skipped whole.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.title = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.business.settings.entity.DisplayEntity.title\n" + e.getMessage());
                            reader.skipValue();
                        }
                        // A repeated key overwrites the earlier value, unless the later occurrence
                        // is null.
                        break;
                    case "content":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.content = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.business.settings.entity.DisplayEntity.content\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    // Unknown keys are skipped whole, including nested arrays or objects. Each
                    // case consumes exactly one value, which keeps the reader on the next name.
                    default:
                        reader.skipValue();
                        break;
                }

            }
            reader.endObject();
        } catch (Exception e) {
            // 解析失败时，readNullable 调用返回 null，否则返回已解析的结果
            if (verify) {
                // Reached when the value is not an object, e.g. a top-level null or array makes
                // beginObject throw; skipValue consumes that value.
                reader.skipValue();
                return null;
            } else {
                reader.skipValue();
            }
        }
        return result;
    }

    /**
     * The tolerant entry point: it never returns null and at worst returns the defaults.
     */
    @Override
    public TitleContentEntity read(@Nullable JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
