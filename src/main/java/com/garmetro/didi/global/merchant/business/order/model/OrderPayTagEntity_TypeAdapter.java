/*
 * Converts OrderPayTagEntity to and from JSON with Gson's streaming reader and writer. read
 * creates an entity preset to -1 for the two ints and to empty strings for the three texts. It
 * then walks the object's names, maps each known name to a small index and parses that name's
 * value. A field whose value fails to parse is logged and skipped, so it keeps its preset.
 * read(jr) and readNullable differ only in the retNull flag, which decides whether a failure of
 * the whole object yields null or the partly filled entity. write emits all five fields in a fixed
 * order.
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
public final class OrderPayTagEntity_TypeAdapter extends NullableTypeAdapter<OrderPayTagEntity> {
    private static final String TAG = "OrderPayTagEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public OrderPayTagEntity readNullable(final JsonReader jr) throws IOException {
        return read(jr, true);
    }

    @Override
    public void write(final JsonWriter jw, final OrderPayTagEntity value) throws IOException {
        // A null entity becomes a JSON null rather than an empty object.
        if (value == null) {
            jw.nullValue();
            return;
        }

        jw.beginObject();
        jw.name(TAG_payType);
        jw.value(value.payType);
        jw.name(TAG_cardType);
        jw.value(value.cardType);
        jw.name(TAG_displayText);
        // JsonWriter writes a null string as JSON null.
        jw.value(value.displayText);
        jw.name(TAG_icon);
        jw.value(value.icon);
        jw.name(TAG_name);
        jw.value(value.name);
        jw.endObject();
    }

    @Override
    public OrderPayTagEntity read(final JsonReader jr, final boolean retNull) throws IOException {
        OrderPayTagEntity result = new OrderPayTagEntity();
        // These presets mark the fields the JSON did not supply: an object with only payType keeps
        // cardType at -1 and all three strings empty.
        result.payType = -1;
        result.cardType = -1;
        result.displayText = "";
        result.icon = "";
        result.name = "";

        // A null reader yields the preset entity, even when retNull is true.
        if (jr == null) {
            return result;
        }

        try {
            jr.beginObject();
            while (jr.hasNext()) {
                // -1 matches no INT_ constant, so an unknown name falls through to the default
                // branch below.
                int index = -1;
                {
                    String nextName = jr.nextName();
                    switch (nextName) {
                        case TAG_payType:
                            index = INT_payType;
                            break;
                        case TAG_cardType:
                            index = INT_cardType;
                            break;
                        case TAG_displayText:
                            index = INT_displayText;
                            break;
                        case TAG_icon:
                            index = INT_icon;
                            break;
                        case TAG_name:
                            index = INT_name;
                            break;
                        default:
                            break;
                    }
                }

                switch (index) {
                    case INT_payType:
                        try { 
                            result.payType = jr.nextInt();
                        } catch (final Exception e) {
                            // A non-integer value such as "payType": "abc" lands here: the error
                            // is logged with the field path, skipValue drops the value, and
                            // payType stays -1.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderPayTagEntity.payType\n" + e.getMessage());
                            jr.skipValue();
                        }
                        break;
                    case INT_cardType:
                        try { 
                            result.cardType = jr.nextInt();
                        } catch (final Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderPayTagEntity.cardType\n" + e.getMessage());
                            jr.skipValue();
                        }
                        break;
                    case INT_displayText:
                        try { 
                            // A JSON null is consumed but not stored, so displayText keeps its
                            // empty preset instead of becoming null; icon and name below follow
                            // the same rule.
                            if (jr.peek() == JsonToken.NULL) {
                                jr.nextNull();
                            } else {
                                result.displayText = jr.nextString();
                            }
                        } catch (final Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderPayTagEntity.displayText\n" + e.getMessage());
                            jr.skipValue();
                        }
                        break;
                    case INT_icon:
                        try { 
                            if (jr.peek() == JsonToken.NULL) {
                                jr.nextNull();
                            } else {
                                result.icon = jr.nextString();
                            }
                        } catch (final Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderPayTagEntity.icon\n" + e.getMessage());
                            jr.skipValue();
                        }
                        break;
                    case INT_name:
                        try { 
                            if (jr.peek() == JsonToken.NULL) {
                                jr.nextNull();
                            } else {
                                result.name = jr.nextString();
                            }
                        } catch (final Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderPayTagEntity.name\n" + e.getMessage());
                            jr.skipValue();
                        }
                        break;
                    // skipValue drops the whole value of an unknown name, including nested objects
                    // or arrays, so the loop stays aligned on the next name.
                    default:
                        jr.skipValue();
                        break;
                }
            }
            jr.endObject();
        } catch (final Exception e) {
            // Reached when the object as a whole cannot be read, for example when the value is not
            // an object at all. With retNull the caller gets null; otherwise it gets the entity
            // with whatever fields were set before the failure.
            if (retNull) {
                jr.skipValue();
                return null;
            }

            jr.skipValue();
        }

        return result;
    }

    /**
     * Plain read never returns null for a failed object; only readNullable does.
     */
    @Override
    public OrderPayTagEntity read(final JsonReader jr) throws IOException {
        return read(jr, false);
    }

    /**
     * These JSON keys are shared by write and by the name switch in read, so renaming one changes
     * both directions.
     */
    private static final String TAG_payType = "payType";
    private static final String TAG_cardType = "cardType";
    private static final String TAG_displayText = "displayText";
    private static final String TAG_icon = "icon";
    private static final String TAG_name = "name";

    /**
     * Local indices that only route a name to its parsing branch; their values just need to be
     * distinct.
     */
    private static final int INT_payType = 0;
    private static final int INT_cardType = 1;
    private static final int INT_displayText = 2;
    private static final int INT_icon = 3;
    private static final int INT_name = 4;

}
