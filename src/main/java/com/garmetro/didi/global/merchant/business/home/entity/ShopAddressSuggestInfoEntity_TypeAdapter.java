/*
 * Converts AddressSuggestInfo objects to and from JSON with a single array field, addrsList, whose
 * elements are MallInfo objects. Each element is converted by the adapter that JsonParser2 returns
 * for MallInfo, so this class handles only the array wrapper. Reading starts from an empty list
 * and appends each element that parses. A null value, a non-array value or a failing element is
 * logged and passed over, so the rest of the object still loads.
 */
package com.garmetro.didi.global.merchant.business.home.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import merchant.shop.address.MallInfo;

import app.json2.JsonParser2;
import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

import merchant.shop.address.AddressSuggestInfo;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class ShopAddressSuggestInfoEntity_TypeAdapter extends NullableTypeAdapter<AddressSuggestInfo> {

    private static final String TAG = "ShopAddressSuggestInfoEntity_TypeAdapterTAG";
    private StringBuilder sb;

    public ShopAddressSuggestInfoEntity_TypeAdapter() {
    }

    /**
     * Passing true makes a failure of the whole object return null instead of an
     * AddressSuggestInfo.
     */
    @Override public AddressSuggestInfo readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * Passing false makes a failure of the whole object return the AddressSuggestInfo built so
     * far.
     */
    @Override public AddressSuggestInfo read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public void write(JsonWriter writer, AddressSuggestInfo data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // A null list is omitted from the output, so reading that text back gives an empty list.
        // An empty list is written as [].
        if (data.getAddrsList() != null) {
            writer.name("addrsList").beginArray();
            // The element adapter is looked up once per write and reused for every item.
            TypeAdapter<MallInfo> adapter = JsonParser2.getAdapter(MallInfo.class);
            for (MallInfo item : data.getAddrsList()) {
                adapter.write(writer, item);
            }
            writer.endArray();
        }
        writer.endObject();
    }

    @Override
    public AddressSuggestInfo read(JsonReader reader, boolean readNullable__) throws IOException {
        AddressSuggestInfo data = new AddressSuggestInfo();
        // The list exists before parsing, so callers get a non-null list even when addrsList is
        // missing, null or the wrong type. Parsed elements go into this same instance.
        data.setAddrsList(new ArrayList<MallInfo>());
        // The lookup runs on every call, even when the reader is null and the adapter goes unused.
        final TypeAdapter<MallInfo> adapter = JsonParser2.getAdapter(MallInfo.class);
        if (reader == null) {
            return data;
        }

        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String propertyNameChecker_ = reader.nextName();
                // The hashCode selects a candidate case, and equals confirms the exact name
                // "addrsList". Any other name is skipped.
                switch (propertyNameChecker_.hashCode()) {
                    case 886302304: {
                        if (propertyNameChecker_.equals("addrsList")) {
                            try {
                                JsonToken brickToken_ = reader.peek();
                                // A JSON null is logged as an error and consumed, and the list
                                // stays empty.
                                if (brickToken_ == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.home.entity.ShopAddressSuggestInfoEntity.addrsList\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                    break;
                                } else {
                                    // A non-array token, such as an object or a string, is logged
                                    // with its token type and skipped in full.
                                    if (brickToken_ != JsonToken.BEGIN_ARRAY) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.home.entity.ShopAddressSuggestInfoEntity.addrsList\nExpected JSONArray but was " + brickToken_);
                                        reader.skipValue();
                                        break;
                                    }
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        // Each element is read on its own, so one failing element
                                        // is logged and skipped while the others are kept. For [a,
                                        // bad, c] the list ends with a and c.
                                        try {
                                            data.getAddrsList().add(adapter.read(reader));
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.home.entity.ShopAddressSuggestInfoEntity.addrsList\n" + e.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                    break;
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.home.entity.ShopAddressSuggestInfoEntity.addrsList\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        }
                        // Reached only when the hash matched but the text did not, so the value is
                        // skipped like any unknown name.
                        reader.skipValue();
                        break;
                    }
                    default: {
                        reader.skipValue();
                        break;
                    }
                }

            }
            reader.endObject();
        } catch (Exception e) {
            // Only errors escaping the per-field handling, such as a value that is not an object,
            // get here. The flag chooses between null and the partly filled object.
            if (readNullable__) {
                reader.skipValue();
                return null;
            } else {
                reader.skipValue();
            }
        }
        return data;
    }
}
