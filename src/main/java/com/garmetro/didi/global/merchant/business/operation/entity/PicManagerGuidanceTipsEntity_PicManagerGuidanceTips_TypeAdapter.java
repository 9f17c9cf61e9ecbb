/*
 * Converts a PicManagerGuidanceTips to and from a JSON object holding a "rules" array of tip items
 * and an "imgurl" string. Each rule is written and read through the adapter JsonParser2.getAdapter
 * returns for PicManagerGuidanceTipItem, so the item format is defined there. read starts from an
 * empty list and an empty string, so a missing, null or wrongly typed field leaves those defaults
 * rather than null. Errors are logged through JsonErrorLogger per field or per array element and
 * parsing continues with the next one.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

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
import java.util.ArrayList;

@JsonClass(
    nullRule = 0,
    nullable = false
)
@Keep
public final class PicManagerGuidanceTipsEntity_PicManagerGuidanceTips_TypeAdapter extends NullableTypeAdapter<PicManagerGuidanceTipsEntity.PicManagerGuidanceTips> {
    private static final String TAG = PicManagerGuidanceTipsEntity_PicManagerGuidanceTips_TypeAdapter.class.getSimpleName()+"TAG";

    private StringBuilder builder;

    @Override
    public PicManagerGuidanceTipsEntity.PicManagerGuidanceTips readNullable(JsonReader in) throws IOException {
        // True makes a failure of the whole object return null rather than the partly filled
        // value.
        return read(in, true);
    }
    @Override
    public void write(JsonWriter out, PicManagerGuidanceTipsEntity.PicManagerGuidanceTips value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // A null list omits the "rules" key, while an empty list writes "rules":[]; read gives an
        // empty list for both.
        if (value.rules != null) {
            out.name("rules").beginArray();
            // The item adapter is looked up once per call and reused for every element of the
            // array.
            TypeAdapter itemAdapter = JsonParser2.getAdapter(PicManagerGuidanceTipsEntity.PicManagerGuidanceTipItem.class);
            for (PicManagerGuidanceTipsEntity.PicManagerGuidanceTipItem rule : value.rules) {
                itemAdapter.write(out, rule);
            }
            out.endArray();
        }
        // A null imgurl is written as JSON null, which read turns back into "".
        out.name("imgurl").value(value.imgurl);
        out.endObject();
    }
    @Override
    public PicManagerGuidanceTipsEntity.PicManagerGuidanceTips read(JsonReader in, boolean nullable) throws IOException {
        PicManagerGuidanceTipsEntity.PicManagerGuidanceTips value = new PicManagerGuidanceTipsEntity.PicManagerGuidanceTips();
            // Parsed items are appended to this list, so "rules" absent, null or not an array
            // still leaves an empty list.
            value.rules = new ArrayList<>();
          // The lookup runs before the null-reader check, so it happens even when in is null.
          TypeAdapter itemAdapter = JsonParser2.getAdapter(PicManagerGuidanceTipsEntity.PicManagerGuidanceTipItem.class);
            value.imgurl = "";
        if (in == null) {
            return value;
        }
        try {
        in.beginObject();
        while (in.hasNext()) {
            switch (in.nextName()) {
            case "rules":
            {
                try {
                    JsonToken jsonToken = in.peek();
                    // A JSON null is logged as an error yet consumed, leaving the empty list in
                    // place.
                    if (jsonToken == JsonToken.NULL) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManagerGuidanceTipsEntity.PicManagerGuidanceTips.rules\nExpected JSONArray but was JsonToken.NULL");
                        in.nextNull();
                    } else if (jsonToken == JsonToken.BEGIN_ARRAY) {
                        in.beginArray();
                    while (in.hasNext()) {
                        try {
                            // The element is read through the item adapter's non-nullable
                            // read(in); if it throws for one element, that element is logged and
                            // skipped, so [good, bad, good] gives two items.
                            value.rules.add((PicManagerGuidanceTipsEntity.PicManagerGuidanceTipItem) itemAdapter.read(in));
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManagerGuidanceTipsEntity.PicManagerGuidanceTips.rules\n" + e.getMessage());
                            in.skipValue();
                        }
                    }
                        // endArray runs only after hasNext is false, so each element was consumed
                        // by a read or a skip.
                        in.endArray();
                    } else {
                        // Any other token, such as an object or a string, is logged with its token
                        // type and skipped whole.
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManagerGuidanceTipsEntity.PicManagerGuidanceTips.rules\nExpected JSONArray but was " + jsonToken);
                        in.skipValue();
                    }
                } catch (Exception e) {
                    // Covers failures outside single elements, such as in beginArray; items
                    // already added stay in the list.
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManagerGuidanceTipsEntity.PicManagerGuidanceTips.rules\n" + e.getMessage());
                    in.skipValue();
                }
                break;
            }
            case "imgurl":
            {
                try {
                    // JSON null is consumed and imgurl keeps its "" default.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        value.imgurl = in.nextString();
                    }
                } catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManagerGuidanceTipsEntity.PicManagerGuidanceTips.imgurl\n" + e.getMessage());
                    in.skipValue();
                }
                break;
            }
            default:
                // Unknown keys are consumed with their values.
                in.skipValue();
            }
        }
        in.endObject();
        } catch (Exception e) {
            // The non-nullable path returns the rules and imgurl read so far, with defaults for
            // the rest.
            if (nullable) {
                in.skipValue();
                return null;
            } else {
                in.skipValue();
            }
        }
        return value;
    }
    @Override
    public PicManagerGuidanceTipsEntity.PicManagerGuidanceTips read(JsonReader in) throws IOException {
        // Non-nullable form: a failed object still returns a value, never null.
        return read(in, false);
    }
}
