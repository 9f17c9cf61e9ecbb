/*
 * Converts ContractAuditEntity to and from JSON with Gson's streaming reader and writer. read
 * starts from a default object, walks the object's names, maps each known name to a field index
 * and reads that field inside its own try block. A bad field is therefore logged through
 * JsonErrorLogger and skipped while the rest still load. The popup field is handed to the
 * PopupEntity adapter taken from JsonParser2, and write emits the same three keys.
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

/**
 * Reads and writes ContractAuditEntity. A missing, null or unreadable contractId or auditId
 * reads as an empty string. popup is set only when a JSON object is present.
 */
@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class ShopConfirmContractEntity_TypeAdapter extends NullableTypeAdapter<ContractAuditEntity> {

    private static final String TAG = "ShopConfirmContractEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public ContractAuditEntity readNullable(JsonReader reader) throws IOException {
        // Passing true makes a failure of the whole object return null instead of a partly filled
        // entity.
        return read(reader, true);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void write(JsonWriter writer, ContractAuditEntity value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        // A null id goes through JsonWriter.value(String), which treats null as a JSON null.
        writer.name("contractId").value(value.contractId);
        writer.name("auditId").value(value.auditId);
        // A null popup leaves the key out rather than writing null; reading that output back also
        // leaves popup null.
        if (value.popup != null) {
          writer.name("popup");
          JsonParser2.getAdapter(PopupEntity.class).write(writer, value.popup);
        }

        writer.endObject();
    }

    @Override
    public ContractAuditEntity read(JsonReader reader) throws IOException {
        // With false, a failure of the whole object still returns the entity, holding the fields
        // read so far and defaults for the rest.
        return read(reader, false);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public ContractAuditEntity read(JsonReader reader, boolean maybeNullable) throws IOException {
        ContractAuditEntity value = new ContractAuditEntity();
        value.contractId = "";
        value.auditId = "";

        // Fetched once per call, before the loop. The popup branch casts it to
        // ShopConfirmContractPopupEntity_TypeAdapter, so any other adapter type would throw there,
        // and the popup would then be logged and skipped.
        TypeAdapter objectAdapter2 = JsonParser2.getAdapter(PopupEntity.class);

        // A null reader skips parsing and returns the object with its defaults.
        if (reader != null) {
            try {
                reader.beginObject();

                while (reader.hasNext()) {
                    // The value -1 stays set for unknown names and leads to the default branch,
                    // which skips the value.
                    int selectResult = -1;
                    String nextName = reader.nextName();
                    // The hash only narrows the choice, and equals then confirms the exact name,
                    // so another name whose hash collides still falls to -1.
                    switch (nextName.hashCode()) {

                            case 624238029: {
                                if (nextName.equals("contractId")) {
                                    selectResult = 0;
                                }
                                break;
                            }

                            case -661251498: {
                                if (nextName.equals("auditId")) {
                                    selectResult = 1;
                                }
                                break;
                            }

                            case 106852524: {
                                if (nextName.equals("popup")) {
                                    selectResult = 2;
                                }
                                break;
                            }

                    }

                    switch (selectResult) {

                            case 0: {
                                try {
                                        // Gson's nextString also accepts a JSON number and returns
                                        // its text, so 42 reads as "42"; a boolean, object or
                                        // array throws and lands in the catch.
                                        if (reader.peek() == JsonToken.NULL) {
                                            reader.nextNull();
                                        } else {
                                            value.contractId = reader.nextString();
                                        }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ContractAuditEntity.contractId\n" + e.getMessage());
                                    // The failed read did not consume the value, so skipping it
                                    // moves the reader on to the next name.
                                    reader.skipValue();
                                }
                                break;
                            }

                            case 1: {
                                try {
                                        if (reader.peek() == JsonToken.NULL) {
                                            reader.nextNull();
                                        } else {
                                            value.auditId = reader.nextString();
                                        }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ContractAuditEntity.auditId\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                break;
                            }

                            case 2: {
                                try {
                                        JsonToken jJSONParserToken = reader.peek();
                                        // Any token other than null or an object, such as a string
                                        // or an array, is logged and skipped, leaving popup null.
                                        if (jJSONParserToken == JsonToken.NULL) {
                                            reader.nextNull();
                                        } else if (jJSONParserToken == JsonToken.BEGIN_OBJECT) {
                                            // Because readNullable is used, a popup object that
                                            // breaks partway through becomes null instead of a
                                            // half-filled PopupEntity.
                                            value.popup = ((ShopConfirmContractPopupEntity_TypeAdapter) objectAdapter2).readNullable(reader);
                                        } else {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ContractAuditEntity.popup" + "\nExpected JSONObject but was " + jJSONParserToken);
                                            reader.skipValue();
                                        }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ContractAuditEntity.popup\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                break;
                            }

                        default: {
                                reader.skipValue();
                        }
                    }
                }

                reader.endObject();
            } catch (Exception e) {
                if (maybeNullable) {
                        reader.skipValue();
                    value = null;
                } else {
                        reader.skipValue();
                }
            }
        }

        return value;
    }
}
