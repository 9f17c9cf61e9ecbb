/*
 * Converts OrderPackageInfo to and from JSON with Gson's streaming API. Reading seeds defaults,
 * which are 0 for isShow and isOperate, -1 for the three counts and empty strings for the two
 * descriptions. It then overwrites only the keys whose values parse, and logs and skips each bad
 * value through JsonErrorLogger. Writing emits all seven keys in a fixed order. Both public read
 * methods go through read(JsonReader, boolean), whose flag only decides what a structurally broken
 * object returns.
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
 * The log messages name OrderEvidencePkgEntity while the handled type is OrderPackageInfo; that
 * text has no effect on parsing.
 */
@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class OrderEvidencePkgEntity_TypeAdapter extends NullableTypeAdapter<OrderPackageInfo> {
    private static final String TAG = "OrderEvidencePkgEntity_TypeAdapterTAG";
    private StringBuilder sb;

    public OrderEvidencePkgEntity_TypeAdapter() {
    }

    /**
     * Lenient entry point: a value that cannot be read as an object yields null.
     */
    public OrderPackageInfo readNullable(JsonReader in) throws IOException {
        return this.read(in, true);
    }

    /**
     * No key here is conditional: all seven are written for every non-null object.
     */
    public void write(JsonWriter out, OrderPackageInfo object) throws IOException {
        if (object == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.name("isShow").value(object.getShow());
            out.name("isOperate").value(object.getOperate());
            out.name("packageNum").value(object.getPackageNum());
            out.name("packageStatus").value(object.getPackageStatus());
            out.name("outSidePackageNum").value(object.getOutSidePackageNum());
            out.name("packageNumDesc").value(object.getPackageNumDesc());
            out.name("packageStatusDesc").value(object.getPackageStatusDesc());
            out.endObject();
        }
    }

    /**
     * Defaults come first, so missing keys keep them: for example, {"packageNum":3} yields
     * packageNum 3, packageStatus and outSidePackageNum -1, isShow and isOperate 0, and both
     * descriptions empty.
     */
    public OrderPackageInfo read(JsonReader in, boolean nullable) throws IOException {
        OrderPackageInfo object = new OrderPackageInfo();
        object.setShow(0);
        object.setOperate(0);
        object.setPackageNum(-1);
        object.setPackageStatus(-1);
        object.setOutSidePackageNum(-1);
        object.setPackageNumDesc("");
        object.setPackageStatusDesc("");
        // A null reader returns the defaults untouched.
        if (in != null) {
            try {
                in.beginObject();

                while(in.hasNext()) {
                    // Unknown keys have their whole value skipped, and repeated keys overwrite
                    // each other, so the last one wins.
                    switch(in.nextName()) {
                        case "isOperate":
                            try {
                                // Gson's nextInt accepts a quoted integer such as "2". Null,
                                // fractions and text throw, are logged and skipped, and the field
                                // keeps its default.
                                object.setOperate(in.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidencePkgEntity.isOperate\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "isShow":
                            try {
                                object.setShow(in.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidencePkgEntity.isShow\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "outSidePackageNum":
                            try {
                                object.setOutSidePackageNum(in.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidencePkgEntity.outSidePackageNum\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "packageNum":
                            try {
                                object.setPackageNum(in.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidencePkgEntity.packageNum\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "packageNumDesc":
                            try {
                                // A JSON null is consumed silently and leaves the empty-string
                                // default, while a number comes back as text.
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    object.setPackageNumDesc(in.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidencePkgEntity.packageNumDesc\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "packageStatus":
                            try {
                                object.setPackageStatus(in.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidencePkgEntity.packageStatus\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "packageStatusDesc":
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    object.setPackageStatusDesc(in.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidencePkgEntity.packageStatusDesc\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        default:
                            in.skipValue();
                            break;
                    }
                }

                // Closes the object so the reader sits after it before the entity is returned
                // below.
                in.endObject();
            } catch (Exception e) {
                // Only structural failures land here, for example when the value is an array.
                // skipValue steps past it, and then the lenient path returns null while the strict
                // path falls through to return the partly filled entity. An IOException from
                // skipValue reaches the caller.
                if (nullable) {
                    in.skipValue();
                    return null;
                }
                in.skipValue();
            }
        }

        return object;
    }

    /**
     * Strict entry point: it never returns null, even for malformed input, unless an exception
     * escapes.
     */
    public OrderPackageInfo read(JsonReader in) throws IOException {
        return this.read(in, false);
    }
}
