/*
 * Converts BaseResponseEntity to and from a JSON object holding an integer code and a string msg.
 * Reading starts from code -1 and an empty msg. It replaces each value that parses and logs and
 * skips each one that does not, so -1 marks a response whose code never arrived or could not be
 * read. A malformed object gives null through readNullable and the partly read entity through
 * read.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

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
public final class AssignRiderResultEntity_TypeAdapter extends NullableTypeAdapter<BaseResponseEntity> {
    private static final String TAG = "AssignRiderResultEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public void write(JsonWriter out, BaseResponseEntity data) throws IOException {
        if (data == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // code is written as a JSON number; msg is written as a string, or as JSON null when
        // getMsg returns null.
        out.name("code").value(data.getCode());
        out.name("msg").value(data.getMsg());
        out.endObject();
    }

    @Override
    public BaseResponseEntity readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    @Override
    public BaseResponseEntity read(JsonReader in) throws IOException {
        return read(in, false);
    }

    @Override
    public BaseResponseEntity read(JsonReader in, boolean nullable) throws IOException {
        BaseResponseEntity data = new BaseResponseEntity();
        // -1 is the code left in place when the key is missing, null or not an integer.
        data.setCode(-1);
        data.setMsg("");
        if (in == null) {
            return data;
        }
        try {
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "code":
                        try {
                            // Unlike msg there is no null check: a JSON null makes nextInt throw,
                            // which is logged and skipped, keeping -1. nextInt accepts an integral
                            // number or a numeric string such as "200", but 1.5 throws the same
                            // way.
                            data.setCode(in.nextInt());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.AssignRiderResultEntity.code" + "\n" + e.getMessage());
                            in.skipValue();
                        }
                        break;
                    case "msg":
                        try {
                            // A null msg is consumed and leaves the empty default.
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                break;
                            }
                            data.setMsg(in.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.AssignRiderResultEntity.msg" + "\n" + e.getMessage());
                            in.skipValue();
                        }
                        break;
                    default:
                        // Unknown keys are consumed whole so the next nextName call lands on a
                        // name.
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
        } catch (Exception e) {
            // An input that is not an object, such as an array, lands here; readNullable then gets
            // null, while read gets the entity with whatever was parsed before the error.
            if (nullable) {
                // Json格式错误
                in.skipValue();
                return null;
            }
            in.skipValue();
        }
        return data;
    }
}
