/*
 * Converts RiderInfoTipEntity to and from a JSON object with string fields title and tips and a
 * nested riderInfo object. The nested object is handled by the RiderAssignEntity adapter obtained
 * from JsonParser2, which both writes and reads it. Reading starts from empty strings and from the
 * rider info that adapter builds with no input, then overwrites each key that parses. Bad fields
 * are logged and skipped, and a malformed outer object yields null through readNullable or the
 * partly read entity through read.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class BlockRiderDialogEntity_TypeAdapter extends NullableTypeAdapter<RiderInfoTipEntity> {
    private static final String TAG = "BlockRiderDialogEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public void write(JsonWriter out, RiderInfoTipEntity data) throws IOException {
        if (data == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("title").value(data.getTitle());
        out.name("tips").value(data.getTips());
        // riderInfo is left out entirely when null, so the output never carries "riderInfo": null;
        // reading such output keeps the default rider info.
        if (data.getRiderInfo() != null) {
            out.name("riderInfo");
            JsonParser2.getAdapter(RiderAssignEntity.class).write(out, data.getRiderInfo());
        }
        out.endObject();
    }

    @Override
    public RiderInfoTipEntity readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    @Override
    public RiderInfoTipEntity read(JsonReader in) throws IOException {
        return read(in, false);
    }

    @Override
    public RiderInfoTipEntity read(JsonReader in, boolean nullable) throws IOException {
        RiderInfoTipEntity data = new RiderInfoTipEntity();
        data.setTitle("");
        data.setTips("");
        // The adapter is looked up once and reused for both the default value and the nested value
        // read below.
        TypeAdapter<RiderAssignEntity> adapterRiderAssignEntity = JsonParser2.getAdapter(RiderAssignEntity.class);
        // Reading without input gives the default rider info
        data.setRiderInfo(adapterRiderAssignEntity.read(null));
        // Without a reader the entity still carries that default rider info, not null.
        if (in == null) {
            return data;
        }
        try {
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "title":
                        try {
                            // A null title is consumed and keeps the empty default; tips below
                            // works the same way.
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                break;
                            }
                            data.setTitle(in.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.BlockRiderDialogEntity.title" + "\n" + e.getMessage());
                            in.skipValue();
                        }
                        break;
                    case "tips":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                break;
                            }
                            data.setTips(in.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.BlockRiderDialogEntity.tips" + "\n" + e.getMessage());
                            in.skipValue();
                        }
                        break;
                    // Only an object token is handed to the nested adapter, so it is called only
                    // when the reader sits at the start of an object.
                    case "riderInfo":
                        try {
                            JsonToken jsonToken = in.peek();
                            // A null riderInfo is logged as an error, unlike a null title or tips,
                            // and the default built above is kept.
                            if (jsonToken == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.BlockRiderDialogEntity.riderInfo" + "\n" + "Expected JSONObject but was JsonToken.NULL");
                                in.nextNull();
                                break;
                            } else if (jsonToken == JsonToken.BEGIN_OBJECT) {
                                data.setRiderInfo(adapterRiderAssignEntity.read(in));
                                break;
                            }
                            // Reached for a string, number, boolean or array; for example
                            // "riderInfo": "x" logs "Expected JSONObject but was STRING" and the
                            // value is skipped.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.BlockRiderDialogEntity.riderInfo" + "\n" + "Expected JSONObject but was " + jsonToken);
                            in.skipValue();
                        } catch (Exception e) {
                            // Any exception while reading riderInfo, including one thrown by the
                            // nested adapter, is logged and the value skipped, so only that field
                            // falls back to its default.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.BlockRiderDialogEntity.riderInfo" + "\n" + e.getMessage());
                            in.skipValue();
                        }
                        break;
                    default:
                        // Unknown keys are consumed whole, nested objects included.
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
