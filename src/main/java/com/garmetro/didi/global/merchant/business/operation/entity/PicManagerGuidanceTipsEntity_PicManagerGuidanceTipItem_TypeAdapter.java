/*
 * Converts a PicManagerGuidanceTipItem to and from a JSON object with a "text" string and a
 * "status" int. read starts from an empty text and a status of -1, then overwrites each field
 * found in the object; a bad field value is logged through JsonErrorLogger and skipped, and other
 * keys are ignored. readNullable and read(in) differ only in whether a failure of the whole object
 * returns null or the partly filled item.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@JsonClass(
    nullRule = 0,
    nullable = false
)
@Keep
public final class PicManagerGuidanceTipsEntity_PicManagerGuidanceTipItem_TypeAdapter extends NullableTypeAdapter<PicManagerGuidanceTipsEntity.PicManagerGuidanceTipItem> {
    private static final String TAG = PicManagerGuidanceTipsEntity_PicManagerGuidanceTipItem_TypeAdapter.class.getSimpleName()+"TAG";

    private StringBuilder builder;

    @Override
    public PicManagerGuidanceTipsEntity.PicManagerGuidanceTipItem readNullable(JsonReader in) throws IOException {
        // True selects the null-on-failure path in read.
        return read(in, true);
    }
    @Override
    public void write(JsonWriter out, PicManagerGuidanceTipsEntity.PicManagerGuidanceTipItem value) throws IOException {
        // A null item is written as JSON null; read(in) turns that back into an item with "" and
        // -1, readNullable into null.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // A null text is written as "text":null, which read keeps as "", so a null text does not
        // survive a round trip.
        out.name("text").value(value.text);
        out.name("status").value(value.status);
        out.endObject();
    }
    @Override
    public PicManagerGuidanceTipsEntity.PicManagerGuidanceTipItem read(JsonReader in, boolean nullable) throws IOException {
        PicManagerGuidanceTipsEntity.PicManagerGuidanceTipItem value = new PicManagerGuidanceTipsEntity.PicManagerGuidanceTipItem();
            // Defaults: "" for text and -1 for status stand in for fields absent from the JSON.
            value.text = "";
            value.status = -1;
        if (in == null) {
            return value;
        }
        try {
        in.beginObject();
        while (in.hasNext()) {
            switch (in.nextName()) {
            case "text":
            {
                try {
                    // An explicit JSON null is consumed so the reader moves on, and text keeps its
                    // "" default.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        value.text = in.nextString();
                    }
                } catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManagerGuidanceTipsEntity.PicManagerGuidanceTipItem.text\n" + e.getMessage());
                    in.skipValue();
                }
                break;
            }
            case "status":
            {
                try {
                    // nextInt throws on a non-number such as "status":"x"; the catch logs it,
                    // skips the value and status stays -1.
                    value.status = in.nextInt();
                } catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManagerGuidanceTipsEntity.PicManagerGuidanceTipItem.status\n" + e.getMessage());
                    in.skipValue();
                }
                break;
            }
            default:
                // Unknown keys are skipped with their whole value.
                in.skipValue();
            }
        }
        in.endObject();
        } catch (Exception e) {
            // The non-nullable path returns the item with the fields read before the failure and
            // defaults for the rest.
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
    public PicManagerGuidanceTipsEntity.PicManagerGuidanceTipItem read(JsonReader in) throws IOException {
        // Non-nullable form used when an item must always come back, including from list parsing
        // that calls read(in).
        return read(in, false);
    }
}
