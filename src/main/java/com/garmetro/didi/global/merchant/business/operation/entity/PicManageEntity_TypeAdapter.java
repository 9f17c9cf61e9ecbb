/*
 * Converts an IndexedCountEntity to and from a JSON object whose four integer counts are keyed "1"
 * to "4". write emits all four keys in order, or a JSON null for a null entity. read fills a new
 * entity with -1 defaults, then overwrites each count whose key holds a readable int; a bad value
 * is logged through JsonErrorLogger and skipped, and unknown keys are skipped. readNullable and
 * read(in) both call read(in, nullable), which differ only in what a failure of the whole object
 * returns.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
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
public final class PicManageEntity_TypeAdapter extends NullableTypeAdapter<IndexedCountEntity> {
    private static final String TAG = PicManageEntity_TypeAdapter.class.getSimpleName()+"TAG";

    private StringBuilder builder;

    @Override
    public IndexedCountEntity readNullable(JsonReader in) throws IOException {
        // Passing true makes a failure of the whole object return null instead of the partly
        // filled entity.
        return read(in, true);
    }
    @Override
    public void write(JsonWriter out, IndexedCountEntity value) throws IOException {
        // A null entity is written as JSON null; reading that back with read(in) gives an entity
        // with all four counts at -1, while readNullable gives null.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // These keys must match the case labels in read; a key renamed on one side only would fall
        // to the default branch and leave its count at -1.
        out.name("1").value(value.firstCount);
        out.name("2").value(value.secondCount);
        out.name("3").value(value.thirdCount);
        out.name("4").value(value.fourthCount);
        out.endObject();
    }
    @Override
    public IndexedCountEntity read(JsonReader in, boolean nullable) throws IOException {
        IndexedCountEntity value = new IndexedCountEntity();
            // -1 stands for a count that is absent or unreadable, so a missing key never reads as
            // 0.
            value.firstCount = -1;
            value.secondCount = -1;
            value.thirdCount = -1;
            value.fourthCount = -1;
        // With no reader, the entity with its -1 defaults is returned.
        if (in == null) {
            return value;
        }
        try {
        in.beginObject();
        while (in.hasNext()) {
            switch (in.nextName()) {
            case "1":
            {
                // For example, {"1":"x","2":5} logs an error for key 1, skips "x", keeps
                // firstCount at -1 and still sets secondCount to 5.
                try {
                    value.firstCount = in.nextInt();
                } catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageEntity.1\n" + e.getMessage());
                    in.skipValue();
                }
                break;
            }
            case "2":
            {
                try {
                    value.secondCount = in.nextInt();
                } catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageEntity.2\n" + e.getMessage());
                    in.skipValue();
                }
                break;
            }
            case "3":
            {
                try {
                    value.thirdCount = in.nextInt();
                } catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageEntity.3\n" + e.getMessage());
                    in.skipValue();
                }
                break;
            }
            case "4":
            {
                try {
                    value.fourthCount = in.nextInt();
                } catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageEntity.4\n" + e.getMessage());
                    in.skipValue();
                }
                break;
            }
            default:
                // Unknown keys have their whole value consumed, so the loop stays on the next
                // name.
                in.skipValue();
            }
        }
        in.endObject();
        } catch (Exception e) {
            // Reached when the value is not an object or the stream fails mid-object; skipValue
            // consumes the current value in both modes, and the non-nullable path then returns
            // whatever counts were set.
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
    public IndexedCountEntity read(JsonReader in) throws IOException {
        // Non-nullable form: a failed object still yields an entity, never null.
        return read(in, false);
    }
}
