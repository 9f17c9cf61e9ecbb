/*
 * Converts ShopSignUpEntity to and from JSON with a streaming reader and writer, handing each list
 * element to whatever adapter JsonParser2 returns for ShopSignUpEntity2. Reading starts from fixed
 * defaults and overwrites each known field as it appears. A bad field is logged through
 * JsonErrorLogger and skipped so the rest of the object still parses, and unknown keys are skipped
 * silently. The two public read entry points differ only when the object as a whole fails:
 * readNullable gives null, while read gives the partly filled entity.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

@Keep
@JsonClass(
        nullRule = 0,
        nullable = false
)
public final class ShopSignUpEntity_TypeAdapter extends NullableTypeAdapter<ShopSignUpEntity> {

    private static final String TAG = "ShopSignUpEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public void write(JsonWriter out, ShopSignUpEntity value) throws IOException {
        // A null entity becomes a JSON null rather than an empty object.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Gson's JsonWriter writes a null string as JSON null, so a null url or buttonText still
        // appears as a key.
        out.name("url").value(value.url);
        out.name("signUpNum").value(value.signUpNum);
        out.name("buttonText").value(value.buttonText);
        // A null list is left out entirely; reading that output back keeps the empty-list default,
        // so null turns into an empty list after a round trip.
        if (value.signUpItems != null) {
            out.name("list").beginArray();
            // Looked up once per write and reused for every element.
            TypeAdapter typeAdapter = JsonParser2.getAdapter(ShopSignUpEntity2.class);
            for (ShopSignUpEntity2 item : value.signUpItems) {
                typeAdapter.write(out, item);
            }
            out.endArray();
        }
        out.endObject();
    }

    @Override
    public ShopSignUpEntity read(JsonReader in, boolean supportNullable) throws IOException {
        // Defaults apply to any key that is missing, null or malformed; signUpNum starts at -1,
        // unlike createEmpty's 0, but both fail hasSignUpNum.
        ShopSignUpEntity __result = new ShopSignUpEntity();
        __result.url = "";
        __result.signUpNum = -1;
        __result.buttonText = "";
        __result.signUpItems = new ArrayList<>();
        // Fetched once before the loop so each list element reuses the same adapter.
        TypeAdapter ShopSignUpEntity2_typeAdapter = JsonParser2.getAdapter(ShopSignUpEntity2.class);
        // A null reader skips parsing and returns the defaults unchanged.
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    switch (name) {
                        case "url":
                            try {
                                // An explicit null keeps the "" default, so url is never null
                                // after a read.
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    __result.url = in.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSignUpEntity.url\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "signUpNum":
                            try {
                                // JsonReader.nextInt also accepts a quoted integer such as "3"; a
                                // value such as 2.5 throws, is logged and skipped, and signUpNum
                                // stays -1.
                                __result.signUpNum = in.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSignUpEntity.signUpNum\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "buttonText":
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    __result.buttonText = in.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSignUpEntity.buttonText\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "list":
                            try {
                                JsonToken token = in.peek();
                                if (token == JsonToken.NULL) {
                                    // Unlike a null string field, a null list is logged as an
                                    // error; the list stays empty.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSignUpEntity.list\nExpected JSONArray but was JsonToken.NULL");
                                    in.nextNull();
                                } else if (token == JsonToken.BEGIN_ARRAY) {
                                    in.beginArray();
                                    while (in.hasNext()) {
                                        // Each element has its own try, so a failure in one
                                        // element is logged and that element skipped while later
                                        // elements still load.
                                        try {
                                            ShopSignUpEntity2 item = (ShopSignUpEntity2) ShopSignUpEntity2_typeAdapter.read(in);
                                            __result.signUpItems.add(item);
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSignUpEntity.list\n"
                                                    + e.getMessage());
                                            in.skipValue();
                                        }
                                    }
                                    in.endArray();
                                } else {
                                    // An object, string or number where an array is expected is
                                    // logged and skipped, leaving the list empty.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSignUpEntity.list\nExpected JSONArray but was " + token);
                                    in.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSignUpEntity.list\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        default:
                            // Unknown keys are consumed so the reader stays aligned on the next
                            // name.
                            in.skipValue();
                    }
                }
                in.endObject();
            } catch (Exception e) {
                // A failure outside the per-field handlers, such as a non-object at the top level,
                // ends parsing; the nullable path reports it as null.
                if (supportNullable) {
                    in.skipValue();
                    return null;
                }
                // The non-nullable path still returns the partly filled entity, so fields read
                // before the failure are kept.
                in.skipValue();
            }
        }
        return __result;
    }

    @Override
    public ShopSignUpEntity readNullable(JsonReader in) throws IOException {
        // Entry point for callers that want null when the whole object cannot be read.
        return read(in, true);
    }

    @Override
    public ShopSignUpEntity read(JsonReader in) throws IOException {
        // Entry point that always returns an entity, falling back to defaults and whatever fields
        // were parsed.
        return read(in, false);
    }
}
