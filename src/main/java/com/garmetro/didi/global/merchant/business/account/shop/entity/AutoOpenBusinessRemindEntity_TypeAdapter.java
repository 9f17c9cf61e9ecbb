/*
 * Converts AutoOpenBusinessRemindEntity to and from JSON with Gson's streaming reader and writer,
 * going through the entity's getters and setters. Writing emits every scalar key and, when the
 * list is set, an options array whose elements go through the OptionEntity adapter from
 * JsonParser2; reading uses that same adapter per element. Both read entry points funnel into
 * read(reader, nullable), which fills defaults, overwrites each of the seven recognised keys, logs
 * and skips a field that fails to parse, and skips unknown keys.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(nullable = false, nullRule = 0)
@Keep
public final class AutoOpenBusinessRemindEntity_TypeAdapter extends NullableTypeAdapter<AutoOpenBusinessRemindEntity> {
    private static final String TAG = "AutoOpenBusinessRemindEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public void write(JsonWriter writer, AutoOpenBusinessRemindEntity value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("showCloseConfirm");
        writer.value(value.getShowCloseConfirm());
        writer.name("title");
        writer.value(value.getTitle());
        writer.name("tips");
        writer.value(value.getTips());
        writer.name("countdown");
        writer.value(value.getCountdown());
        writer.name("timestamp");
        writer.value(value.getTimestamp());
        // A null list drops the options key; an empty list is written as [].
        if (value.getOptions() != null) {
            writer.name("options");
            writer.beginArray();
            // Looked up once and reused for every element of the array.
            TypeAdapter<OptionEntity> optionAdapter = JsonParser2.getAdapter(OptionEntity.class);
            for (OptionEntity option : value.getOptions()) {
                optionAdapter.write(writer, option);
            }
            writer.endArray();
        }
        writer.name("shopId");
        writer.value(value.getShopId());
        writer.endObject();
    }

    @Override
    public AutoOpenBusinessRemindEntity read(JsonReader reader) throws IOException {
        // read keeps an entity even when the object is malformed; readNullable may return null
        // instead.
        return read(reader, false);
    }

    @Override
    public AutoOpenBusinessRemindEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    // A malformed object yields null when nullable, otherwise the entity with its defaults.
    @Override
    public AutoOpenBusinessRemindEntity read(JsonReader reader, boolean nullable) throws IOException {
        AutoOpenBusinessRemindEntity data = new AutoOpenBusinessRemindEntity();
        // Defaults stand in for any key that is missing or fails: false, empty strings, and -1 for
        // both numbers, so an absent countdown reads as -1 while an explicit 0 reads as 0.
        data.setShowCloseConfirm(false);
        data.setTitle("");
        data.setTips("");
        data.setCountdown(-1L);
        data.setTimestamp(-1L);
        // options starts as a fresh empty list that the options branch appends to through
        // getOptions, so a missing or null options key leaves it empty.
        data.setOptions(new ArrayList<OptionEntity>());
        // Fetched before the loop so one adapter serves every array element.
        TypeAdapter<OptionEntity> optionAdapter = JsonParser2.getAdapter(OptionEntity.class);
        data.setShopId("");
        // With a null reader nothing is parsed and the defaults are returned.
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String keyName = reader.nextName();
                    int index = -1;
                    // The hash only narrows the candidates; equals confirms the key before an
                    // index is set, and any unmatched name keeps index -1 and falls to skipValue.
                    switch (keyName.hashCode()) {
                        case 3560248:
                            if (keyName.equals("tips")) index = 2;
                            break;
                        case -1777593019:
                            if (keyName.equals("showCloseConfirm")) index = 0;
                            break;
                        case 110371416:
                            if (keyName.equals("title")) index = 1;
                            break;
                        case -903151951:
                            if (keyName.equals("shopId")) index = 6;
                            break;
                        case 55126294:
                            if (keyName.equals("timestamp")) index = 4;
                            break;
                        case -1249474914:
                            if (keyName.equals("options")) index = 5;
                            break;
                        case 1352226353:
                            if (keyName.equals("countdown")) index = 3;
                            break;
                    }
                    switch (index) {
                        case 0:
                            try {
                                // showCloseConfirm is coerced from several shapes: null keeps
                                // false, a string goes through Boolean.parseBoolean, a number is
                                // true when non-zero so 3 gives true, and anything else must be a
                                // JSON boolean.
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (token == JsonToken.STRING) {
                                    data.setShowCloseConfirm(Boolean.parseBoolean(reader.nextString()));
                                } else if (token == JsonToken.NUMBER) {
                                    int intV = reader.nextInt();
                                    data.setShowCloseConfirm(intV != 0);
                                } else {
                                    data.setShowCloseConfirm(reader.nextBoolean());
                                }
                            } catch (Exception exception) {
                                // A rejected value, such as 0.5 for nextInt or an array for
                                // nextBoolean, is logged and skipped, leaving the default.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.AutoOpenBusinessRemindEntity.showCloseConfirm\n" + exception.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 1:
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    // null keeps the empty title; nextString also accepts a number
                                    // and returns its text, so 12 becomes "12".
                                    reader.nextNull();
                                } else {
                                    data.setTitle(reader.nextString());
                                }
                            } catch (Exception exception) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.AutoOpenBusinessRemindEntity.title\n" + exception.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 2:
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    data.setTips(reader.nextString());
                                }
                            } catch (Exception exception) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.AutoOpenBusinessRemindEntity.tips\n" + exception.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 3:
                            try {
                                // countdown has no null branch: a JSON null makes nextLong throw,
                                // which is logged and skipped, so -1 stays. A quoted number such
                                // as "30" still parses to 30, while 2.5 or "abc" fails the same
                                // way.
                                data.setCountdown(reader.nextLong());
                            } catch (Exception exception) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.AutoOpenBusinessRemindEntity.countdown\n" + exception.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 4:
                            try {
                                // timestamp follows the same rules as countdown, keeping -1 on
                                // null or an unparsable value.
                                data.setTimestamp(reader.nextLong());
                            } catch (Exception exception) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.AutoOpenBusinessRemindEntity.timestamp\n" + exception.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 5:
                            try {
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    // A null options value counts as a type error and is logged,
                                    // but the empty default list is kept.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.AutoOpenBusinessRemindEntity.options\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_ARRAY) {
                                    reader.beginArray();
                                    // Each element sits in its own try so a failing element is
                                    // logged and skipped while the others are still added, and the
                                    // loop goes on to endArray.
                                    while (reader.hasNext()) {
                                        try {
                                            // Elements are appended in array order to the list set
                                            // above.
                                            data.getOptions().add(optionAdapter.read(reader));
                                        } catch (Exception exception) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.AutoOpenBusinessRemindEntity.options\n" + exception.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                } else {
                                    // Any other token, such as a lone object or string, is logged
                                    // and skipped rather than read as one option.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.AutoOpenBusinessRemindEntity.options\nExpected JSONArray but was " + token);
                                    reader.skipValue();
                                }
                            } catch (Exception exception) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.AutoOpenBusinessRemindEntity.options\n" + exception.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 6:
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    // shopId follows the title rules: null keeps "", a number is
                                    // taken as its text.
                                    data.setShopId(reader.nextString());
                                }
                            } catch (Exception exception) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.AutoOpenBusinessRemindEntity.shopId\n" + exception.getMessage());
                                reader.skipValue();
                            }
                            break;
                        default:
                            // Unknown keys are skipped whole, nested values included.
                            reader.skipValue();
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                // Reached when the object itself cannot be read, for instance a non-object value
                // making beginObject throw: readNullable gets null, while read gets the entity
                // with defaults plus any fields set before the failure.
                if (nullable) {
                    reader.skipValue();
                    return null;
                } else {
                    reader.skipValue();
                }
            }
        }
        return data;
    }
}
