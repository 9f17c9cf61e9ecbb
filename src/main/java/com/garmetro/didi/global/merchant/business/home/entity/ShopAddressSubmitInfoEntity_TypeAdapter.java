/*
 * Converts MallLocation objects to and from a JSON object with one boolean, inMall, and three
 * strings: mallName, layer and houseNum. write always emits inMall as a JSON boolean. read is
 * lenient and also takes inMall as a string or a number. Reading starts from false and empty
 * strings and overwrites each field it finds. A bad field is logged and skipped, and the flag
 * decides only what a failure of the whole object returns.
 */
package com.garmetro.didi.global.merchant.business.home.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import merchant.shop.address.MallLocation;

import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class ShopAddressSubmitInfoEntity_TypeAdapter extends NullableTypeAdapter<MallLocation> {

    private static final String TAG = "ShopAddressSubmitInfoEntity_TypeAdapterTAG";
    private StringBuilder sb;

    public ShopAddressSubmitInfoEntity_TypeAdapter() {
    }

    /**
     * Passing true makes a failure of the whole object return null.
     */
    @Override public MallLocation readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * Passing false makes a failure of the whole object return the MallLocation with whatever
     * fields were set.
     */
    @Override public MallLocation read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public void write(JsonWriter writer, MallLocation data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // inMall is always written as true or false. Because read also accepts strings and
        // numbers, a round trip turns input such as "true" or 1 into a plain boolean.
        writer.name("inMall").value(data.isInMall());
        writer.name("mallName").value(data.getMallName());
        writer.name("layer").value(data.getLayer());
        writer.name("houseNum").value(data.getHouseNum());
        writer.endObject();
    }

    @Override
    public MallLocation read(JsonReader reader, boolean readNullable__) throws IOException {
        // Defaults are false for inMall and "" for the strings, so a missing, null or unreadable
        // field keeps them.
        MallLocation data = new MallLocation();
        data.setInMall(false);
        data.setMallName("");
        data.setLayer("");
        data.setHouseNum("");
        if (reader == null) {
            return data;
        }

        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String propertyNameChecker_ = reader.nextName();
                // The hashCode selects a candidate case, and equals confirms the exact name. A
                // same-hash mismatch is skipped after the if.
                switch (propertyNameChecker_.hashCode()) {
                    case -1184928551: {
                        if (propertyNameChecker_.equals("inMall")) {
                            try {
                                JsonToken brickToken_ = reader.peek();
                                // A JSON null is consumed and inMall stays false.
                                if (brickToken_ == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                } else {
                                    // Boolean.parseBoolean is true only for "true", ignoring case.
                                    // "yes", "1" or "" all give false, and no error is logged.
                                    if (brickToken_ == JsonToken.STRING) {
                                        data.setInMall(Boolean.parseBoolean(reader.nextString()));
                                        break;
                                    } else {
                                        // Any non-zero integer counts as true, so 2 gives true and
                                        // 0 gives false. A non-integer such as 0.5 makes nextInt
                                        // throw, so the value is logged and skipped and inMall
                                        // stays false.
                                        if (brickToken_ == JsonToken.NUMBER) {
                                            data.setInMall(reader.nextInt() != 0);
                                            break;
                                        } else {
                                            // Every other token goes to nextBoolean, which takes
                                            // only true or false. An object or array makes it
                                            // throw, and the catch logs and skips it.
                                            data.setInMall(reader.nextBoolean());
                                        }
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.home.entity.ShopAddressSubmitInfoEntity.inMall\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        }
                        // Reached only when the hash matched but the name text did not.
                        reader.skipValue();
                        break;
                    }
                    case 75418303: {
                        if (propertyNameChecker_.equals("mallName")) {
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    data.setMallName(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.home.entity.ShopAddressSubmitInfoEntity.mallName\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        }
                        reader.skipValue();
                        break;
                    }
                    case 102749521: {
                        if (propertyNameChecker_.equals("layer")) {
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    // Layer is kept as text, and Gson's nextString accepts
                                    // numbers, so a JSON 3 is stored as "3".
                                    data.setLayer(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.home.entity.ShopAddressSubmitInfoEntity.layer\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        }
                        reader.skipValue();
                        break;
                    }
                    case -243754938: {
                        if (propertyNameChecker_.equals("houseNum")) {
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    // houseNum follows the same rule: a number arrives as its
                                    // text, and a null keeps "".
                                    data.setHouseNum(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.home.entity.ShopAddressSubmitInfoEntity.houseNum\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        }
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
            // Errors outside the per-field catches, such as a value that is not an object, end up
            // here. The result is null with the nullable flag, and otherwise the partly filled
            // MallLocation.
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
