/*
 * Converts ReceiveTypeRemindEntity to and from a JSON object with six scalar keys and two nested
 * button objects, positiveBtn and negativeBtn. The scalar fields follow the usual pattern:
 * defaults first, then each key overwrites its field, and wrong types are logged and skipped. Both
 * nested buttons are handled by whatever adapter JsonParser2.getAdapter returns for
 * ReceiveTypeRemindBtnEntity. That adapter is used to write them, to seed their defaults and to
 * parse them. The two read entry points meet in read(reader, verify), where verify only matters if
 * the outer value cannot be parsed as an object.
 */
package com.garmetro.didi.global.merchant.business.settings.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(
        nullable = false,
        nullRule = 0
)
@Keep
public final class ReceiveTypeRemindEntity_TypeAdapter extends NullableTypeAdapter<ReceiveTypeRemindEntity> {
    private final static String TAG = "ReceiveTypeRemindEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Strict entry point: a value that is not a readable object yields null instead of the
     * defaulted entity.
     */
    @Override
    public ReceiveTypeRemindEntity readNullable(@Nullable JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * A null entity is written as JSON null. Otherwise the six scalar keys are always written, in
     * this order, followed by the buttons that are present.
     */
    @Override
    public void write(@NonNull JsonWriter writer, @Nullable ReceiveTypeRemindEntity data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("title").value(data.getTitle());
        writer.name("osType").value(data.getOsType());
        writer.name("randKey").value(data.getRandKey());
        // timestamp is written through the same JsonWriter.value call chain as the strings, so it
        // appears in the output alongside them.
        writer.name("timestamp").value(data.getTimestamp());
        writer.name("shopId").value(data.getShopId());
        writer.name("msg").value(data.getMsg());
        // A null button is omitted rather than written as null; on reading, the missing key leaves
        // the seeded default in place.
        if (data.getPositiveBtn() != null) {
            writer.name("positiveBtn");
            // The nested object is written by the looked-up button adapter into the same writer,
            // between this name and the final endObject.
            JsonParser2.getAdapter(ReceiveTypeRemindBtnEntity.class).write(writer, data.getPositiveBtn());
        }
        if (data.getNegativeBtn() != null) {
            writer.name("negativeBtn");
            JsonParser2.getAdapter(ReceiveTypeRemindBtnEntity.class).write(writer, data.getNegativeBtn());
        }
        writer.endObject();
    }

    @Override
    public ReceiveTypeRemindEntity read(@Nullable JsonReader reader, boolean verify) throws IOException {
        // Every string field starts as "" and timestamp as -1L, so absent, null or unreadable keys
        // surface as these values.
        ReceiveTypeRemindEntity result = new ReceiveTypeRemindEntity();
        result.setTitle("");
        result.setOsType("");
        result.setRandKey("");
        result.setTimestamp(-1L);
        result.setShopId("");
        result.setMsg("");
        // The button adapter is looked up once per read call for each button. Calling it with a
        // null reader seeds the button with whatever that adapter builds without a stream. That
        // seed is what remains when the key is missing, null or not an object.
        TypeAdapter<ReceiveTypeRemindBtnEntity> positiveBtn = JsonParser2.getAdapter(ReceiveTypeRemindBtnEntity.class);
        result.setPositiveBtn(positiveBtn.read(null));
        // The same lookup again, for negativeBtn, kept in its own variable and reused in that
        // key's case below.
        TypeAdapter<ReceiveTypeRemindBtnEntity> negativeBtn = JsonParser2.getAdapter(ReceiveTypeRemindBtnEntity.class);
        result.setNegativeBtn(negativeBtn.read(null));

        // A null reader returns only the seeded defaults, including the two seeded buttons.
        if (null == reader) {
            return result;
        }
        try {
            reader.beginObject();
            String name;
            while (reader.hasNext()) {
                name = reader.nextName();
                switch (name) {
                    case "title":
                        try {
                            // A null string value is consumed and "" is kept; a number token is
                            // stored as its text.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.setTitle(reader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.business.settings.entity.ReceiveTypeRemindEntity.title\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "osType":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.setOsType(reader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.business.settings.entity.ReceiveTypeRemindEntity.osType\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "randKey":
                        // randKey, osType, shopId and msg all share this handling: null keeps "",
                        // and a wrong token type is logged and skipped.
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.setRandKey(reader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.business.settings.entity.ReceiveTypeRemindEntity.randKey\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "timestamp":
                        try {
                            // No null check: "timestamp":null makes nextLong throw, the catch logs
                            // it and skips the null, and -1L stays. A quoted integer string is
                            // parsed by nextLong as a number.
                            result.setTimestamp(reader.nextLong());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.business.settings.entity.ReceiveTypeRemindEntity.timestamp\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "shopId":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.setShopId(reader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.business.settings.entity.ReceiveTypeRemindEntity.shopId\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "msg":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.setMsg(reader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.business.settings.entity.ReceiveTypeRemindEntity.msg\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "positiveBtn":
                        try {
                            // Unlike the scalar fields, a null button is reported as an error. It
                            // is still consumed so the seeded button is kept.
                            JsonToken nextTp = reader.peek();
                            if (nextTp == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                        "com.garmetro.didi.global.merchant.business.settings.entity.ReceiveTypeRemindEntity.positiveBtn\n" +
                                        "Expected JSONObject but was JsonToken.NULL");
                                reader.nextNull();
                            } else if (nextTp == JsonToken.BEGIN_OBJECT) {
                                // Only an object token reaches the button adapter, and its result
                                // replaces the seed.
                                result.setPositiveBtn(positiveBtn.read(reader));
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                        "com.garmetro.didi.global.merchant.business.settings.entity.ReceiveTypeRemindEntity.positiveBtn\n" +
                                        "Expected JSONObject but was " +  nextTp);
                                // Other tokens are logged with their type and skipped whole, e.g.
                                // "positiveBtn":[1] logs "Expected JSONObject but was BEGIN_ARRAY"
                                // and keeps the seed.
                                reader.skipValue();
                            }
                        } catch (Exception e) {
                            // An exception from peek or from the nested adapter is logged with its
                            // message, then skipValue tries to move past the value.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.business.settings.entity.ReceiveTypeRemindEntity.positiveBtn\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    // Same three-way handling as positiveBtn, using the separately fetched
                    // negativeBtn adapter.
                    case "negativeBtn":
                        try {
                            JsonToken nextTp = reader.peek();
                            if (nextTp == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                        "com.garmetro.didi.global.merchant.business.settings.entity.ReceiveTypeRemindEntity.negativeBtn\n" +
                                        "Expected JSONObject but was JsonToken.NULL");
                                reader.nextNull();
                            } else if (nextTp == JsonToken.BEGIN_OBJECT) {
                                result.setNegativeBtn(negativeBtn.read(reader));
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                        "com.garmetro.didi.global.merchant.business.settings.entity.ReceiveTypeRemindEntity.negativeBtn\n" +
                                        "Expected JSONObject but was " +  nextTp);
                                reader.skipValue();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.business.settings.entity.ReceiveTypeRemindEntity.negativeBtn\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    // Unknown keys are skipped whole, nested content included, so each case
                    // consumes exactly one value.
                    default:
                        reader.skipValue();
                        break;
                }

            }
            reader.endObject();
        } catch (Exception e) {
            // 解析失败时，readNullable 调用返回 null，否则返回已解析的结果
            if (verify) {
                // Reached when the outer value is not an object, e.g. a top-level string; it is
                // skipped and null is returned.
                reader.skipValue();
                return null;
            } else {
                reader.skipValue();
            }
        }
        // On the tolerant path this is the defaults or a partly filled entity; it is never null.
        return result;
    }

    /**
     * Tolerant entry point: never returns null and falls back to the seeded defaults.
     */
    @Override
    public ReceiveTypeRemindEntity read(@Nullable JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
