/*
 * Converts ShopSignUpEntity2, a sign-up item that wraps one ShopSignUpInfoEntity under the key
 * "signUpInfo", to and from JSON. Reading first fills signUpInfo with the defaults the info
 * adapter returns for a null reader, then replaces them only when the key holds a JSON object. An
 * item read here therefore carries an info block even when the key is missing, null or malformed,
 * which ShopSignUpEntity's first-item getters rely on. Errors are logged and skipped as in the
 * other adapters, and readNullable and read differ only when the whole object fails.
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

@Keep
@JsonClass(
        nullRule = 0,
        nullable = false
)
public final class ShopSignUpItemEntity_TypeAdapter extends NullableTypeAdapter<ShopSignUpEntity2> {

    private static final String TAG = "ShopSignUpItemEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public void write(JsonWriter out, ShopSignUpEntity2 value) throws IOException {
        // A null item becomes a JSON null.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // A null info block is left out; reading it back fills in the default block, so null
        // becomes defaults after a round trip.
        if (value.signUpInfo != null) {
            out.name("signUpInfo");
            JsonParser2.getAdapter(ShopSignUpInfoEntity.class).write(out, value.signUpInfo);
        }
        out.endObject();
    }

    @Override
    public ShopSignUpEntity2 read(JsonReader in, boolean supportNullable) throws IOException {
        ShopSignUpEntity2 __result = new ShopSignUpEntity2();
        // One adapter instance serves both the default block and the real parse below.
        TypeAdapter ShopSignUpInfoEntity_typeAdapter = JsonParser2.getAdapter(ShopSignUpInfoEntity.class);
        // Reading from a null reader yields an entity filled with defaults.
        __result.signUpInfo = (ShopSignUpInfoEntity) ShopSignUpInfoEntity_typeAdapter.read(null);
        // A null reader returns the item with only the default info block.
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    switch (name) {
                        case "signUpInfo":
                            try {
                                JsonToken token = in.peek();
                                // An explicit null is logged as an error and the default block is
                                // kept, not replaced with null.
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSignUpItemEntity.signUpInfo\nExpected JSONObject but was JsonToken.NULL");
                                    in.nextNull();
                                } else if (token == JsonToken.BEGIN_OBJECT) {
                                    // Uses the non-nullable read, so a broken info object still
                                    // produces a block of defaults and partly read fields.
                                    __result.signUpInfo = (ShopSignUpInfoEntity) ShopSignUpInfoEntity_typeAdapter.read(in);
                                } else {
                                    // A string, number or array here is logged and skipped,
                                    // keeping the default block.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSignUpItemEntity.signUpInfo\nExpected JSONObject but was " + token);
                                    in.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSignUpItemEntity.signUpInfo\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        default:
                            // Every key other than signUpInfo is consumed and ignored.
                            in.skipValue();
                    }
                }
                in.endObject();
            } catch (Exception e) {
                // A failure outside the signUpInfo handler, such as a top-level array, ends
                // parsing; the nullable path reports null.
                if (supportNullable) {
                    in.skipValue();
                    return null;
                }
                // The non-nullable path returns the item with whatever info block it already
                // holds.
                in.skipValue();
            }
        }
        return __result;
    }

    @Override
    public ShopSignUpEntity2 readNullable(JsonReader in) throws IOException {
        // Entry point for callers that want null when the item cannot be read.
        return read(in, true);
    }

    @Override
    public ShopSignUpEntity2 read(JsonReader in) throws IOException {
        // Entry point that always returns an item.
        return read(in, false);
    }
}
