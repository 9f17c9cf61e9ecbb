/*
 * Converts OrderRiderInfoEntity to and from JSON with Gson's streaming reader and writer, using
 * the same keys in both directions, including renamed ones such as headImg, calling_code and
 * country_id. Reading starts from an entity filled with defaults, "" for strings and -1 for ints,
 * then overwrites each field found in the object. A field whose value is of the wrong type or
 * fails to parse is logged through JsonErrorLogger and keeps its default, so one bad field does
 * not fail the whole object. Tags are handed element by element to the OrderTagEntity2 adapter
 * obtained from JsonParser2. When the object itself cannot be read, read(jr) returns the partly
 * filled entity, while readNullable returns null.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2;

import java.io.IOException;
import java.util.ArrayList;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

/**
 * Both reading hooks of NullableTypeAdapter lead into the single read(JsonReader, boolean) routine
 * below. They differ only in the jsonNull flag.
 */
@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class OrderRiderInfoEntity_TypeAdapter extends NullableTypeAdapter<OrderRiderInfoEntity> {
    private StringBuilder builder = null;
    private static final String TAG = "OrderRiderInfoEntity_TypeAdapterTAG";

    public OrderRiderInfoEntity_TypeAdapter() {
    }

    /**
     * Passes jsonNull as true, so a failure outside the per-field handlers produces null instead
     * of a default-filled entity.
     */
    @Override
    public OrderRiderInfoEntity readNullable(final JsonReader jr) throws IOException {
        return this.read(jr, true);
    }

    /**
     * A null entity is written as JSON null. Otherwise the fields are written in a fixed order.
     * That order does not matter to read, which dispatches on key names.
     */
    @Override
    public void write(final JsonWriter jw, final OrderRiderInfoEntity entity) throws IOException {
        if (entity == null) {
            jw.nullValue();
            return;
        }
        jw.beginObject();
        jw.name("statusText");
        jw.value(entity.statusText);
        jw.name("status");
        jw.value(entity.status);
        jw.name("isShowRiderPositionAndDistance");
        jw.value(entity.showRiderPositionAndDistance);
        jw.name("headImg");
        jw.value(entity.headUrl);
        jw.name("handshakeCodeScene");
        jw.value(entity.handshakeCodeScene);
        // The fields from here to formatPhone come from the superclass. Their keys must match the
        // cases in read, for example calling_code for callingCode, or a written object would not
        // read back.
        jw.name("name");
        jw.value(entity.name);
        jw.name("calling_code");
        jw.value(entity.callingCode);
        jw.name("country_id");
        jw.value(entity.countryId);
        jw.name("shopPhone");
        jw.value(entity.shopPhone);
        jw.name("phone");
        jw.value(entity.phone);
        jw.name("telephone");
        jw.value(entity.telephone);
        jw.name("tips");
        jw.value(entity.tips);
        jw.name("onCall");
        jw.value(entity.onCall);
        jw.name("locator");
        jw.value(entity.locator);

        // The tags key is written only when the list exists. A null list produces no key, which
        // read treats as absent, and an empty list writes [].
        if (entity.tags != null) {
            jw.name("tags");
            jw.beginArray();
            // Each element is written by the OrderTagEntity2 adapter taken from JsonParser2, the
            // same adapter that read uses.
            TypeAdapter<OrderTagEntity2> tagAdapter = JsonParser2.getAdapter(OrderTagEntity2.class);
            for (OrderTagEntity2 item : entity.tags) {
                tagAdapter.write(jw, item);
            }
            jw.endArray();
        }
        jw.name("formatPhone");
        jw.value(entity.formatPhone);
        jw.endObject();
    }

    /**
     * Reads one JSON object into a new entity. jsonNull decides what a failure of the object as a
     * whole returns: null when true, the partly filled entity when false. A null reader returns
     * the default-filled entity without reading anything.
     */
    @Override
    public OrderRiderInfoEntity read(final JsonReader jr, final boolean jsonNull) throws IOException {
        OrderRiderInfoEntity result;
        String message;
        OrderRiderInfoEntity orderRiderInfoEntity = new OrderRiderInfoEntity();
        // Defaults are set before parsing so that an absent key, a JSON null or an unreadable
        // value each leave a known value. For example, {"status":"x"} yields status -1 with one
        // log entry and statusText "".
        orderRiderInfoEntity.statusText = "";
        orderRiderInfoEntity.status = -1;
        orderRiderInfoEntity.showRiderPositionAndDistance = -1;
        orderRiderInfoEntity.headUrl = "";
        orderRiderInfoEntity.handshakeCodeScene = -1;
        orderRiderInfoEntity.name = "";
        orderRiderInfoEntity.callingCode = "";
        orderRiderInfoEntity.countryId = "";
        orderRiderInfoEntity.shopPhone = "";
        orderRiderInfoEntity.phone = "";
        orderRiderInfoEntity.telephone = "";
        orderRiderInfoEntity.tips = "";
        orderRiderInfoEntity.onCall = -1;
        orderRiderInfoEntity.locator = "";
        // Looked up once per call, before the loop, so every tags element reuses the same adapter.
        TypeAdapter<OrderTagEntity2> tagAdapter = JsonParser2.getAdapter(OrderTagEntity2.class);
        orderRiderInfoEntity.formatPhone = "";
        if (jr != null) {
            String enTag;
            try {
                // Throws if the next value is not an object, such as an array or a string. That
                // exception is handled by the outer catch at the end.
                jr.beginObject();
                while (jr.hasNext()) {
                    JsonToken jt;
                    enTag = jr.nextName();
                    // Every case ends in continue, which starts the next loop iteration instead of
                    // falling into the following case. Later, enTag is reused to hold string
                    // values, which does not change the case already chosen.
                    switch (enTag) {
                        case "statusText": {
                            try {
                                // A JSON null is consumed and the field keeps its "" default
                                // instead of becoming null.
                                if (jr.peek() == JsonToken.NULL) {
                                    jr.nextNull();
                                    continue;
                                }
                                enTag = jr.nextString();
                                orderRiderInfoEntity.statusText = enTag;
                            } catch (Exception e) {
                                message = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderInfoEntity.statusText\n";
                                JsonErrorLogger.logError(message + e.getMessage());
                                jr.skipValue();
                            }
                            continue;
                        }
                        case "status": {
                            try {
                                // nextInt accepts a whole number or a numeric string, so
                                // "status":"3" gives 3. A JSON null, a fraction such as 3.5, or
                                // text throws, and the catch logs and skips it, leaving -1.
                                orderRiderInfoEntity.status = jr.nextInt();
                            } catch (Exception e) {
                                message = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderInfoEntity.status\n";
                                JsonErrorLogger.logError(message + e.getMessage());
                                jr.skipValue();
                            }
                            continue;
                        }
                        case "isShowRiderPositionAndDistance": {
                            try {
                                // Stored as the raw int. The entity's getter treats only 1 as
                                // true.
                                orderRiderInfoEntity.showRiderPositionAndDistance = jr.nextInt();
                            } catch (Exception e) {
                                message = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderInfoEntity.isShowRiderPositionAndDistance\n";
                                JsonErrorLogger.logError(message + e.getMessage());
                                jr.skipValue();
                            }
                            continue;
                        }
                        case "headImg": {
                            try {
                                if (jr.peek() == JsonToken.NULL) {
                                    jr.nextNull();
                                    continue;
                                }
                                enTag = jr.nextString();
                                orderRiderInfoEntity.headUrl = enTag;
                            } catch (Exception e) {
                                message = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderInfoEntity.headImg\n";
                                JsonErrorLogger.logError(message + e.getMessage());
                                jr.skipValue();
                            }
                            continue;
                        }
                        case "handshakeCodeScene": {
                            try {
                                // Same int handling as status: if the value is missing or
                                // unreadable, the field stays -1.
                                orderRiderInfoEntity.handshakeCodeScene = jr.nextInt();
                            } catch (Exception e) {
                                message = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderInfoEntity.handshakeCodeScene\n";
                                JsonErrorLogger.logError(message + e.getMessage());
                                jr.skipValue();
                            }
                            continue;
                        }
                        case "name": {
                            try {
                                if (jr.peek() == JsonToken.NULL) {
                                    jr.nextNull();
                                    continue;
                                }
                                enTag = jr.nextString();
                                orderRiderInfoEntity.name = enTag;
                            } catch (Exception e) {
                                message = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderInfoEntity.name\n";
                                JsonErrorLogger.logError(message + e.getMessage());
                                jr.skipValue();
                            }
                            continue;
                        }
                        case "calling_code": {
                            try {
                                if (jr.peek() == JsonToken.NULL) {
                                    jr.nextNull();
                                    continue;
                                }
                                enTag = jr.nextString();
                                // The JSON key calling_code fills callingCode, with the same null
                                // and error handling as the other string fields.
                                orderRiderInfoEntity.callingCode = enTag;
                            } catch (Exception e) {
                                message = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderInfoEntity.calling_code\n";
                                JsonErrorLogger.logError(message + e.getMessage());
                                jr.skipValue();
                            }
                            continue;
                        }
                        case "country_id": {
                            try {
                                if (jr.peek() == JsonToken.NULL) {
                                    jr.nextNull();
                                    continue;
                                }
                                enTag = jr.nextString();
                                // The JSON key country_id fills countryId.
                                orderRiderInfoEntity.countryId = enTag;
                            } catch (Exception e) {
                                message = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderInfoEntity.country_id\n";
                                JsonErrorLogger.logError(message + e.getMessage());
                                jr.skipValue();
                            }
                            continue;
                        }
                        case "shopPhone": {
                            try {
                                if (jr.peek() == JsonToken.NULL) {
                                    jr.nextNull();
                                    continue;
                                }
                                enTag = jr.nextString();
                                orderRiderInfoEntity.shopPhone = enTag;
                            } catch (Exception e) {
                                message = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderInfoEntity.shopPhone\n";
                                JsonErrorLogger.logError(message + e.getMessage());
                                jr.skipValue();
                            }
                            continue;
                        }
                        case "phone": {
                            try {
                                if (jr.peek() == JsonToken.NULL) {
                                    jr.nextNull();
                                    continue;
                                }
                                enTag = jr.nextString();
                                orderRiderInfoEntity.phone = enTag;
                            } catch (Exception e) {
                                message = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderInfoEntity.phone\n";
                                JsonErrorLogger.logError(message + e.getMessage());
                                jr.skipValue();
                            }
                            continue;
                        }
                        case "telephone": {
                            try {
                                if (jr.peek() == JsonToken.NULL) {
                                    jr.nextNull();
                                    continue;
                                }
                                enTag = jr.nextString();
                                orderRiderInfoEntity.telephone = enTag;
                            } catch (Exception e) {
                                message = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderInfoEntity.telephone\n";
                                JsonErrorLogger.logError(message + e.getMessage());
                                jr.skipValue();
                            }
                            continue;
                        }
                        case "tips": {
                            try {
                                if (jr.peek() == JsonToken.NULL) {
                                    jr.nextNull();
                                    continue;
                                }
                                enTag = jr.nextString();
                                orderRiderInfoEntity.tips = enTag;
                            } catch (Exception e) {
                                message = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderInfoEntity.tips\n";
                                JsonErrorLogger.logError(message + e.getMessage());
                                jr.skipValue();
                            }
                            continue;
                        }
                        case "onCall": {
                            try {
                                // onCall keeps -1 when absent or unreadable. OrderRiderModel2
                                // copies it into callType.
                                orderRiderInfoEntity.onCall = jr.nextInt();
                            } catch (Exception e) {
                                message = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderInfoEntity.onCall\n";
                                JsonErrorLogger.logError(message + e.getMessage());
                                jr.skipValue();
                            }
                            continue;
                        }
                        case "locator": {
                            try {
                                if (jr.peek() == JsonToken.NULL) {
                                    jr.nextNull();
                                    continue;
                                }
                                enTag = jr.nextString();
                                orderRiderInfoEntity.locator = enTag;
                            } catch (Exception e) {
                                message = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderInfoEntity.locator\n";
                                JsonErrorLogger.logError(message + e.getMessage());
                                jr.skipValue();
                            }
                            continue;
                        }
                        case "tags": {
                            try {
                                // There are three outcomes. A JSON null leaves tags as the new
                                // entity had it, an array replaces it with a fresh list, and any
                                // other token is logged with its type and skipped.
                                jt = jr.peek();
                                if (jt == JsonToken.NULL) {
                                    jr.nextNull();
                                    continue;
                                }
                                if (jt == JsonToken.BEGIN_ARRAY) {
                                    jr.beginArray();
                                    // The list is created only once an array is seen, so [] gives
                                    // an empty list, while a missing key leaves the initial value.
                                    orderRiderInfoEntity.tags = new ArrayList<>();
                                    while (jr.hasNext()) {
                                        try {
                                            // An element whose read throws is logged and skipped,
                                            // and the loop moves on to the remaining elements of
                                            // the array.
                                            orderRiderInfoEntity.tags.add(tagAdapter.read(jr));
                                        } catch (Exception e) {
                                            message = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderInfoEntity.tags\n";
                                            JsonErrorLogger.logError(message + e.getMessage());
                                            jr.skipValue();
                                        }
                                    }
                                    jr.endArray();
                                    continue;
                                }
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderInfoEntity.tags\nExpected JSONArray but was " + jt);
                                jr.skipValue();
                                continue;
                            } catch (Exception e) {
                                message = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderInfoEntity.tags\n";
                                JsonErrorLogger.logError(message + e.getMessage());
                                jr.skipValue();
                                continue;
                            }
                        }
                        case "formatPhone": {
                            try {
                                if (jr.peek() == JsonToken.NULL) {
                                    jr.nextNull();
                                    continue;
                                }
                                enTag = jr.nextString();
                                orderRiderInfoEntity.formatPhone = enTag;
                            } catch (Exception e) {
                                message = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderInfoEntity.formatPhone\n";
                                JsonErrorLogger.logError(message + e.getMessage());
                                jr.skipValue();
                            }
                            continue;
                        }
                        // Unknown keys are skipped whole, including nested objects or arrays, so
                        // extra fields in the input do not stop parsing.
                        default: {
                            jr.skipValue();
                            continue;
                        }
                    }
                }
                // Consumes the closing brace, which leaves the caller's reader positioned after
                // this object.
                jr.endObject();
                result = orderRiderInfoEntity;
            } catch (Exception e) {
                if (jsonNull) {
                    jr.skipValue();
                    return null;
                }
                jr.skipValue();
                result = orderRiderInfoEntity;
            }
        }
        else {
            // With no reader, the caller receives only the defaults set above.
            result = orderRiderInfoEntity;
        }
        return result;
    }

    /**
     * The plain read path passes false, so a broken object yields the partly filled entity rather
     * than null.
     */
    @Override
    public OrderRiderInfoEntity read(final JsonReader jr) throws IOException {
        return this.read(jr, false);
    }
}
