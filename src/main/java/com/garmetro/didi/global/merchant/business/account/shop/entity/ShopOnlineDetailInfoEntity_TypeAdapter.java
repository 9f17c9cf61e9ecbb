/*
 * Maps a ShopOnlineDetailInfoEntity, through its getters and setters, to and from a JSON object
 * with three text fields (title, content, iconType) and two flags (needPopWindow, needJumpPage).
 * Reading seeds empty strings and false, then overwrites a field only when its value can be read.
 * A failing value is logged through JsonErrorLogger and skipped, so the other keys still load. The
 * flag readers accept booleans, strings and numbers, and read(reader) and readNullable share
 * read(reader, nullable), which differs only when the object itself cannot be read.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class ShopOnlineDetailInfoEntity_TypeAdapter extends NullableTypeAdapter<ShopOnlineDetailInfoEntity> {
    private static final String TAG = "ShopOnlineDetailInfoEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public void write(JsonWriter writer, ShopOnlineDetailInfoEntity value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Every key is written on each call, so the output always has all five members.
        writer.name("title").value(value.getTitle());
        writer.name("content").value(value.getContent());
        writer.name("iconType").value(value.getIconType());
        writer.name("needPopWindow").value(value.getNeedPopWindow());
        writer.name("needJumpPage").value(value.getNeedJumpPage());
        writer.endObject();
    }

    @Override
    public ShopOnlineDetailInfoEntity readNullable(JsonReader reader) throws IOException {
        // Returns null instead of a default-filled entity when the object itself cannot be read.
        return read(reader, true);
    }

    @Override
    public ShopOnlineDetailInfoEntity read(JsonReader reader, boolean nullable) throws IOException {
        ShopOnlineDetailInfoEntity ret = new ShopOnlineDetailInfoEntity();
        ret.setTitle("");
        ret.setContent("");
        ret.setIconType("");
        // false is the result for a flag that is absent, null or unreadable.
        ret.setNeedPopWindow(false);
        ret.setNeedJumpPage(false);
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String fieldName = reader.nextName();
                    switch (fieldName) {
                        case "title": {
                            try {
                                // A JSON null keeps the empty-string default without logging, and
                                // a number is returned by nextString as its text.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    ret.setTitle(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineDetailInfoEntity.title\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        }
                        case "content": {
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    ret.setContent(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineDetailInfoEntity.content\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        }
                        case "iconType": {
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    ret.setIconType(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineDetailInfoEntity.iconType\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        }
                        case "needPopWindow": {
                            try {
                                // The peeked token decides how the flag is decoded, and a null
                                // keeps false.
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (token == JsonToken.STRING) {
                                    // Boolean.parseBoolean is true only for "true" in any letter
                                    // case, so "TRUE" gives true while "1" or "yes" gives false.
                                    ret.setNeedPopWindow(Boolean.parseBoolean(reader.nextString()));
                                } else if (token == JsonToken.NUMBER) {
                                    // Any nonzero value means true, so 2 gives true and 0 gives
                                    // false; 1.5 makes nextInt throw, which the catch logs and
                                    // skips, leaving false.
                                    ret.setNeedPopWindow(reader.nextInt() != 0);
                                } else {
                                    // Remaining tokens reach nextBoolean, which reads a real true
                                    // or false directly; an array or object throws and is skipped
                                    // by the catch.
                                    ret.setNeedPopWindow(reader.nextBoolean());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineDetailInfoEntity.needPopWindow\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        }
                        case "needJumpPage": {
                            try {
                                // Same decoding rules as needPopWindow, applied to needJumpPage.
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (token == JsonToken.STRING) {
                                    ret.setNeedJumpPage(Boolean.parseBoolean(reader.nextString()));
                                } else if (token == JsonToken.NUMBER) {
                                    ret.setNeedJumpPage(reader.nextInt() != 0);
                                } else {
                                    ret.setNeedJumpPage(reader.nextBoolean());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineDetailInfoEntity.needJumpPage\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        }
                        default: {
                            // Unknown keys are skipped so that they do not stop the loop.
                            reader.skipValue();
                        }
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                // If the value is not an object, for example an array, beginObject throws and
                // skipValue discards the value. Nullable callers get null, and read(reader) gets
                // the defaults with any fields already set.
                if (nullable) {
                    reader.skipValue();
                    return null;
                } else {
                    reader.skipValue();
                }
            }
        }
        return ret;
    }

    @Override
    public ShopOnlineDetailInfoEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
