/*
 * Reads and writes ShopEntranceItem as a JSON object with icon, text, url, type, isSupport,
 * remindText and showImgIcon. Reading presets every field to a default and overwrites it from each
 * recognised key. String fields treat null as no change, the two int fields need a number, and
 * isSupport accepts boolean, string or number forms. Field errors are logged through
 * JsonErrorLogger and skipped, and the flag passed to read decides whether a structurally broken
 * object becomes null or the partly filled item.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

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
public final class TitleActionEntity_TypeAdapter extends NullableTypeAdapter<ShopEntranceItem> {
    private static final String TAG = "TitleActionEntity_TypeAdapterTAG";
    private StringBuilder sb;
    
    @Override()
    public ShopEntranceItem readNullable(final JsonReader reader) throws IOException {
        return this.read(reader, true);
    }
    
    @Override()
    public void write(final JsonWriter writer, final ShopEntranceItem value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("icon").value(value.icon);
        writer.name("text").value(value.text);
        writer.name("url").value(value.url);
        writer.name("type").value(value.type);
        writer.name("isSupport").value(value.isSupport);
        writer.name("remindText").value(value.remindText);
        writer.name("showImgIcon").value(value.showImgIcon);
        writer.endObject();
    }
    
    @Override()
    public ShopEntranceItem read(final JsonReader __jsonReader, final boolean __isNullable) throws IOException {
        final ShopEntranceItem __entity = new ShopEntranceItem();
        // Defaults are "" for the four strings, -1 for type and showImgIcon, and false for
        // isSupport. A missing, null or unreadable key leaves these values, so -1 in either int
        // means no usable number arrived.
        __entity.icon = "";
        __entity.text = "";
        __entity.url = "";
        __entity.type = -1;
        __entity.isSupport = false;
        __entity.remindText = "";
        __entity.showImgIcon = -1;
        // A null reader returns the item holding only defaults.
        if (__jsonReader != null) {
            try {
                __jsonReader.beginObject();
                while (__jsonReader.hasNext()) {
                    String name = __jsonReader.nextName();
                    // The hash switch only narrows; equals confirms the name, so a colliding
                    // unknown key still ends in the default skip.
                    final int __name_hashcode = name.hashCode();
                    int __matched = -1;
                    switch (__name_hashcode) {
                        case 3226745: {
                            if (name.equals("icon")) {
                                __matched = 0;
                            }
                            break;
                        }
                        case 3556653: {
                            if (name.equals("text")) {
                                __matched = 1;
                            }
                            break;
                        }
                        case 116079: {
                            if (name.equals("url")) {
                                __matched = 2;
                            }
                            break;
                        }
                        case 3575610: {
                            if (name.equals("type")) {
                                __matched = 3;
                            }
                            break;
                        }
                        case 1860421445: {
                            if (name.equals("isSupport")) {
                                __matched = 4;
                            }
                            break;
                        }
                        case -161443886: {
                            if (name.equals("remindText")) {
                                __matched = 5;
                            }
                            break;
                        }
                        case -1990228705: {
                            if (name.equals("showImgIcon")) {
                                __matched = 6;
                            }
                            break;
                        }
                    }
                    // Every case ends in continue on success or break after logging, so there is
                    // no fall-through between fields.
                    switch (__matched) {
                        case 0: {
                            try {
                                // A null string value is consumed and ignored, keeping the preset
                                // "".
                                if (__jsonReader.peek() == JsonToken.NULL) {
                                    __jsonReader.nextNull();
                                    continue;
                                }
                                // A number token is accepted and stored as its text; objects and
                                // arrays throw and reach the catch.
                                __entity.icon = __jsonReader.nextString();
                                continue;
                            } catch (Exception e) {
                                // Logs the field path and skips the offending value so parsing
                                // continues with the next key.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.TitleActionEntity.icon\n" + e.getMessage());
                                __jsonReader.skipValue();
                                break;
                            }
                        }
                        case 1: {
                            try {
                                if (__jsonReader.peek() == JsonToken.NULL) {
                                    __jsonReader.nextNull();
                                    continue;
                                }
                                __entity.text = __jsonReader.nextString();
                                continue;
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.TitleActionEntity.text\n" + e.getMessage());
                                __jsonReader.skipValue();
                                break;
                            }
                        }
                        case 2: {
                            try {
                                if (__jsonReader.peek() == JsonToken.NULL) {
                                    __jsonReader.nextNull();
                                    continue;
                                }
                                __entity.url = __jsonReader.nextString();
                                continue;
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.TitleActionEntity.url\n" + e.getMessage());
                                __jsonReader.skipValue();
                                break;
                            }
                        }
                        case 3: {
                            try {
                                // There is no null check here. A JSON null makes nextInt throw,
                                // the catch logs it and skipValue consumes the null, so type stays
                                // -1. A quoted "3" gives 3, while 3.5 or "abc" throw and also
                                // leave -1.
                                __entity.type = __jsonReader.nextInt();
                                continue;
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.TitleActionEntity.type\n" + e.getMessage());
                                __jsonReader.skipValue();
                                break;
                            }
                        }
                        case 4: {
                            try {
                                // Peeks once so the token kind picks the conversion. A null keeps
                                // the default false, and other kinds each read in their own way
                                // below.
                                final JsonToken token = __jsonReader.peek();
                                if (token == JsonToken.NULL) {
                                    __jsonReader.nextNull();
                                    continue;
                                }
                                if (token == JsonToken.STRING) {
                                    // Boolean.parseBoolean gives true only for "true" in any
                                    // letter case, so "yes" or "1" give false.
                                    __entity.isSupport = Boolean.parseBoolean(__jsonReader.nextString());
                                    continue;
                                }
                                if (token == JsonToken.NUMBER) {
                                    // Any non-zero integer counts as true: 2 gives true and 0
                                    // gives false. A fraction such as 0.5 makes nextInt throw,
                                    // which is logged and skipped, leaving false.
                                    __entity.isSupport = __jsonReader.nextInt() != 0;
                                    continue;
                                }
                                // Any other token goes to nextBoolean, which throws for objects or
                                // arrays and lands in the catch.
                                __entity.isSupport = __jsonReader.nextBoolean();
                                continue;
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.TitleActionEntity.isSupport\n" + e.getMessage());
                                __jsonReader.skipValue();
                                break;
                            }
                        }
                        case 5: {
                            try {
                                if (__jsonReader.peek() == JsonToken.NULL) {
                                    __jsonReader.nextNull();
                                    continue;
                                }
                                // remindText follows the same string rules as icon: null keeps "",
                                // and a number is kept as text.
                                __entity.remindText = __jsonReader.nextString();
                                continue;
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.TitleActionEntity.remindText\n" + e.getMessage());
                                __jsonReader.skipValue();
                                break;
                            }
                        }
                        case 6: {
                            try {
                                // Same handling as type: a null or non-integer value is logged and
                                // skipped, and showImgIcon stays -1.
                                __entity.showImgIcon = __jsonReader.nextInt();
                                continue;
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.TitleActionEntity.showImgIcon\n" + e.getMessage());
                                __jsonReader.skipValue();
                                break;
                            }
                        }
                        default: {
                            // Unrecognised keys are skipped, value included.
                            __jsonReader.skipValue();
                        }
                    }
                }
                __jsonReader.endObject();
            } catch (Exception e) {
                if (__isNullable) {
                    __jsonReader.skipValue();
                    return null;
                }
                __jsonReader.skipValue();
            }
        }
        return __entity;
    }
    
    @Override()
    public ShopEntranceItem read(final JsonReader __jsonReader) throws IOException {
        return this.read(__jsonReader, false);
    }
}
