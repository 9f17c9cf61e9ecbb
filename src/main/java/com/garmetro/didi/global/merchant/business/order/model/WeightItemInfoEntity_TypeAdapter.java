/*
 * Converts WeightItemInfoEntity to and from JSON with Gson's streaming JsonReader and JsonWriter.
 * read and readNullable both call read(reader, nullable). That method first fills every field with
 * a default, -1 for the two int fields and an empty string for the rest, then overwrites only the
 * fields whose keys appear with readable values. A bad value for one key is logged and skipped so
 * the others still load. If the object as a whole fails, nullable mode gives null and the other
 * mode gives the partly filled entity.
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
 * WeightItemInfoEntity 的 Json 适配器
 */
@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class WeightItemInfoEntity_TypeAdapter extends NullableTypeAdapter<WeightItemInfoEntity> {
    private StringBuilder sb = null;
    private static final String TAG = "WeightItemInfoEntity_TypeAdapterTAG";

    /**
     * Non-nullable entry: even when the whole object fails, an entity is returned rather than
     * null.
     */
    @Override
    public WeightItemInfoEntity read(JsonReader reader) throws java.io.IOException {
        return read(reader, false);
    }

    /**
     * Nullable entry: returns null when the object as a whole cannot be read, for example when the
     * JSON value is null or an array.
     */
    @Override
    public WeightItemInfoEntity readNullable(JsonReader reader) throws java.io.IOException {
        return read(reader, true);
    }

    /**
     * Writes a null entity as JSON null; otherwise writes the ten fields in a fixed order under
     * the same key names that read matches.
     */
    @Override
    public void write(JsonWriter writer, WeightItemInfoEntity value) throws java.io.IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("isUseWeight").value(value.isUseWeight);
        writer.name("weightUnit").value(value.weightUnit);
        writer.name("weightTotal").value(value.weightTotal);
        writer.name("price").value(value.price);
        writer.name("priceDisplay").value(value.priceDisplay);
        writer.name("isEdit").value(value.isEdit);
        writer.name("newWeightTotal").value(value.newWeightTotal);
        writer.name("editPageTip").value(value.editPageTip);
        writer.name("minWeight").value(value.minWeight);
        writer.name("maxWeight").value(value.maxWeight);
        writer.endObject();
    }

    @Override
    public WeightItemInfoEntity read(JsonReader reader, boolean nullable) throws java.io.IOException {
        // Defaults are set before the reader null check, so a null reader returns a default-filled
        // entity even in nullable mode. A missing key, or a JSON null for a string field, leaves
        // its default in place.
        WeightItemInfoEntity result = new WeightItemInfoEntity();
        result.isUseWeight = -1;
        result.weightUnit = "";
        result.weightTotal = "";
        result.price = "";
        result.priceDisplay = "";
        result.isEdit = -1;
        result.newWeightTotal = "";
        result.editPageTip = "";
        result.minWeight = "";
        result.maxWeight = "";
        if (reader == null) {
            return result;
        }
        try {
            // beginObject throws if the current value is not an object, for example JSON null or
            // an array, and control goes to the outer catch at the end.
            reader.beginObject();
            while (reader.hasNext()) {
                // Each known key has its own try block so one malformed value does not end the
                // loop; keys match exactly and case-sensitively.
                switch (reader.nextName()) {
                    case "isUseWeight": {
                        try {
                            // nextInt also accepts a quoted number such as "1"; a JSON null, a
                            // fraction such as 1.5 or plain text makes it throw.
                            int nextInt = reader.nextInt();
                            result.isUseWeight = nextInt;
                        } catch (Exception e) {
                            // Logs the fully qualified field name with the exception message, then
                            // reading continues with the next key.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.WeightItemInfoEntity.isUseWeight\n"
                                    + e.getMessage());
                            // The failed nextInt leaves the value unread, so skipValue moves past
                            // it; without that, the next nextName would fail. Example:
                            // "isUseWeight": null logs an error, skips the null and leaves
                            // isUseWeight at -1.
                            reader.skipValue();
                        }
                        break;
                    }
                    case "weightUnit": {
                        try {
                            // A JSON null is consumed and ignored, so weightUnit keeps its
                            // empty-string default; callers cannot tell null from an absent key.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                // nextString also turns a number into its text, e.g. 2.5 becomes
                                // "2.5"; an object or array throws, and it is then logged and
                                // skipped.
                                String nextString = reader.nextString();
                                result.weightUnit = nextString;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.WeightItemInfoEntity.weightUnit\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "weightTotal": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                String nextString = reader.nextString();
                                result.weightTotal = nextString;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.WeightItemInfoEntity.weightTotal\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "price": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                String nextString = reader.nextString();
                                result.price = nextString;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.WeightItemInfoEntity.price\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "priceDisplay": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                String nextString = reader.nextString();
                                result.priceDisplay = nextString;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.WeightItemInfoEntity.priceDisplay\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    // Handled like isUseWeight: any value that nextInt rejects leaves isEdit at
                    // -1.
                    case "isEdit": {
                        try {
                            int nextInt = reader.nextInt();
                            result.isEdit = nextInt;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.WeightItemInfoEntity.isEdit\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "newWeightTotal": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                String nextString = reader.nextString();
                                result.newWeightTotal = nextString;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.WeightItemInfoEntity.newWeightTotal\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "editPageTip": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                String nextString = reader.nextString();
                                result.editPageTip = nextString;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.WeightItemInfoEntity.editPageTip\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "minWeight": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                String nextString = reader.nextString();
                                result.minWeight = nextString;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.WeightItemInfoEntity.minWeight\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "maxWeight": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                String nextString = reader.nextString();
                                result.maxWeight = nextString;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.WeightItemInfoEntity.maxWeight\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    // Unknown keys are skipped whole, nested objects and arrays included, so extra
                    // fields from the server are ignored.
                    default:
                        reader.skipValue();
                        break;
                }
            }
            // Consumes the closing brace so the caller's reader is positioned after this object.
            reader.endObject();
        } catch (Exception e) {
            // Reached when beginObject, nextName or endObject fails, or when a skipValue inside a
            // field handler throws. Example: for JSON null input, beginObject throws, skipValue
            // consumes the null, and the nullable path returns null.
            if (nullable) {
                reader.skipValue();
                return null;
            }
            // In non-nullable mode the value is skipped the same way, but the entity is returned
            // with whatever fields were read before the failure. For the JSON null example that is
            // the all-default entity.
            reader.skipValue();
        }
        return result;
    }
}
