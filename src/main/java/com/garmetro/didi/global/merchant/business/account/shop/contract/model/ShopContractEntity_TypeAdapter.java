/*
 * Converts ShopContractEntity to and from JSON with Gson's streaming reader and writer, mapping
 * the isPopup, contractBusinessRecordId and content keys to the popup, recordId and info fields.
 * The nested content object goes through the adapter JsonParser2 returns for
 * ShopContractInfoEntity, both when writing and when reading. Both read entry points funnel into
 * read(reader, nullable), which starts from defaults, overwrites each recognised key, logs and
 * skips a field that fails, and skips unknown keys.
 */
package com.garmetro.didi.global.merchant.business.account.shop.contract.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(nullable = false, nullRule = 0)
@Keep
public final class ShopContractEntity_TypeAdapter extends NullableTypeAdapter<ShopContractEntity> {
    private static final String TAG = "ShopContractEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public void write(JsonWriter writer, ShopContractEntity value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("isPopup");
        writer.value(value.popup);
        writer.name("contractBusinessRecordId");
        writer.value(value.recordId);
        // A null info drops the content key entirely instead of writing null.
        if (value.info != null) {
            writer.name("content");
            JsonParser2.getAdapter(ShopContractEntity.ShopContractInfoEntity.class).write(writer, value.info);
        }
        writer.endObject();
    }

    @Override
    public ShopContractEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public ShopContractEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    // A malformed object yields null when nullable, otherwise the entity with its defaults.
    @Override
    public ShopContractEntity read(JsonReader reader, boolean nullable) throws IOException {
        // Defaults stand in for any key that is missing, null or unparsable: popup false and
        // recordId empty.
        ShopContractEntity data = new ShopContractEntity();
        data.popup = false;
        data.recordId = "";

        TypeAdapter<ShopContractEntity.ShopContractInfoEntity> infoAdapter = JsonParser2.getAdapter(ShopContractEntity.ShopContractInfoEntity.class);
        // info starts as whatever the info adapter yields for a null reader, so an absent content
        // key leaves that value; the same adapter later reads a real content object.
        data.info = infoAdapter.read(null);
        // With a null reader nothing is parsed and the defaults are returned.
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String keyName = reader.nextName();
                    int index = -1;
                    // The hash only narrows the candidates; equals confirms the key, so a
                    // differing name that happens to share a case hash keeps index -1 and is
                    // skipped.
                    switch (keyName.hashCode()) {
                        case 951530617:
                            if (keyName.equals("content")) index = 2;
                            break;
                        case 2068258210:
                            if (keyName.equals("isPopup")) index = 0;
                            break;
                        case -2086077858:
                            if (keyName.equals("contractBusinessRecordId")) index = 1;
                            break;
                    }
                    switch (index) {
                        case 0:
                            try {
                                // isPopup accepts several shapes: null keeps false, a string goes
                                // through Boolean.parseBoolean so "TRUE" gives true and "yes"
                                // false, a number is true when non-zero so 2 gives true and 0
                                // false, and anything else must be a JSON boolean.
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (token == JsonToken.STRING) {
                                    data.popup = Boolean.parseBoolean(reader.nextString());
                                } else if (token == JsonToken.NUMBER) {
                                    int intV = reader.nextInt();
                                    data.popup = intV != 0;
                                } else {
                                    data.popup = reader.nextBoolean();
                                }
                            } catch (Exception exception) {
                                // A value the branch rejects, such as 1.5 for nextInt or an object
                                // for nextBoolean, is logged and skipped so the loop moves on to
                                // the next key with popup unchanged.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.isPopup\n" + exception.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 1:
                            try {
                                // null keeps the empty default; nextString also takes a number and
                                // returns its text, while a boolean, object or array lands in the
                                // catch.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    data.recordId = reader.nextString();
                                }
                            } catch (Exception exception) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.contractBusinessRecordId\n" + exception.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 2:
                            try {
                                JsonToken token = reader.peek();
                                // Unlike the scalar fields, a null content is logged as an error,
                                // though info still keeps its default.
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.content\nExpected JSONObject but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_OBJECT) {
                                    data.info = infoAdapter.read(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.content\nExpected JSONObject but was " + token);
                                    reader.skipValue();
                                }
                            } catch (Exception exception) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.content\n" + exception.getMessage());
                                reader.skipValue();
                            }
                            break;
                        default:
                            // Unknown keys are skipped whole, nested values included.
                            reader.skipValue();
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                // Reached when the object itself cannot be read, for instance when the value is
                // not an object and beginObject throws: readNullable gets null, while read gets
                // the entity with its defaults plus any fields set before the failure.
                if (nullable) {
                    reader.skipValue();
                    return null;
                } else {
                    reader.skipValue();
                }
            }
        }
        return data;
    }
}
