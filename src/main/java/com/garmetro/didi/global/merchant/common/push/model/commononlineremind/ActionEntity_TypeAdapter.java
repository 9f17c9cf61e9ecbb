/*
 * Converts a TextValueItem to and from a JSON object with two string fields, text and value. Both
 * read entry points lead into read(reader, nullOnError). That method starts from an item whose
 * fields are empty strings and overwrites them one key at a time. readNullable asks for null when
 * the object as a whole fails, while read(reader) keeps the partly filled item. write emits the
 * same two keys, so a written item reads back with the same text and value.
 */
package com.garmetro.didi.global.merchant.common.push.model.commononlineremind;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.dialog.TextValueItem;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class ActionEntity_TypeAdapter extends NullableTypeAdapter<TextValueItem> {

    private static final String TAG = "ActionEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public TextValueItem readNullable(JsonReader reader) throws IOException {
        // Used by callers that want null, not a half-filled item, when the object can't be parsed.
        return read(reader, true);
    }

    @Override
    public TextValueItem read(JsonReader reader,
                              boolean nullOnError)
            throws IOException {
        TextValueItem obj = new TextValueItem();
        // Defaults kept when a field is missing or null
        obj.setText("");
        obj.setValue("");
        // Passing null gets the default item, with text "" and value "", without touching any
        // input.
        if (reader == null) {
            return obj;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String __name__ = reader.nextName();
                switch (__name__) {
                    case "text": {
                        try {
                            // A JSON null keeps the empty default instead of storing null; e.g.
                            // {"text":"OK","value":null,"x":1} reads as text "OK" and value "",
                            // and x is skipped.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                obj.setText(((String) reader.nextString()));
                            }
                        } catch (Exception e) {
                            String errorStr = "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.commononlineremind.ActionEntity.text\n" + e.getMessage();
                            JsonErrorLogger.logError("\n" + errorStr);
                            reader.skipValue();
                        }
                        break;
                    }
                    case "value": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                obj.setValue(((String) reader.nextString()));
                            }
                        } catch (Exception e) {
                            String errorStr = "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.commononlineremind.ActionEntity.value\n" + e.getMessage();
                            JsonErrorLogger.logError("\n" + errorStr);
                            reader.skipValue();
                        }
                        break;
                    }
                    // Unknown keys are skipped together with their whole value, nested parts
                    // included, so the loop moves on to the next name.
                    default: {
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();
        } catch (Exception e) {
            if (nullOnError) {
                reader.skipValue();
                return null;
            } else {
                reader.skipValue();
            }
        }
        return (TextValueItem) obj;
    }

    @Override
    public void write(JsonWriter writer, TextValueItem src)
            throws IOException {
        // A null item is written as JSON null rather than as an empty object.
        if (src == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("text").value(src.getText());
        writer.name("value").value(src.getValue());
        writer.endObject();
    }

    @Override
    public TextValueItem read(JsonReader reader)
            throws IOException {
        // A plain read keeps the partly filled item on a structural error instead of returning
        // null.
        return read(reader, false);
    }
}
