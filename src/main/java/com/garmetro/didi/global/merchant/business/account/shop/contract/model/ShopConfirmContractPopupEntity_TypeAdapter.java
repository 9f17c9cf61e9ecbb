/*
 * Converts PopupEntity, the title, content and button texts of a dialog, to and from JSON through
 * Gson's streaming API. read fills each field with an empty string, then walks the object's names,
 * picks a field by hash and exact name and reads it in its own try block. A null keeps the empty
 * string, and a value that cannot be read as a string is logged through JsonErrorLogger and
 * skipped. write always emits all three keys, and readNullable and read differ only in what a
 * broken object yields.
 */
package com.garmetro.didi.global.merchant.business.account.shop.contract.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class ShopConfirmContractPopupEntity_TypeAdapter extends NullableTypeAdapter<PopupEntity> {

    private static final String TAG = "ShopConfirmContractPopupEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public PopupEntity readNullable(JsonReader reader) throws IOException {
        // true asks read to return null, not a partial entity, when the object as a whole cannot
        // be parsed.
        return read(reader, true);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void write(JsonWriter writer, PopupEntity value) throws IOException {
        // A null entity becomes a JSON null rather than an empty object.
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        // Null texts are passed to JsonWriter.value(String), which writes them as JSON null, so
        // the set of keys does not depend on the values.
        writer.name("title").value(value.title);
        writer.name("content").value(value.content);
        writer.name("button").value(value.button);

        writer.endObject();
    }

    @Override
    public PopupEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public PopupEntity read(JsonReader reader, boolean maybeNullable) throws IOException {
        // Defaults are set before parsing, so a missing key, an explicit null or a failed field
        // all leave "". For example, {"title":"Notice"} gives title "Notice" with empty content
        // and button.
        PopupEntity value = new PopupEntity();
        value.title = "";
        value.content = "";
        value.button = "";

        // With a null reader nothing is read, and the entity is returned with all three texts
        // empty.
        if (reader != null) {
            try {
                reader.beginObject();

                while (reader.hasNext()) {
                    int selectResult = -1;
                    String nextName = reader.nextName();
                    // Names are matched first by hash and then by equals, so only the exact key
                    // sets selectResult; a case variant such as "Title" falls through to -1 and is
                    // skipped.
                    switch (nextName.hashCode()) {

                            case 110371416: {
                                if (nextName.equals("title")) {
                                    selectResult = 0;
                                }
                                break;
                            }

                            case 951530617: {
                                if (nextName.equals("content")) {
                                    selectResult = 1;
                                }
                                break;
                            }

                            case -1377687758: {
                                if (nextName.equals("button")) {
                                    selectResult = 2;
                                }
                                break;
                            }

                    }

                    switch (selectResult) {

                            case 0: {
                                try {
                                        if (reader.peek() == JsonToken.NULL) {
                                            reader.nextNull();
                                        } else {
                                            // nextString turns a number token into its text, while
                                            // booleans and containers throw and are caught below.
                                            value.title = reader.nextString();
                                        }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopConfirmContractPopupEntity.title\n" + e.getMessage());
                                    // The bad value is still unread, so skipping it keeps the loop
                                    // aligned on the next name.
                                    reader.skipValue();
                                }
                                break;
                            }

                            case 1: {
                                try {
                                        if (reader.peek() == JsonToken.NULL) {
                                            reader.nextNull();
                                        } else {
                                            value.content = reader.nextString();
                                        }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopConfirmContractPopupEntity.content\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                break;
                            }

                            case 2: {
                                try {
                                        if (reader.peek() == JsonToken.NULL) {
                                            reader.nextNull();
                                        } else {
                                            value.button = reader.nextString();
                                        }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopConfirmContractPopupEntity.button\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                break;
                            }

                        default: {
                                // Unknown keys are consumed whole, including any nested objects or
                                // arrays.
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
