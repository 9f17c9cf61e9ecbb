/*
 * Reads and writes ShopEntranceListEntity, whose only JSON key is list, an array of
 * ShopEntranceItem. Each element goes through the ShopEntranceItem adapter returned by
 * JsonParser2.getAdapter, so that adapter's rules apply inside the array. Reading starts with an
 * empty list, so any non-null result has a non-null list. Errors on the list or on single elements
 * are logged and skipped, and the nullable flag decides what a broken outer object yields.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class TitleActionListEntity_TypeAdapter extends NullableTypeAdapter<ShopEntranceListEntity> {
    private static final String TAG = "TitleActionListEntity_TypeAdapterTAG";
    private StringBuilder sb;
    
    @Override()
    public ShopEntranceListEntity readNullable(final JsonReader reader) throws IOException {
        return this.read(reader, true);
    }
    
    @Override()
    public void write(final JsonWriter writer, final ShopEntranceListEntity value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        if (value.list != null) {
            writer.name("list").beginArray();
            final TypeAdapter<ShopEntranceItem> adapter_list = JsonParser2.getAdapter(ShopEntranceItem.class);
            for (ShopEntranceItem _item : value.list) {
                adapter_list.write(writer, _item);
            }
            writer.endArray();
        }
        writer.endObject();
    }
    
    @Override()
    public ShopEntranceListEntity read(final JsonReader __jsonReader, final boolean __isNullable) throws IOException {
        final ShopEntranceListEntity __entity = new ShopEntranceListEntity();
        // Preset to an empty list, so a missing, null or non-array list key still leaves a usable
        // list.
        __entity.list = new ArrayList<ShopEntranceItem>();
        // Fetched once per read, before the reader is checked, and reused for every element.
        final TypeAdapter<ShopEntranceItem> adapter_list = JsonParser2.getAdapter(ShopEntranceItem.class);
        // With a null reader the entity with its empty list is returned.
        if (__jsonReader == null) {
            return __entity;
        }
        // beginObject has its own try. If the input is not an object, the nullable path returns
        // null and the other path returns the empty-list entity, since nothing has been read yet.
        try {
            __jsonReader.beginObject();
        } catch (Exception e) {
            if (__isNullable) {
                __jsonReader.skipValue();
                return null;
            }
            __jsonReader.skipValue();
            return __entity;
        }
        try {
            while (__jsonReader.hasNext()) {
                String name = __jsonReader.nextName();
                final int __name_hashcode = name.hashCode();
                int __matched = -1;
                switch (__name_hashcode) {
                    case 3322014: {
                        if (name.equals("list")) {
                            __matched = 0;
                        }
                        break;
                    }
                }
                switch (__matched) {
                    case 0: {
                        try {
                            final JsonToken token_list = __jsonReader.peek();
                            // A null list is logged as an error, consumed, and the list stays
                            // empty.
                            if (token_list == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.TitleActionListEntity.list\nExpected JSONArray but was JsonToken.NULL");
                                __jsonReader.nextNull();
                                continue;
                            }
                            // Any other non-array token, such as an object or a string, is logged
                            // and skipped, leaving the list empty.
                            if (token_list != JsonToken.BEGIN_ARRAY) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.TitleActionListEntity.list\nExpected JSONArray but was " + token_list);
                                __jsonReader.skipValue();
                                continue;
                            }
                            __jsonReader.beginArray();
                            // Elements are appended in array order. An element whose read throws
                            // is logged and skipped with skipValue, and the loop goes on with the
                            // next one.
                            while (__jsonReader.hasNext()) {
                                try {
                                    final ShopEntranceItem _item_list = adapter_list.read(__jsonReader);
                                    __entity.list.add(_item_list);
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.TitleActionListEntity.list\n" + e.getMessage());
                                    __jsonReader.skipValue();
                                }
                            }
                            __jsonReader.endArray();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.TitleActionListEntity.list\n" + e.getMessage());
                            __jsonReader.skipValue();
                        }
                        continue;
                    }
                    default: {
                        // Keys other than list are skipped.
                        __jsonReader.skipValue();
                    }
                }
            }
            __jsonReader.endObject();
        } catch (Exception e) {
            if (__isNullable) {
                __jsonReader.skipValue();
                return null;
            }
            __jsonReader.skipValue();
        }
        return __entity;
    }
    
    @Override()
    public ShopEntranceListEntity read(final JsonReader __jsonReader) throws IOException {
        return this.read(__jsonReader, false);
    }
}
