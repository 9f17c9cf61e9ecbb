/*
 * Reads and writes OrderProtectionNumResultEntity as JSON with Gson's streaming API, using a
 * name-to-index dispatch. Only status gets a preset, of -1. virtualPhone and errInfo are left null
 * when they are absent or JSON null, which matches their nullable annotations. Each field that
 * fails to parse is logged and skipped without stopping the rest of the object. readNullable and
 * read(jr) share read(jr, retNull) and differ only in what a failure of the whole object returns.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class OrderProtectionNumResultEntity_TypeAdapter extends NullableTypeAdapter<OrderProtectionNumResultEntity> {
    private static final String TAG = "OrderProtectionNumResultEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public OrderProtectionNumResultEntity readNullable(final JsonReader jr) throws IOException {
        return read(jr, true);
    }

    @Override
    public void write(final JsonWriter jw, final OrderProtectionNumResultEntity value) throws IOException {
        if (value == null) {
            jw.nullValue();
            return;
        }

        jw.beginObject();
        jw.name(TAG_virtualPhone);
        // Null strings come out as JSON null, so a result with no number writes "virtualPhone":
        // null.
        jw.value(value.virtualPhone);
        jw.name(TAG_errInfo);
        jw.value(value.errInfo);
        jw.name(TAG_status);
        // status is written last, although the entity declares it between the two strings; key
        // order does not matter to read.
        jw.value(value.status);
        jw.endObject();
    }

    @Override
    public OrderProtectionNumResultEntity read(final JsonReader jr, final boolean retNull) throws IOException {
        OrderProtectionNumResultEntity result = new OrderProtectionNumResultEntity();
        // -1 lies outside the Status values 1 to 3. After read, it means the JSON gave no status
        // that parsed as an integer, unless the JSON itself sent -1.
        result.status = -1;

        // A null reader returns the entity with status -1 and both strings null.
        if (jr == null) {
            return result;
        }

        try {
            jr.beginObject();
            while (jr.hasNext()) {
                int index = -1;
                {
                    String nextName = jr.nextName();
                    switch (nextName) {
                        case TAG_virtualPhone:
                            index = INT_virtualPhone;
                            break;
                        case TAG_errInfo:
                            index = INT_errInfo;
                            break;
                        case TAG_status:
                            index = INT_status;
                            break;
                        default:
                            break;
                    }
                }

                switch (index) {
                    case INT_virtualPhone:
                        try { 
                            // A JSON null is consumed and the field stays null. A number token is
                            // also accepted here, since Gson's nextString returns numbers as text.
                            if (jr.peek() == JsonToken.NULL) {
                                jr.nextNull();
                            } else {
                                result.virtualPhone = jr.nextString();
                            }
                        } catch (final Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderProtectionNumResultEntity.virtualPhone\n" + e.getMessage());
                            jr.skipValue();
                        }
                        break;
                    case INT_errInfo:
                        try { 
                            if (jr.peek() == JsonToken.NULL) {
                                jr.nextNull();
                            } else {
                                result.errInfo = jr.nextString();
                            }
                        } catch (final Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderProtectionNumResultEntity.errInfo\n" + e.getMessage());
                            jr.skipValue();
                        }
                        break;
                    case INT_status:
                        try { 
                            // A fractional value such as 2.5, or a non-numeric string, makes
                            // nextInt throw; the failure is logged and status stays -1.
                            result.status = jr.nextInt();
                        } catch (final Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderProtectionNumResultEntity.status\n" + e.getMessage());
                            jr.skipValue();
                        }
                        break;
                    default:
                        jr.skipValue();
                        break;
                }
            }
            jr.endObject();
        } catch (final Exception e) {
            // With retNull the caller gets null; otherwise it gets the entity as filled up to the
            // failure.
            if (retNull) {
                jr.skipValue();
                return null;
            }

            jr.skipValue();
        }

        return result;
    }

    @Override
    public OrderProtectionNumResultEntity read(final JsonReader jr) throws IOException {
        return read(jr, false);
    }

    /**
     * Keys shared by write and read; the switch compares them case-sensitively, so each must match
     * the JSON field name exactly.
     */
    private static final String TAG_virtualPhone = "virtualPhone";
    private static final String TAG_errInfo = "errInfo";
    private static final String TAG_status = "status";

    private static final int INT_virtualPhone = 0;
    private static final int INT_errInfo = 1;
    private static final int INT_status = 2;

}
