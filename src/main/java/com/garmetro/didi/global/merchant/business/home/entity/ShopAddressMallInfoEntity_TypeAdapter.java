/*
 * Converts MallInfo objects to and from a JSON object with three string fields: displayname,
 * addressAll and distance. write emits all three, and a null object becomes JSON null. Reading
 * starts from empty strings and overwrites each field found. Each field is matched by a hashCode
 * switch followed by an exact equals check. A bad field is logged and skipped, and the flag
 * decides only what a failure of the whole object returns.
 */
package com.garmetro.didi.global.merchant.business.home.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import merchant.shop.address.MallInfo;

import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class ShopAddressMallInfoEntity_TypeAdapter extends NullableTypeAdapter<MallInfo> {

    private static final String TAG = "ShopAddressMallInfoEntity_TypeAdapterTAG";
    private StringBuilder sb;

    public ShopAddressMallInfoEntity_TypeAdapter() {
    }

    /**
     * Passing true makes a failure of the whole object return null.
     */
    @Override public MallInfo readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * Passing false makes a failure of the whole object return the MallInfo with whatever fields
     * were set.
     */
    @Override public MallInfo read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public void write(JsonWriter writer, MallInfo data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // The JSON key is spelled "displayname" in all lowercase, and read matches that same
        // spelling. Input using "displayName" is therefore skipped as unknown.
        writer.name("displayname").value(data.getDisplayName());
        writer.name("addressAll").value(data.getAddressAll());
        writer.name("distance").value(data.getDistance());
        writer.endObject();
    }

    @Override
    public MallInfo read(JsonReader reader, boolean readNullable__) throws IOException {
        // All three fields default to empty strings, so a missing, null or unreadable field yields
        // "" rather than null.
        MallInfo data = new MallInfo();
        data.setDisplayName("");
        data.setAddressAll("");
        data.setDistance("");
        if (reader == null) {
            return data;
        }

        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String propertyNameChecker_ = reader.nextName();
                // The hashCode selects a candidate case, and equals confirms the exact name. On a
                // mismatch the value is skipped after the if.
                switch (propertyNameChecker_.hashCode()) {
                    case 1715102285: {
                        if (propertyNameChecker_.equals("displayname")) {
                            try {
                                // A JSON null is consumed and the empty default stays.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    data.setDisplayName(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.home.entity.ShopAddressMallInfoEntity.displayname\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        }
                        reader.skipValue();
                        break;
                    }
                    case 1341026573: {
                        if (propertyNameChecker_.equals("addressAll")) {
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    data.setAddressAll(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.home.entity.ShopAddressMallInfoEntity.addressAll\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        }
                        reader.skipValue();
                        break;
                    }
                    case 288459765: {
                        if (propertyNameChecker_.equals("distance")) {
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    // Distance is kept as text. Because Gson's nextString accepts
                                    // numbers, a JSON 1.5 is stored as "1.5", while an object or
                                    // array throws and is skipped.
                                    data.setDistance(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.home.entity.ShopAddressMallInfoEntity.distance\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        }
                        // A name whose hash matched but whose text differs lands here and is
                        // skipped.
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
            // Errors outside the per-field catches, such as a non-object value, end up here. The
            // result is null with the nullable flag, and otherwise the partly filled MallInfo.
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
