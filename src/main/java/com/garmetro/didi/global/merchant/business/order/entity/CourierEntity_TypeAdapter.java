/*
 * Converts RiderBasicEntity to and from a JSON object with four string fields: "riderId", "name",
 * "phone" and "status". Reading starts every field at an empty string and overwrites only those
 * holding a readable value. A JSON null leaves the default in place. A value of the wrong type is
 * logged through JsonErrorLogger and skipped. If the outer object fails, readNullable returns null
 * and read returns the entity as filled so far.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson type adapter that logs malformed fields and skips them instead of failing.
 */
@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class CourierEntity_TypeAdapter extends NullableTypeAdapter<RiderBasicEntity> {

    private static final String TAG = "CourierEntity_TypeAdapterTAG";

    @Override
    public void write(JsonWriter out, RiderBasicEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("riderId").value(value.getRiderId());
        out.name("name").value(value.getName());
        out.name("phone").value(value.getPhone());
        out.name("status").value(value.getStatus());
        out.endObject();
    }

    @Override
    public RiderBasicEntity readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    @Override
    public RiderBasicEntity read(JsonReader in) throws IOException {
        return read(in, false);
    }

    @Override
    public RiderBasicEntity read(JsonReader in, boolean nullablePolicy) throws IOException {
        // The defaults are set through the setters so that no field is left null after a read,
        // even when keys are missing.
        final RiderBasicEntity entity = new RiderBasicEntity();
        entity.setRiderId("");
        entity.setName("");
        entity.setPhone("");
        entity.setStatus("");
        // A null reader returns the all-empty default entity.
        if (in == null) {
            return entity;
        }
        try {
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "riderId":
                        // nextString also returns the text of a JSON number, so "riderId": 1024 is
                        // stored as "1024" rather than failing. Booleans, arrays and objects throw
                        // and are then skipped.
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                entity.setRiderId(in.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.CourierEntity.riderId\n" + e.getMessage());
                            in.skipValue();
                        }
                        break;
                    case "name":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                entity.setName(in.nextString());
                            }
                        } catch (Exception e2) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.CourierEntity.name\n" + e2.getMessage());
                            in.skipValue();
                        }
                        break;
                    // A numeric phone is likewise kept as its digit text. An array or object here
                    // is logged and skipped, leaving "".
                    case "phone":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                entity.setPhone(in.nextString());
                            }
                        } catch (Exception e3) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.CourierEntity.phone\n" + e3.getMessage());
                            in.skipValue();
                        }
                        break;
                    // status is read as a string too, so a numeric status such as 2 is stored as
                    // "2".
                    case "status":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                entity.setStatus(in.nextString());
                            }
                        } catch (Exception e4) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.CourierEntity.status\n" + e4.getMessage());
                            in.skipValue();
                        }
                        break;
                    // Unknown names are skipped with their whole value.
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
        } catch (Exception e5) {
            if (nullablePolicy) {
                in.skipValue();
                return null;
            }
            in.skipValue();
            return entity;
        }
        return entity;
    }
}
