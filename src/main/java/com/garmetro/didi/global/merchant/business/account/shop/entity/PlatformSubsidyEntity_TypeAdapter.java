/*
 * Maps SubsidyEntity to and from a JSON object with a single "platformSubsidy" string, writing and
 * reading the public field directly. read(reader, needFix) starts from an empty string and
 * replaces it only with a non-null string value, skipping every other key. On an object-level
 * failure it returns null if needFix is set, otherwise the model.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class PlatformSubsidyEntity_TypeAdapter extends NullableTypeAdapter<SubsidyEntity> {
    private static final String TAG = "PlatformSubsidyEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public SubsidyEntity readNullable(JsonReader reader) throws IOException {
        return this.read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, SubsidyEntity data) throws IOException {
        if (data == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            // A null platformSubsidy is written as JSON null, but reading that back keeps the
            // default "", so a round trip turns null into "".
            writer.name("platformSubsidy").value(data.platformSubsidy);
            writer.endObject();
        }
    }

    @Override
    public SubsidyEntity read(JsonReader reader) throws IOException {
        return this.read(reader, false);
    }

    @Override
    public SubsidyEntity read(JsonReader reader, boolean needFix) throws IOException {
        SubsidyEntity model = new SubsidyEntity();
        model.platformSubsidy = "";
        if (reader != null) {
            try {
                reader.beginObject();

                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // Only one key is recognised; any other name, including one that shares its
                    // hash, leaves field at -1 and is skipped.
                    byte field = -1;
                    switch (name.hashCode()) {
                        case -370420808:
                            if (name.equals("platformSubsidy")) {
                                field = 0;
                            }
                    }

                    switch (field) {
                        case 0:
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    // Gson's nextString also returns numbers in string form, so
                                    // 12.5 is stored as "12.5"; an object or array throws and is
                                    // skipped.
                                    model.platformSubsidy = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.PlatformSubsidyEntity.platformSubsidy\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        default:
                            reader.skipValue();
                    }
                }

                reader.endObject();
            } catch (Exception e) {
                // The object could not be read: skip it, and yield null for nullable reads
                if (needFix) {
                    reader.skipValue();
                    return null;
                }

                // A non-nullable read returns the model, holding "" unless the string was read
                // before the failure.
                reader.skipValue();
            }
        }

        return model;
    }
}
