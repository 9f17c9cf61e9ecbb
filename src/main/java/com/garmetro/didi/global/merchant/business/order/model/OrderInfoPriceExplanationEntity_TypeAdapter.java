/*
 * Converts OrderInfoPriceExplanationEntity to and from JSON through its getters and setters, using
 * Gson's streaming reader and writer. write emits the three keys in a fixed order; read presets
 * every field and then fills it key by key, with readNullable and read(reader) both delegating to
 * read(reader, fromNullable).
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

/**
 * Reads and writes OrderInfoPriceExplanationEntity, which has three string fields. Each is preset to "" and
 * parsed leniently: a bad value is logged and skipped.
 */
@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class OrderInfoPriceExplanationEntity_TypeAdapter extends NullableTypeAdapter<OrderInfoPriceExplanationEntity> {
    private static final String TAG = "OrderInfoPriceExplanationEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * A null entity becomes JSON null. Otherwise the keys are written as displayText, linkText,
     * link; a null getter result is written as JSON null by JsonWriter.value(String), and read
     * turns that null back into "".
     */
    @Override
    public void write(JsonWriter writer, OrderInfoPriceExplanationEntity model) throws IOException {
        if (model == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("displayText").value(model.getDisplayText());
        writer.name("linkText").value(model.getLinkText());
        writer.name("link").value(model.getLink());
        writer.endObject();
    }

    /**
     * Passes true, so a failure to read the object as a whole yields null rather than an entity.
     */
    @Override
    public OrderInfoPriceExplanationEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * Presetting "" means a missing key or a JSON null leaves "", never null. A null reader
     * returns the all-"" entity without parsing. Example: {"link":null,"linkText":"More","x":[1]}
     * gives displayText "", linkText "More", link "", and x is skipped.
     */
    @Override
    public OrderInfoPriceExplanationEntity read(JsonReader reader, boolean fromNullable) throws IOException {
        OrderInfoPriceExplanationEntity model = new OrderInfoPriceExplanationEntity();
        model.setDisplayText("");
        model.setLinkText("");
        model.setLink("");
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.nextName()) {
                        case "displayText":
                            try {
                                // continue moves the while loop to the next key, so the null is
                                // consumed and the preset "" stays.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                model.setDisplayText(reader.nextString());
                            } catch (Exception ex) {
                                // An object or array, which nextString rejects, is logged with the
                                // field path and skipped; the field keeps "".
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceExplanationEntity.displayText\n" + ex.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "linkText":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                model.setLinkText(reader.nextString());
                            } catch (Exception ex) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceExplanationEntity.linkText\n" + ex.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "link":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                model.setLink(reader.nextString());
                            } catch (Exception ex) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceExplanationEntity.link\n" + ex.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // Keys other than the three are skipped together with their whole value.
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
            } catch (Exception ex) {
                // If the value is not an object or an error escapes the field handlers, the value
                // is skipped; the nullable path returns null and plain read returns the entity
                // with the fields set so far.
                if (fromNullable) {
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
            }
        }
        return model;
    }

    /**
     * Passes false, so this path never returns null.
     */
    @Override
    public OrderInfoPriceExplanationEntity read(JsonReader reader) throws IOException {
        return read(reader, false);

    }
}
