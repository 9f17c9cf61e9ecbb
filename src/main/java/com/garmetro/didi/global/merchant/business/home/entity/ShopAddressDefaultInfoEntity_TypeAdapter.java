/*
 * Converts ProMallInfo objects to and from JSON with a single array field, proMallList, whose
 * elements are MallInfo objects. In both directions each element is converted by the adapter that
 * JsonParser2 returns for MallInfo, so this class handles only the array wrapper around them.
 * Reading starts from an empty list and appends each element that parses. A null value, a
 * non-array value or a failing element is logged and passed over without failing the whole object.
 */
package com.garmetro.didi.global.merchant.business.home.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import merchant.shop.address.ProMallInfo;
import merchant.shop.address.MallInfo;

import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class ShopAddressDefaultInfoEntity_TypeAdapter extends NullableTypeAdapter<ProMallInfo> {

    private static final String TAG = "ShopAddressDefaultInfoEntity_TypeAdapterTAG";
    private StringBuilder sb;

    public ShopAddressDefaultInfoEntity_TypeAdapter() {
    }

    /**
     * Passing true makes a failure of the whole object return null instead of a ProMallInfo.
     */
    @Override public ProMallInfo readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * Passing false makes a failure of the whole object return the ProMallInfo built so far.
     */
    @Override public ProMallInfo read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public void write(JsonWriter writer, ProMallInfo data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // A null list is left out of the output entirely, so reading that text back gives an empty
        // list. An empty list is written as [].
        if (data.getProMallList() != null) {
            writer.name("proMallList").beginArray();
            // The element adapter is looked up once per write, before the loop, and reused for
            // every item.
            TypeAdapter<MallInfo> adapter = JsonParser2.getAdapter(MallInfo.class);
            for (MallInfo item : data.getProMallList()) {
                adapter.write(writer, item);
            }
            writer.endArray();
        }
        writer.endObject();
    }

    @Override
    public ProMallInfo read(JsonReader reader, boolean readNullable__) throws IOException {
        ProMallInfo data = new ProMallInfo();
        // The list is created before any parsing, so it is non-null even when the key is missing,
        // null or not an array. Parsed elements are appended to this same instance.
        data.setProMallList(new ArrayList<MallInfo>());
        // The adapter is fetched before the null-reader check, so the lookup happens on every
        // call.
        final TypeAdapter<MallInfo> adapter = JsonParser2.getAdapter(MallInfo.class);
        if (reader == null) {
            return data;
        }

        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String propertyNameChecker_ = reader.nextName();
                // The hashCode selects a candidate case, and equals inside it confirms the exact
                // name. A different name with the same hash falls through to the skipValue after
                // the if.
                switch (propertyNameChecker_.hashCode()) {
                    case 1053235871: {
                        if (propertyNameChecker_.equals("proMallList")) {
                            try {
                                JsonToken brickToken_ = reader.peek();
                                // A JSON null here is logged as an error, while the string fields
                                // in these adapters accept null silently. The list stays empty.
                                if (brickToken_ == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.home.entity.ShopAddressDefaultInfoEntity.proMallList\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                    break;
                                } else {
                                    // Any other token, such as an object or a string, is logged
                                    // with its token type and skipped as a whole.
                                    if (brickToken_ != JsonToken.BEGIN_ARRAY) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.home.entity.ShopAddressDefaultInfoEntity.proMallList\nExpected JSONArray but was " + brickToken_);
                                        reader.skipValue();
                                        break;
                                    }
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        // Elements are read one at a time. If one throws, it is
                                        // logged and skipped and later elements are still added,
                                        // so [a, bad, c] leaves the list holding a and c.
                                        try {
                                            data.getProMallList().add(adapter.read(reader));
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.home.entity.ShopAddressDefaultInfoEntity.proMallList\n" + e.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                    break;
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.home.entity.ShopAddressDefaultInfoEntity.proMallList\n" + e.getMessage());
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
            // Only errors that escape the per-field handling reach here, such as a value that is
            // not an object. The flag chooses between returning null and returning the partly
            // filled ProMallInfo.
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
