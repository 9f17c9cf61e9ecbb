/*
 * Converts a discount activity list to and from JSON as an object whose only handled key,
 * dataContent, is an array of discount activity items. Each item is written and read by the
 * adapter JsonParser2 returns for the item type. Reading follows the same tolerant pattern as the
 * item adapter: errors are logged through JsonErrorLogger and the offending value is skipped.
 */
package com.garmetro.didi.global.merchant.business.account.activity.common;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import discountactivity.DiscountActivityItemEntity;
import discountactivity.DiscountActivityListEntity;

@JsonClass(
        nullable = false,
        nullRule = 0
)
@Keep
public final class DiscountActivityListEntity_TypeAdapter extends NullableTypeAdapter<DiscountActivityListEntity> {
    private StringBuilder sb;
    private static final String TAG = "DiscountActivityListEntity_TypeAdapterTAG";

    /**
     * Nullable entry point: fromField is true, so an error that escapes the field handler returns
     * null instead of the list.
     */
    @Override
    public DiscountActivityListEntity readNullable(final JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write (final JsonWriter writer, final DiscountActivityListEntity list) throws IOException {
        if (list == null) {
            writer.nullValue();

            return;
        }

        writer.beginObject();
        // A null dataContent leaves the key out, while an empty list writes an empty array; every
        // element, null or not, is handed to the item adapter.
        if (list.dataContent != null) {
            writer.name("dataContent").beginArray();
            final TypeAdapter<DiscountActivityItemEntity> adapter0 = JsonParser2.getAdapter(DiscountActivityItemEntity.class);

            for (DiscountActivityItemEntity item : list.dataContent) {
                adapter0.write(writer, item);
            }

            writer.endArray();
        }
        writer.endObject();
    }

    @Override
    public DiscountActivityListEntity read(final JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public DiscountActivityListEntity read (final JsonReader reader, final boolean fromField) throws IOException {
        final DiscountActivityListEntity list = new DiscountActivityListEntity();
        // dataContent starts as an empty ArrayList, so a missing, null or non-array value still
        // leaves an empty list, unless the outer catch returns null.
        list.dataContent = new ArrayList<>();
        final TypeAdapter<DiscountActivityItemEntity> adapter0 = JsonParser2.getAdapter(DiscountActivityItemEntity.class);

        if (reader == null) {
            return list;
        }

        try {
            reader.beginObject();

            while (reader.hasNext()) {
                final String nextName = reader.nextName();

                switch (nextName) {
                    case "dataContent" : {
                        try {
                            final JsonToken token0 = reader.peek();

                            // A null array is logged as an error rather than accepted silently,
                            // and the list stays empty.
                            if (token0 == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityListEntity.dataContent\nExpected JSONArray but was JsonToken.NULL");
                                reader.nextNull();
                            } else if (token0 == JsonToken.BEGIN_ARRAY) {
                                reader.beginArray();

                                // Each element has its own try, so an element that throws is
                                // logged and skipped while the rest are still added. A repeated
                                // dataContent key appends to the same list, so [a] followed by [b]
                                // gives two items.
                                while (reader.hasNext()) {
                                    try {
                                        list.dataContent.add(adapter0.read(reader));
                                    }catch(Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityListEntity.dataContent\n" + e.getMessage());
                                        reader.skipValue();
                                    }
                                }

                                reader.endArray();
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityListEntity.dataContent\nExpected JSONArray but was " + token0);
                                reader.skipValue();
                            }
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityListEntity.dataContent\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;
                    }
                    // Any other key is skipped whole.
                    default : reader.skipValue();
                }
            }

            reader.endObject();
        } catch (Exception e) {
            // Same ending as the item adapter: null on the nullable path, and the partly built
            // list otherwise.
            if (fromField) {
                reader.skipValue();

                return null;
            }

            reader.skipValue();
        }

        return list;
    }
}
