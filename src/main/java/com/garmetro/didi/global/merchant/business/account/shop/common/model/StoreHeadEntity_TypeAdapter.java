/*
 * Converts StoreHeadEntity to and from a JSON object whose keys differ from the property names:
 * auditStatus maps to reviewType, title to reviewTip, headImg to imgUrl, redirectUrl to courseUrl,
 * and reason to reason. Writing and reading use the same mapping, so renaming a key on only one
 * side breaks round trips. Reading first sets reviewType to -1 and the four strings to "", then
 * overwrites each field whose key is present and parses; a field that fails is logged and skipped,
 * keeping its default. readNullable returns null if the whole object fails, and read returns the
 * entity filled so far.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class StoreHeadEntity_TypeAdapter extends NullableTypeAdapter<StoreHeadEntity> {
    private static final String TAG = "StoreHeadEntity_TypeAdapterTAG";
    private StringBuilder builder  = null;

    @Override
    public StoreHeadEntity readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    @Override
    public void write(JsonWriter out, StoreHeadEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Each getter feeds the JSON key of the mapping above, e.g. getReviewType is written as
        // "auditStatus".
        out.name("auditStatus").value(value.getReviewType());
        out.name("title").value(value.getReviewTip());
        out.name("headImg").value(value.getImgUrl());
        out.name("redirectUrl").value(value.getCourseUrl());
        out.name("reason").value(value.getReason());
        out.endObject();
    }

    @Override
    public StoreHeadEntity read(JsonReader in, boolean resultShouldBeNull) throws IOException {
        StoreHeadEntity entity = new StoreHeadEntity();
        // -1 is what callers get when auditStatus is missing or unreadable, and "" for each
        // missing string, so the strings are non-null after a read.
        entity.setReviewType(-1);
        entity.setReviewTip("");
        entity.setImgUrl("");
        entity.setCourseUrl("");
        entity.setReason("");
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    switch (name) {
                        // The string cases share one pattern: a JSON null is consumed and keeps
                        // "", and a value nextString rejects, such as an object, throws and is
                        // logged and skipped.
                        case "title": {
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    // Gson's nextString also turns a number into its text, so
                                    // "title":12 becomes "12".
                                    entity.setReviewTip(in.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.StoreHeadEntity.title\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        case "headImg": {
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    entity.setImgUrl(in.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.StoreHeadEntity.headImg\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        // The redirect URL is stored through setCourseUrl, the name the rest of
                        // the entity uses.
                        case "redirectUrl": {
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    entity.setCourseUrl(in.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.StoreHeadEntity.redirectUrl\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        case "reason": {
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    entity.setReason(in.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.StoreHeadEntity.reason\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        // No null check: "auditStatus":null makes nextInt throw, which is logged
                        // and skipped, leaving reviewType at -1; "3" in quotes gives 3.
                        case "auditStatus": {
                            try {
                                entity.setReviewType(in.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.StoreHeadEntity.auditStatus\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        default:
                            // Unknown keys are skipped so the reader stays positioned on the next
                            // name.
                            in.skipValue();
                    }
                }
                in.endObject();
            } catch (Exception e) {
                // The flag chooses between null and the entity as filled before the object failed.
                if(resultShouldBeNull) {
                    in.skipValue();
                    return null;
                }
                in.skipValue();
            }
        }
        return entity;
    }

    @Override
    public StoreHeadEntity read(JsonReader in) throws IOException {
        // false keeps the partly filled entity on failure.
        return read(in, false);
    }
}
