/*
 * Converts a RefundEvaluation, which holds four boolean flags and two nested objects, to and from
 * JSON with Gson's streaming reader and writer. Reading first builds an object filled with
 * defaults, then walks the keys of one JSON object. Each known name is mapped to a field index and
 * parsed on its own, so a bad value is logged through JsonErrorLogger and skipped rather than
 * failing the whole object. The two nested objects are handed to adapters looked up from
 * JsonParser2, and writing uses the same key names the reader accepts.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

/**
 * Adapter for RefundEvaluation built on NullableTypeAdapter. Callers choose between a plain read,
 * which still yields an object when parsing fails partway, and a nullable read, which can yield
 * null on a broken object.
 */
@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class OrderRiderRateEntity_TypeAdapter extends NullableTypeAdapter<RefundEvaluation> {
    private static final String TAG = "OrderRiderRateEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Non-nullable entry point: when the object cannot be parsed, it returns the defaults plus any
     * fields read before the failure instead of null.
     */
    @Override
    public RefundEvaluation read(JsonReader input) throws IOException {
        return this.read(input, false);
    }

    /**
     * Runs the same parse, but a failure anywhere outside the per-field guards makes the result
     * null.
     */
    @Override
    public RefundEvaluation readNullable(JsonReader input) throws IOException {
        return this.read(input, true);
    }

    @Override
    public void write(JsonWriter out, RefundEvaluation value) throws IOException {
        // A null value is written as a JSON null, not as an empty object.
        if (value == null) {
            out.nullValue();
        } else {
            out.beginObject();
            // The four booleans are written unconditionally under the keys the reader matches, so
            // a written object reads back with the same flags. The Java field names differ from
            // the keys: show is written as isShow and onlyBad as isOnlyBad.
            out.name("isShow").value(value.show);
            out.name("isEvaluated").value(value.evaluated);
            // Nested objects are written only when set, so a null field drops the key instead of
            // writing null. On reading, a missing key leaves the default object in place.
            if (value.evaluateResult != null) {
                out.name("evaluateResult");
                JsonParser2.getAdapter(OrderReviewItem.class).write(out, value.evaluateResult);
            }

            if (value.tags != null) {
                out.name("tags");
                JsonParser2.getAdapter(OrderTagGroup.class).write(out, value.tags);
            }

            out.name("blockCourierGray").value(value.blockCourierGray);
            out.name("isOnlyBad").value(value.onlyBad);
            out.endObject();
        }
    }

    @Override
    public RefundEvaluation read(JsonReader in, boolean isNullable) throws IOException {
        // Every field gets its default before any key is read, so keys absent from the input keep
        // these values.
        RefundEvaluation _v = new RefundEvaluation();
        _v.show = false;
        _v.evaluated = false;
        // The nested adapters are fetched once here and reused in the key loop. Passing a null
        // reader gives the field whatever that adapter returns for no input. The read methods in
        // this document return their default-filled object in that case.
        TypeAdapter<OrderReviewItem> OrderReviewItemAdapterTemp_evaluateResult = JsonParser2.getAdapter(OrderReviewItem.class);
        _v.evaluateResult = (OrderReviewItem)OrderReviewItemAdapterTemp_evaluateResult.read(null);
        TypeAdapter<OrderTagGroup> OrderTagGroupAdapterTemp_tags = JsonParser2.getAdapter(OrderTagGroup.class);
        _v.tags = (OrderTagGroup)OrderTagGroupAdapterTemp_tags.read(null);
        _v.blockCourierGray = false;
        _v.onlyBad = false;
        // With a null reader, parsing is skipped and the defaults are returned.
        if (in != null) {
            try {
                in.beginObject();

                while (in.hasNext()) {
                    String _name = in.nextName();
                    int fieldIndex = -1;
                    // Each case constant is the String hashCode of one key, and the equals check
                    // rules out a different name with the same hash. An unmatched name leaves
                    // fieldIndex at -1 and falls through to the default branch.
                    switch (_name.hashCode()) {
                        case -1893467089:
                            if (_name.equals("isOnlyBad")) {
                                fieldIndex = 5;
                            }
                            break;
                        case -1180125369:
                            if (_name.equals("isShow")) {
                                fieldIndex = 0;
                            }
                            break;
                        case -202533021:
                            if (_name.equals("blockCourierGray")) {
                                fieldIndex = 4;
                            }
                            break;
                        case 3552281:
                            if (_name.equals("tags")) {
                                fieldIndex = 3;
                            }
                            break;
                        case 499108374:
                            if (_name.equals("evaluateResult")) {
                                fieldIndex = 2;
                            }
                            break;
                        case 1898850529:
                            if (_name.equals("isEvaluated")) {
                                fieldIndex = 1;
                            }
                            break;
                    }

                    switch (fieldIndex) {
                        case 0:
                            try {
                                // The flags accept several token types. A string goes through
                                // Boolean.parseBoolean, so only "true" in any letter case gives
                                // true, and "1" gives false. A number is true when its integer
                                // value is nonzero, so 2 gives true. A JSON null is consumed and
                                // leaves the flag false, or at its earlier value. A non-integer
                                // number such as 1.5 makes nextInt throw, and that is logged and
                                // the value skipped.
                                JsonToken jsonToken = in.peek();
                                if (jsonToken == JsonToken.NULL) {
                                    in.nextNull();
                                } else if (jsonToken == JsonToken.STRING) {
                                    _v.show = Boolean.parseBoolean(in.nextString());
                                } else if (jsonToken == JsonToken.NUMBER) {
                                    _v.show = in.nextInt() != 0;
                                } else {
                                    _v.show = in.nextBoolean();
                                }
                            } catch (Exception e) {
                                // On any failure the error is logged with the field's key and the
                                // value is skipped. This keeps the loop aligned on the next key,
                                // so the other fields still parse.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateEntity.isShow\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case 1:
                            try {
                                JsonToken jsonToken = in.peek();
                                if (jsonToken == JsonToken.NULL) {
                                    in.nextNull();
                                } else if (jsonToken == JsonToken.STRING) {
                                    _v.evaluated = Boolean.parseBoolean(in.nextString());
                                } else if (jsonToken == JsonToken.NUMBER) {
                                    _v.evaluated = in.nextInt() != 0;
                                } else {
                                    _v.evaluated = in.nextBoolean();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateEntity.isEvaluated\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case 2:
                            try {
                                JsonToken jsonToken = in.peek();
                                // For the nested object, a JSON null is reported as an error but
                                // consumed, leaving the default object. Any token other than an
                                // object start is logged and skipped.
                                if (jsonToken == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateEntity.evaluateResult\nExpected JSONObject but was JsonToken.NULL");
                                    in.nextNull();
                                } else if (jsonToken == JsonToken.BEGIN_OBJECT) {
                                    // A repeated evaluateResult key replaces the object read
                                    // earlier.
                                    _v.evaluateResult = (OrderReviewItem)OrderReviewItemAdapterTemp_evaluateResult.read(in);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateEntity.evaluateResult\nExpected JSONObject but was " + jsonToken);
                                    in.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateEntity.evaluateResult\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case 3:
                            try {
                                JsonToken jsonToken = in.peek();
                                if (jsonToken == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateEntity.tags\nExpected JSONObject but was JsonToken.NULL");
                                    in.nextNull();
                                } else if (jsonToken == JsonToken.BEGIN_OBJECT) {
                                    _v.tags = (OrderTagGroup)OrderTagGroupAdapterTemp_tags.read(in);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateEntity.tags\nExpected JSONObject but was " + jsonToken);
                                    in.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateEntity.tags\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case 4:
                            try {
                                JsonToken jsonToken = in.peek();
                                if (jsonToken == JsonToken.NULL) {
                                    in.nextNull();
                                } else if (jsonToken == JsonToken.STRING) {
                                    _v.blockCourierGray = Boolean.parseBoolean(in.nextString());
                                } else if (jsonToken == JsonToken.NUMBER) {
                                    _v.blockCourierGray = in.nextInt() != 0;
                                } else {
                                    _v.blockCourierGray = in.nextBoolean();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateEntity.blockCourierGray\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case 5:
                            try {
                                JsonToken jsonToken = in.peek();
                                if (jsonToken == JsonToken.NULL) {
                                    in.nextNull();
                                } else if (jsonToken == JsonToken.STRING) {
                                    _v.onlyBad = Boolean.parseBoolean(in.nextString());
                                } else if (jsonToken == JsonToken.NUMBER) {
                                    _v.onlyBad = in.nextInt() != 0;
                                } else {
                                    _v.onlyBad = in.nextBoolean();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateEntity.isOnlyBad\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        // For unknown keys the value is skipped whatever its shape, so the reader
                        // moves on to the next key.
                        default:
                            in.skipValue();
                    }

                }

                // Consuming the closing brace leaves the caller's reader positioned just after
                // this object.
                in.endObject();
            } catch (Exception e) {
                // A failure outside the per-field guards, such as input that does not start with
                // an object, ends parsing. The nullable path skips and returns null; the other
                // path skips and returns what was filled so far.
                if (isNullable) {
                    in.skipValue();
                    return null;
                }

                in.skipValue();
            }
        }

        return _v;
    }
}
