/*
 * Converts an OrderGuideEntity to and from JSON with Gson's streaming reader and writer, and hands
 * the nested package, popup and ticket objects to adapters looked up through JsonParser2. Reading
 * first gives every field a default, then walks the object key by key and overwrites only the
 * fields whose values parse. Each bad value is logged through JsonErrorLogger and skipped, so the
 * rest of the object still loads. Writing always emits the scalar keys, and emits the list and
 * nested-object keys only when they are non-null. Both readNullable and the one-argument read go
 * through read(JsonReader, boolean); the flag only changes what a structurally broken object
 * yields.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The generic type is OrderGuideEntity, although every log message below names
 * OrderEvidenceEntity; the field paths in those messages are plain text and have no effect on
 * parsing.
 */
@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class OrderEvidenceEntity_TypeAdapter extends NullableTypeAdapter<OrderGuideEntity> {
    private static final String TAG = "OrderEvidenceEntity_TypeAdapterTAG";
    private StringBuilder sb;

    public OrderEvidenceEntity_TypeAdapter() {
    }

    /**
     * Lenient entry point: it passes nullable = true, so when the value cannot be read as an
     * object, read skips it and returns null instead of a partly filled entity.
     */
    public OrderGuideEntity readNullable(JsonReader in) throws IOException {
        return this.read(in, true);
    }

    /**
     * A null entity becomes a JSON null. Otherwise keys go out in a fixed order: isShow,
     * isOperate, the optional evidenceList, title, tips, imageNumLimit, itemMinNum, then the
     * optional packageInfo, popupInfo, popupList and ticket, and finally prompt.
     */
    public void write(JsonWriter out, OrderGuideEntity object) throws IOException {
        if (object == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.name("isShow").value(object.getShow());
            out.name("isOperate").value(object.getOperate());
            // A null list leaves the evidenceList key out entirely rather than writing null, while
            // an empty list writes [].
            if (object.getEvidenceList() != null) {
                out.name("evidenceList");
                out.beginArray();
                Iterator evidenceIterator = object.getEvidenceList().iterator();

                while(evidenceIterator.hasNext()) {
                    String item = (String)evidenceIterator.next();
                    out.value(item);
                }

                out.endArray();
            }

            out.name("title").value(object.getTitle());
            out.name("tips").value(object.getTips());
            // Both counts are widened to long, so the long overload of JsonWriter.value is the one
            // called.
            out.name("imageNumLimit").value((long)object.getImageNumLimit());
            out.name("itemMinNum").value((long)object.getItemMinNum());
            if (object.getPackageInfo() != null) {
                out.name("packageInfo");
                // Nested objects are written by whatever adapter JsonParser2 has registered for
                // their type, so their key layout is decided there and not here.
                TypeAdapter adapter = JsonParser2.getAdapter(OrderPackageInfo.class);
                adapter.write(out, object.getPackageInfo());
            }

            if (object.getPopupInfo() != null) {
                out.name("popupInfo");
                TypeAdapter adapter = JsonParser2.getAdapter(OrderGuidePopupEntity.class);
                adapter.write(out, object.getPopupInfo());
            }

            if (object.getPopupList() != null) {
                out.name("popupList");
                out.beginArray();
                // One adapter is fetched before the loop and reused for every popup element.
                TypeAdapter adapter = JsonParser2.getAdapter(OrderGuidePopupEntity.class);
                Iterator popupIterator = object.getPopupList().iterator();

                while(popupIterator.hasNext()) {
                    OrderGuidePopupEntity popup = (OrderGuidePopupEntity)popupIterator.next();
                    adapter.write(out, popup);
                }

                out.endArray();
            }

            if (object.getTicket() != null) {
                out.name("ticket");
                TypeAdapter adapter = JsonParser2.getAdapter(OrderTicketInfoEntity.class);
                adapter.write(out, object.getTicket());
            }

            out.name("prompt").value(object.getPrompt());
            out.endObject();
        }
    }

    /**
     * Core reader. Defaults are set first, so any key that is absent from the JSON, or whose value
     * fails, keeps its default: for example, {"imageNumLimit":"x"} logs an error and leaves
     * imageNumLimit at 5 and itemMinNum at 10.
     */
    public OrderGuideEntity read(JsonReader in, boolean nullable) throws IOException {
        OrderGuideEntity object = new OrderGuideEntity();
        object.setShow(0);
        object.setOperate(0);
        // Both lists are fresh mutable ArrayLists because the array branches below add to them in
        // place through the getters.
        object.setEvidenceList(new ArrayList());
        object.setTitle("");
        object.setTips("");
        object.setImageNumLimit(5);
        object.setItemMinNum(10);
        // Calling read with a null reader asks the nested adapter for its value with no input; an
        // adapter shaped like the one in the second file returns its defaults in that case, so the
        // field starts as a default object and not as null.
        TypeAdapter adapter = JsonParser2.getAdapter(OrderPackageInfo.class);
        object.setPackageInfo((OrderPackageInfo)adapter.read((JsonReader)null));
        TypeAdapter adapter1 = JsonParser2.getAdapter(OrderGuidePopupEntity.class);
        object.setPopupInfo((OrderGuidePopupEntity)adapter1.read((JsonReader)null));
        object.setPopupList(new ArrayList());
        // adapter2 serves the popupList elements further down, and adapter3 both seeds the ticket
        // default and later reads the real ticket.
        TypeAdapter adapter2 = JsonParser2.getAdapter(OrderGuidePopupEntity.class);
        TypeAdapter adapter3 = JsonParser2.getAdapter(OrderTicketInfoEntity.class);
        object.setTicket((OrderTicketInfoEntity)adapter3.read((JsonReader)null));
        object.setPrompt("");
        // With no reader, the defaults alone are returned.
        if (in != null) {
            try {
                // beginObject throws if the value is not an object, and that lands in the outer
                // catch below.
                in.beginObject();

                while(in.hasNext()) {
                    // Keys are matched exactly, and an unrecognised key falls to default, where
                    // its whole value is skipped. Repeated keys are handled in the order they
                    // appear, so a later scalar overwrites an earlier one.
                    switch(in.nextName()) {
                        // The array branch appends to the list already on the entity, so
                        // {"evidenceList":["a"],"evidenceList":["b"]} ends with [a, b]. A JSON
                        // null is consumed and logged, and the list stays as it was.
                        case "evidenceList":
                            try {
                                JsonToken token = in.peek();
                                if (token != JsonToken.NULL) {
                                    if (token != JsonToken.BEGIN_ARRAY) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.evidenceList\nExpected JSONArray but was "
                                                + token);
                                        in.skipValue();
                                    } else {
                                        in.beginArray();

                                        while(in.hasNext()) {
                                            try {
                                                // Gson's nextString also accepts numbers, so ["a",
                                                // 3] yields "a" and "3". An element that is an
                                                // object, array, boolean or null throws, is logged
                                                // and skipped, and the loop goes on to the next
                                                // element.
                                                object.getEvidenceList().add(in.nextString());
                                            } catch (Exception e) {
                                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.evidenceList\n"
                                                        + e.getMessage());
                                                in.skipValue();
                                            }
                                        }

                                        in.endArray();
                                    }
                                    // Every non-null token leaves the case here, so only a JSON
                                    // null reaches the logging that follows.
                                    break;
                                }

                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.evidenceList\nExpected JSONArray but was JsonToken.NULL");
                                in.nextNull();
                                break;
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.evidenceList\n"
                                        + e.getMessage());
                                in.skipValue();
                                break;
                            }
                        case "isOperate":
                            try {
                                // Gson's nextInt accepts a quoted integer such as "1" but throws
                                // on null, on fractions such as 1.5 and on text. The catch logs
                                // the error, skips the value and keeps the default 0.
                                object.setOperate(in.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.isOperate\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "isShow":
                            try {
                                object.setShow(in.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.isShow\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        // Nested objects follow one pattern. A JSON null is consumed and logged
                        // but the default object stays, a non-object token is logged and skipped,
                        // and only a real object replaces the default with the nested adapter's
                        // result.
                        case "packageInfo":
                            try {
                                JsonToken token = in.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.packageInfo\nExpected JSONObject but was JsonToken.NULL");
                                    in.nextNull();
                                    break;
                                }

                                if (token == JsonToken.BEGIN_OBJECT) {
                                    // The nested adapter consumes the whole object, which leaves
                                    // the reader at the next key.
                                    object.setPackageInfo((OrderPackageInfo)adapter.read(in));
                                    break;
                                }

                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.packageInfo\nExpected JSONObject but was "
                                        + token);
                                in.skipValue();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.packageInfo\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "popupInfo":
                            try {
                                JsonToken token = in.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.popupInfo\nExpected JSONObject but was JsonToken.NULL");
                                    in.nextNull();
                                    break;
                                }

                                if (token == JsonToken.BEGIN_OBJECT) {
                                    object.setPopupInfo((OrderGuidePopupEntity)adapter1.read(in));
                                    break;
                                }

                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.popupInfo\nExpected JSONObject but was "
                                        + token);
                                in.skipValue();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.popupInfo\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        // As with evidenceList, elements are appended to the existing list, and an
                        // element the popup adapter fails on is logged and skipped on its own.
                        case "popupList":
                            try {
                                JsonToken token = in.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.popupList\nExpected JSONArray but was JsonToken.NULL");
                                    in.nextNull();
                                    break;
                                }

                                if (token != JsonToken.BEGIN_ARRAY) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.popupList\nExpected JSONArray but was "
                                            + token);
                                    in.skipValue();
                                } else {
                                    in.beginArray();

                                    while(in.hasNext()) {
                                        try {
                                            object.getPopupList().add((OrderGuidePopupEntity)adapter2.read(in));
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.popupList\n"
                                                    + e.getMessage());
                                            in.skipValue();
                                        }
                                    }

                                    in.endArray();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.popupList\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        // Integer handling is the same as for isOperate, so a failure keeps the
                        // default 5.
                        case "imageNumLimit":
                            try {
                                object.setImageNumLimit(in.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.imageNumLimit\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        // A failure here keeps the default 10.
                        case "itemMinNum":
                            try {
                                object.setItemMinNum(in.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.itemMinNum\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        // For string fields, a JSON null is consumed silently, without a log
                        // entry, and the empty-string default stays. Numbers come back as text,
                        // and other tokens throw and are logged.
                        case "prompt":
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    object.setPrompt(in.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.prompt\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "tips":
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    object.setTips(in.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.tips\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        // Same object pattern as packageInfo, read with adapter3, the adapter that
                        // also produced the default.
                        case "ticket":
                            try {
                                JsonToken token = in.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.ticket\nExpected JSONObject but was JsonToken.NULL");
                                    in.nextNull();
                                    break;
                                }

                                if (token == JsonToken.BEGIN_OBJECT) {
                                    object.setTicket((OrderTicketInfoEntity)adapter3.read(in));
                                    break;
                                }

                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.ticket\nExpected JSONObject but was "
                                        + token);
                                in.skipValue();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.ticket\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "title":
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    object.setTitle(in.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderEvidenceEntity.title\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        default:
                            in.skipValue();
                            break;
                    }
                }

                // endObject must follow the loop so the reader is left after this object; a fully
                // read entity returns here.
                in.endObject();
                return object;
            } catch (Exception e) {
                // malformed input: the current value is skipped below
            }

            // Reached only when the object structure itself failed, for example when the value was
            // an array or a string. skipValue tries to step past it: the lenient path then returns
            // null, and the strict path returns the entity holding whatever was set before the
            // failure. If skipValue throws, its IOException reaches the caller.
            if (nullable) {
                in.skipValue();
                return null;
            }
            in.skipValue();
        }

        return object;
    }

    /**
     * Strict entry point: it never returns null, even for a malformed object, unless an exception
     * escapes.
     */
    public OrderGuideEntity read(JsonReader in) throws IOException {
        return this.read(in, false);
    }
}
