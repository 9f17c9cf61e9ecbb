/*
 * Converts OrderPackageCount to and from JSON through its getters and setters, handling three
 * int-valued keys. Reading sets all three to -1 first and overwrites each one only when its key
 * holds a readable integer. A bad value is logged through JsonErrorLogger and skipped, and unknown
 * keys are ignored. readNullable and read(reader) both go through read(reader, nullSafe), which
 * returns null for a malformed object only when nullSafe is true.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class OrderPackageInfoEntity_TypeAdapter extends NullableTypeAdapter<OrderPackageCount> {

    private static final String TAG = "OrderPackageInfoEntity_TypeAdapterTAG";
     private StringBuilder sb;

    /**
     * Passes nullSafe=true, so a malformed object yields null.
     */
    @Override
        public OrderPackageCount readNullable(JsonReader reader) throws IOException {
            return read(reader,true);
        }

    /**
     * A null entity becomes a JSON null; otherwise all three getter values are written every time,
     * so a value still at its read default is written out as -1.
     */
    @Override
    public void write(JsonWriter jsonWriter, OrderPackageCount data) throws IOException {
        if (data == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("packageNum").value(data.getPackageNum());
        jsonWriter.name("packageStatus").value(data.getPackageStatus());
        jsonWriter.name("outSidePackageNum").value(data.getOutSidePackageNum());
        jsonWriter.endObject();
    }

    /**
     * Each value starts at -1 through its setter, so an absent or unreadable key leaves -1.
     * Example: {"packageNum":2,"packageStatus":"x"} gives packageNum 2, packageStatus -1 with an
     * error logged, and outSidePackageNum -1.
     */
    @Override
    public OrderPackageCount read(JsonReader reader, boolean nullSafe) throws IOException {
        OrderPackageCount data = new com.garmetro.didi.global.merchant.business.order.entity.OrderPackageCount();
        data.setPackageNum(-1);
        data.setPackageStatus(-1);
        data.setOutSidePackageNum(-1);
        // With a null reader, the entity with all three values at -1 is returned.
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    // Known keys map to indexes 0 to 2; any other key stays at -1 and is skipped
                    // by the default branch.
                    int _hash = -1;
                    switch (reader.nextName()) {
                        case "packageNum":
                            _hash = 0;
                            break;
                        case "packageStatus":
                            _hash = 1;
                            break;
                        case "outSidePackageNum":
                            _hash = 2;
                            break;
                    }
                    switch (_hash) {
                        case 0:
                            // If nextInt throws, the error is logged and skipValue consumes the
                            // value, so the loop resumes at the next key.
                            try {
                                data.setPackageNum(reader.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderPackageInfoEntity.packageNum\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 1:
                            try {
                                data.setPackageStatus(reader.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderPackageInfoEntity.packageStatus\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 2:
                            try {
                                data.setOutSidePackageNum(reader.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderPackageInfoEntity.outSidePackageNum\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                // Malformed object: skip it; a nullable read yields null instead of the defaults
                if (nullSafe) {
                    reader.skipValue();
                    return null;
                } else {
                    // For a non-nullable read, values set before the failure are kept and the
                    // entity is returned below.
                    reader.skipValue();
                }
            }
        }
        return data;
    }

    /**
     * Passes nullSafe=false, so a malformed object still returns an entity.
     */
    @Override
    public OrderPackageCount read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
