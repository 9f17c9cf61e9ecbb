/*
 * Reads and writes an OrderUploadConfig as a JSON object with a title, a tips text and an integer
 * image limit. Reading starts from fixed defaults, empty strings and a limit of 5. It overwrites
 * only fields whose key is present and whose value converts, so absent, null or malformed fields
 * keep their default. Each key is matched by hash and then equals, and turned into an index that
 * picks the field handler; unknown keys are skipped. readNullable and read(reader) differ only in
 * whether a whole-object failure yields the defaulted object or null.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class OrderRefuseImageUploadConfig_TypeAdapter extends NullableTypeAdapter<OrderUploadConfig> {
    private static final String TAG = "OrderRefuseImageUploadConfig_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public OrderUploadConfig readNullable(JsonReader paramJsonReader) throws IOException {
        return read(paramJsonReader, true);
    }

    @Override
    public void write(JsonWriter paramJsonWriter, OrderUploadConfig paramOrderUploadConfig) throws IOException {
        // A null config is written as a JSON null.
        if (paramOrderUploadConfig == null) {
            paramJsonWriter.nullValue();
            return;
        }
        paramJsonWriter.beginObject();
        // For a non-null config all three keys are written, even when a getter returns null, which
        // JsonWriter then emits as a null value.
        paramJsonWriter.name("title");
        paramJsonWriter.value(paramOrderUploadConfig.getTitle());
        paramJsonWriter.name("tips");
        paramJsonWriter.value(paramOrderUploadConfig.getTips());
        paramJsonWriter.name("imageMaxLimit");
        paramJsonWriter.value(paramOrderUploadConfig.getImageMaxLimit());
        paramJsonWriter.endObject();
    }

    @Override
    public OrderUploadConfig read(JsonReader paramJsonReader, boolean isNullable) throws IOException {
        // Defaults are set before any parsing, so a null reader, an empty {} and a failed
        // non-nullable parse all yield title "", tips "" and imageMaxLimit 5.
        OrderUploadConfig result = new OrderUploadConfig();
        result.setTitle("");
        result.setTips("");
        result.setImageMaxLimit(5);
        if (paramJsonReader != null) {
            try {
                paramJsonReader.beginObject();
                while (true) {
                    if (!paramJsonReader.hasNext()) {
                        break;
                    }
                    String nextName = paramJsonReader.nextName();
                    // An index of -1 means no known field. It falls to the default branch, which
                    // skips the value.
                    int fieldIndex = -1;
                    // The hash only picks a candidate and equals confirms it, so another key with
                    // a colliding hash still ends at -1.
                    switch(nextName.hashCode()) {
                        case 110371416:
                            if (nextName.equals("title")) {
                                fieldIndex = 0;
                                break;
                            }
                            break;
                        case 1756493618:
                            if (nextName.equals("imageMaxLimit")) {
                                fieldIndex = 2;
                                break;
                            }
                            break;
                        case 3560248:
                            if (nextName.equals("tips")) {
                                fieldIndex = 1;
                                break;
                            }
                            break;
                    }
                    switch(fieldIndex) {
                        case 0:
                            try {
                                // A JSON null is consumed and leaves the default "" in place,
                                // rather than storing null.
                                if (paramJsonReader.peek() == JsonToken.NULL) {
                                    paramJsonReader.nextNull();
                                    break;
                                } else {
                                    // nextString also accepts a number token and returns its text.
                                    // An object or array throws and goes to the catch.
                                    result.setTitle(paramJsonReader.nextString());
                                    break;
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefuseImageUploadConfig.title\n" + e.getMessage());
                                // Skipping the failed value keeps the reader aligned on the next
                                // key, so later fields are still read.
                                paramJsonReader.skipValue();
                                break;
                            }
                        case 1:
                            try {
                                if (paramJsonReader.peek() == JsonToken.NULL) {
                                    paramJsonReader.nextNull();
                                    break;
                                } else {
                                    result.setTips(paramJsonReader.nextString());
                                    break;
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefuseImageUploadConfig.tips\n" + e.getMessage());
                                paramJsonReader.skipValue();
                                break;
                            }
                        case 2:
                            try {
                                // There is no null check here, so a null value makes nextInt
                                // throw; it is logged, skipped, and the limit stays 5. Example:
                                // {"imageMaxLimit":"8"} yields 8, because nextInt parses numeric
                                // strings. {"imageMaxLimit":2.5} throws and keeps 5.
                                result.setImageMaxLimit(paramJsonReader.nextInt());
                                break;
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefuseImageUploadConfig.imageMaxLimit\n" + e.getMessage());
                                paramJsonReader.skipValue();
                                break;
                            }
                        default:
                            // Unknown keys are skipped together with their whole value, nested
                            // objects included.
                            paramJsonReader.skipValue();
                            break;
                    }
                }
                paramJsonReader.endObject();
            } catch (Exception e) {
                // A failure outside the field handlers, such as a non-object token, ends parsing.
                // A nullable read returns null; otherwise the defaults plus any fields already
                // read are returned.
                if (isNullable) {
                    paramJsonReader.skipValue();
                    return null;
                }
                paramJsonReader.skipValue();
            }
        }
        return result;
    }

    @Override
    public OrderUploadConfig read(JsonReader paramJsonReader) throws IOException {
        // A plain read never returns null for a parse failure; it returns the defaulted config.
        return read(paramJsonReader, false);
    }
}
