/*
 * Converts RiderItemEntity to and from a JSON object with five string fields (image, name, tag,
 * riderId, reassistionTime) and a boolean isBlock. Writing emits all six keys under the names
 * reading accepts, with isBlock as a JSON boolean. Reading begins with empty strings and isBlock
 * false. It replaces each key that parses, logs and skips each one that does not, and ignores
 * unknown keys. isBlock is read leniently from a boolean, a string or a number, and a malformed
 * outer object yields null through readNullable or the partly read entity through read.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class BlockRiderInfoEntity_TypeAdapter extends NullableTypeAdapter<RiderItemEntity> {
    private static final String TAG = "BlockRiderInfoEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public void write(JsonWriter out, RiderItemEntity data) throws IOException {
        if (data == null) {
            out.nullValue();
            return;
        }
        // Every key is written even when its string is null, which JsonWriter emits as JSON null
        // and which reading turns back into "".
        out.beginObject();
        out.name("image").value(data.getImage());
        out.name("name").value(data.getName());
        out.name("tag").value(data.getTag());
        out.name("riderId").value(data.getRiderId());
        out.name("reassistionTime").value(data.getReassistionTime());
        // isBlock goes out as a true/false literal, the form handled by the last branch of the
        // isBlock reader.
        out.name("isBlock").value(data.isBlock());
        out.endObject();
    }

    @Override
    public RiderItemEntity readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    @Override
    public RiderItemEntity read(JsonReader in) throws IOException {
        return read(in, false);
    }

    @Override
    public RiderItemEntity read(JsonReader in, boolean nullable) throws IOException {
        // These defaults stand for any key that is missing, null or unreadable: strings stay empty
        // and isBlock stays false.
        RiderItemEntity data = new RiderItemEntity();
        data.setImage("");
        data.setName("");
        data.setTag("");
        data.setRiderId("");
        data.setReassistionTime("");
        data.setBlock(false);
        // A null reader returns the defaults unchanged.
        if (in == null) {
            return data;
        }
        try {
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "image":
                        try {
                            // A null string field is consumed and keeps its empty default; the
                            // other string keys below follow the same pattern.
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                break;
                            }
                            // nextString also takes a number, so "riderId": 1024 becomes "1024";
                            // an object or array throws and is skipped by the handler.
                            data.setImage(in.nextString());
                        } catch (Exception e) {
                            // Each failing field is logged under its own qualified name and
                            // skipped, leaving the remaining keys to be read.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.BlockRiderInfoEntity.image" + "\n" + e.getMessage());
                            in.skipValue();
                        }
                        break;
                    case "name":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                break;
                            }
                            data.setName(in.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.BlockRiderInfoEntity.name" + "\n" + e.getMessage());
                            in.skipValue();
                        }
                        break;
                    case "tag":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                break;
                            }
                            data.setTag(in.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.BlockRiderInfoEntity.tag" + "\n" + e.getMessage());
                            in.skipValue();
                        }
                        break;
                    case "riderId":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                break;
                            }
                            data.setRiderId(in.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.BlockRiderInfoEntity.riderId" + "\n" + e.getMessage());
                            in.skipValue();
                        }
                        break;
                    case "reassistionTime":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                break;
                            }
                            data.setReassistionTime(in.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.BlockRiderInfoEntity.reassistionTime" + "\n" + e.getMessage());
                            in.skipValue();
                        }
                        break;
                    case "isBlock":
                        try {
                            // The token kind picks the conversion; a null keeps false.
                            JsonToken jsonToken = in.peek();
                            if (jsonToken == JsonToken.NULL) {
                                in.nextNull();
                                break;
                            } else if (jsonToken == JsonToken.STRING) {
                                data.setBlock(Boolean.parseBoolean(in.nextString()));
                                break;
                            } else if (jsonToken == JsonToken.NUMBER) {
                                data.setBlock(in.nextInt() != 0);
                                break;
                            }
                            // Only a BOOLEAN token reads cleanly here; an object or array makes
                            // nextBoolean throw and is skipped by the handler below.
                            data.setBlock(in.nextBoolean());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.BlockRiderInfoEntity.isBlock" + "\n" + e.getMessage());
                            in.skipValue();
                        }
                        break;
                    // Unknown keys are consumed whole, nested objects included, so the loop stays
                    // aligned on names.
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
        } catch (Exception e) {
            // A non-object input such as an array ends here: readNullable gets null, read gets the
            // entity with defaults plus whatever was parsed before the error.
            if (nullable) {
                // Json格式错误
                in.skipValue();
                return null;
            }
            in.skipValue();
        }
        return data;
    }
}
