/*
 * Converts a TextLinkModel to and from a JSON object with two string fields, text and link.
 * Reading starts with both fields set to the empty string and replaces one only when a matching
 * name holds a readable value, so a missing or null field stays empty. Other names are skipped. A
 * bad value is logged through JsonErrorLogger and skipped without stopping the other field.
 */
package com.garmetro.didi.global.merchant.business.promotion.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.dialog2.TextLinkModel;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class NewStoreMarketingPopupBtnEntity_TypeAdapter extends NullableTypeAdapter<TextLinkModel> {
    private static final String TAG = "NewStoreMarketingPopupBtnEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public TextLinkModel readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    /**
     * No field here is conditional: text and link are both always passed to value(String), in that
     * order, whatever they hold.
     */
    @Override
    public void write(JsonWriter out, TextLinkModel data) throws IOException {
        if (data == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("text").value(data.getText());
        out.name("link").value(data.getLink());
        out.endObject();
    }

    @Override
    public TextLinkModel read(JsonReader in) throws IOException {
        return read(in, false);
    }

    @Override
    public TextLinkModel read(JsonReader in, boolean noRead) throws IOException {
        // Defaults are set before the null-reader check, so read(null) returns a model with empty
        // text and link rather than nulls.
        TextLinkModel result = new TextLinkModel();
        // init type adapter and defaultInstance value
        result.setText("");
        result.setLink("");

        if (in == null) {
            return result;
        }

        try {
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "text":
                        // nextString also accepts a number token and returns its text, so 42
                        // becomes "42"; a boolean or an object throws, is logged and skipped, and
                        // the empty default stays.
                        try {
                            JsonToken nextType = in.peek();
                            // Null is consumed without any log entry, unlike the object fields in
                            // the popup adapters, and the empty default is kept.
                            if (nextType == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                        result.setText(in.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.model.NewStoreMarketingPopupBtnEntity.text\n" + e.getMessage());
                            in.skipValue();
                        }


                        break;
                    case "link":
                        try {
                            JsonToken nextType = in.peek();
                            if (nextType == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                        result.setLink(in.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.model.NewStoreMarketingPopupBtnEntity.link\n" + e.getMessage());
                            in.skipValue();
                        }


                        break;
                    // Names other than text and link are skipped along with any nested content.
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
        } catch (Exception e) {
            // With noRead, from readNullable, a failure at the object level returns null;
            // otherwise the caller gets the defaults plus whatever was read before the failure.
            if (noRead) {
                in.skipValue();
                return null;
            } else {
                in.skipValue();
            }
        }

        return result;
    }
}
