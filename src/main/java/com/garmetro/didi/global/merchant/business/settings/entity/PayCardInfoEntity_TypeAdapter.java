/*
 * Maps PayChannelInfo to and from a JSON object with three string keys, bankName, cardType and
 * payChannelText, going through the entity's getters and setters. Both read methods delegate to
 * read(reader, verify), which fills a defaulted instance key by key and logs, rather than throws,
 * when a single field has the wrong type. Only a failure of the object as a whole reaches the
 * outer catch, where verify chooses between returning null and returning what was parsed so far.
 * write produces the same three keys that read accepts.
 */
package com.garmetro.didi.global.merchant.business.settings.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import app.print.entity.PayChannelInfo;

@JsonClass(
        nullable = false,
        nullRule = 0
)
@Keep
public final class PayCardInfoEntity_TypeAdapter extends NullableTypeAdapter<PayChannelInfo> {
    private final static String TAG = "PayCardInfoEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Strict variant: a value that is not a readable object gives null to the caller instead of an
     * entity with empty strings.
     */
    @Override
    public PayChannelInfo readNullable(@Nullable JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * A null entity is written as JSON null; otherwise all three keys are written in this order,
     * whatever their values.
     */
    @Override
    public void write(@NonNull JsonWriter writer, @Nullable PayChannelInfo data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("bankName").value(data.getBankName());
        writer.name("cardType").value(data.getCardType());
        writer.name("payChannelText").value(data.getPayChannelText());
        writer.endObject();
    }

    @Override
    public PayChannelInfo read(@Nullable JsonReader reader, boolean verify) throws IOException {
        // Every string field starts as "", so callers get "" for any key that is absent, null or
        // unreadable, and a null reader returns this object unchanged.
        PayChannelInfo result = new PayChannelInfo();
        result.setBankName("");
        result.setCardType("");
        result.setPayChannelText("");

        if (null == reader) {
            return result;
        }
        try {
            reader.beginObject();
            String name;
            while (reader.hasNext()) {
                name = reader.nextName();
                switch (name) {
                    case "bankName":
                        try {
                            // A null is consumed and the default "" is kept. A numeric token such
                            // as 6222 is accepted by nextString and stored as the text "6222".
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.setBankName(reader.nextString());
                        } catch (Exception e) {
                            // Field-level failures, such as an object or boolean where a string is
                            // expected, are logged with the field path and the offending value is
                            // skipped, so parsing continues with the next key.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.business.settings.entity.PayCardInfoEntity.bankName\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "cardType":
                        try {
                            // Same null and error handling as bankName; the later of two duplicate
                            // cardType keys wins.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.setCardType(reader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.business.settings.entity.PayCardInfoEntity.cardType\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "payChannelText":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.setPayChannelText(reader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.business.settings.entity.PayCardInfoEntity.payChannelText\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    // Keys other than the three above are skipped whole, so extra or nested
                    // members do not disturb the fields that are read.
                    default:
                        reader.skipValue();
                        break;
                }

            }
            // This is reached only after every member was consumed by one case, because each case
            // reads or skips exactly one value.
            reader.endObject();
        } catch (Exception e) {
            // 解析失败时，readNullable 调用返回 null，否则返回已解析的结果
            if (verify) {
                // E.g. a top-level array [1,2] makes beginObject throw; skipValue consumes the
                // array before null is returned.
                reader.skipValue();
                return null;
            } else {
                reader.skipValue();
            }
        }
        // Without verify, this is the defaults or a partly filled entity, never null.
        return result;
    }

    /**
     * Tolerant variant used where a missing or broken object should still yield a usable entity.
     */
    @Override
    public PayChannelInfo read(@Nullable JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
