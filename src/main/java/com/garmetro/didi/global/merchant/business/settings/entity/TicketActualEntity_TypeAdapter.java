/*
 * Converts TicketDataEntity ticket data to and from JSON with Gson's streaming JsonReader and
 * JsonWriter, and hands each nested object or list element to the adapter that JsonParser2 returns
 * for its class. write always emits the scalar fields and emits nested objects or lists only when
 * they are non-null. read first fills a new entity with defaults, then overwrites a field each
 * time its key appears in the input. Reading is lenient: a bad value is logged through
 * JsonErrorLogger under its field's name and then skipped, so one malformed field leaves the other
 * fields intact. The read(JsonReader) and readNullable entry points both delegate to read(in,
 * readNull), and differ only when the object as a whole cannot be read to its end: read returns a
 * partly filled entity and readNullable returns null.
 */
package com.garmetro.didi.global.merchant.business.settings.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.business.order.entity.OrderRemarkEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderCutleryEntity_TypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import app.print.entity.CreateTimeDisplay;
import app.print.entity.CustomerInfo;
import app.print.entity.DisplayTextModel;
import app.print.entity.EtaTimeDisplay;
import app.print.entity.OfflinePayDisplay;
import app.print.entity.OrderItem;
import app.print.entity.PayChannelInfo;
import app.print.entity.PriceItem;
import app.print.entity.RemarkDisplay;
import app.print.entity.TicketDataEntity;
import app.print.entity.TitleContentEntity;
import app.print.entity.TotalDisplay;

/**
 * The read and write paths use only locals and their parameters, so the adapter carries no state
 * from one call to the next. Every key that write emits is a case in read's switch, so the output
 * of write can be fed back into read.
 */
@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class TicketActualEntity_TypeAdapter extends NullableTypeAdapter<TicketDataEntity> {

    private final static String TAG = "TicketActualEntity_TypeAdapterTAG";

    private StringBuilder sb;

    /**
     * Passes readNull = true, so an aborted object yields null instead of a partly filled entity.
     * A null reader still returns the default-filled entity, because the null check comes before
     * readNull is looked at.
     */
    @Override
    public final TicketDataEntity readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    /**
     * A null entity is written as a bare JSON null. JsonWriter.value writes a JSON null for a null
     * String, so every scalar key is always present. A nested object or list key appears only when
     * its value is non-null.
     */
    @Override
    public final void write(JsonWriter out, TicketDataEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The two ints are written as numbers even when they hold read's -1 default. A ticket read
        // from JSON without ticketSize is therefore written back with "ticketSize": -1, and a
        // later reader cannot tell that the key was never sent.
        out.name("ticketSize");
        out.value(value.ticketSize);
        out.name("orderID");
        out.value(value.orderID);
        out.name("bizLine");
        out.value(value.bizLine);
        out.name("orderIndex");
        out.value(value.orderIndex);
        out.name("shopName");
        out.value(value.shopName);
        out.name("headerText");
        out.value(value.headerText);
        out.name("deliveryTypeText");
        out.value(value.deliveryTypeText);
        // A null nested object is left out entirely rather than written as null. When this output
        // is read back, the missing key keeps the default instance that adapter1 gave at setup. So
        // a null etaTimeDisplay comes back as a default object, not as null.
        if (value.etaTimeDisplay != null) {
            out.name("etaTimeDisplay");
            JsonParser2.getAdapter(EtaTimeDisplay.class).write(out, value.etaTimeDisplay);
        }
        out.name("footerText");
        out.value(value.footerText);
        out.name("templateTypeText");
        out.value(value.templateTypeText);
        out.name("itemReadyTime");
        out.value(value.itemReadyTime);
        if (value.createTimeDisplay != null) {
            out.name("createTimeDisplay");
            JsonParser2.getAdapter(CreateTimeDisplay.class).write(out, value.createTimeDisplay);
        }
        if (value.orderIDDisplay != null) {
            out.name("orderIDDisplay");
            // orderIDDisplay is a structured TitleContentEntity kept apart from the plain orderID
            // string written above; each has its own key.
            JsonParser2.getAdapter(TitleContentEntity.class).write(out, value.orderIDDisplay);
        }
        out.name("cancelTime");
        out.value(value.cancelTime);
        out.name("remark");
        out.value(value.remark);
        // takeGoodsCode uses the same PriceItem adapter as subTotal, priceList and payInfoList, so
        // any change to PriceItem's JSON form changes all four at once.
        if (value.takeGoodsCode != null) {
            out.name("takeGoodsCode");
            JsonParser2.getAdapter(PriceItem.class).write(out, value.takeGoodsCode);
        }
        if (value.remarkDisplay != null) {
            out.name("remarkDisplay");
            JsonParser2.getAdapter(RemarkDisplay.class).write(out, value.remarkDisplay);
        }
        if (value.customer != null) {
            out.name("customer");
            JsonParser2.getAdapter(CustomerInfo.class).write(out, value.customer);
        }
        // Each tag goes through JsonWriter.value(String), so a null entry becomes a JSON null
        // element. read logs that element and drops it, so ["a", null] is read back as ["a"].
        if (value.tags != null) {
            out.name("tags");
            out.beginArray();
            for (String elem1 : value.tags) {
                out.value(elem1);
            }
            out.endArray();
        }
        if (value.itemList != null) {
            out.name("itemList");
            out.beginArray();
            // The element adapter is fetched once per list rather than once per element. The raw
            // TypeAdapter type lets the loop pass OrderItem values without generic casts.
            TypeAdapter adapter2 = JsonParser2.getAdapter(OrderItem.class);
            for (OrderItem elem2 : value.itemList) {
                adapter2.write(out, elem2);
            }
            out.endArray();
        }
        if (value.subTotal != null) {
            out.name("subTotal");
            JsonParser2.getAdapter(PriceItem.class).write(out, value.subTotal);
        }
        // priceList and payInfoList are written as separate arrays of the same PriceItem form;
        // read fills them into separate lists, so their entries never mix.
        if (value.priceList != null) {
            out.name("priceList");
            out.beginArray();
            TypeAdapter adapter3 = JsonParser2.getAdapter(PriceItem.class);
            for (PriceItem elem3 : value.priceList) {
                adapter3.write(out, elem3);
            }
            out.endArray();
        }
        if (value.payInfoList != null) {
            out.name("payInfoList");
            out.beginArray();
            TypeAdapter adapter4 = JsonParser2.getAdapter(PriceItem.class);
            for (PriceItem elem4 : value.payInfoList) {
                adapter4.write(out, elem4);
            }
            out.endArray();
        }
        if (value.payCardDisplay != null) {
            out.name("payCardDisplay");
            JsonParser2.getAdapter(PayChannelInfo.class).write(out, value.payCardDisplay);
        }
        if (value.offlinePayDisplay != null) {
            out.name("offlinePayDisplay");
            JsonParser2.getAdapter(OfflinePayDisplay.class).write(out, value.offlinePayDisplay);
        }
        if (value.totalDisplay != null) {
            out.name("totalDisplay");
            JsonParser2.getAdapter(TotalDisplay.class).write(out, value.totalDisplay);
        }
        // The flag is written as a JSON boolean. read also accepts a string or a number for this
        // key, but write emits only the boolean form.
        out.name("iconPrintFlag");
        out.value(value.iconPrintFlag);
        out.name("countryCode");
        out.value(value.countryCode);
        if (value.giveChange != null) {
            out.name("giveChange");
            JsonParser2.getAdapter(DisplayTextModel.class).write(out, value.giveChange);
        }
        // cutleryDisplay is written with the adapter registered for OrderRemarkEntity. read uses
        // that same registered adapter, cast to OrderCutleryEntity_TypeAdapter, to read it back.
        if (value.cutleryDisplay != null) {
            out.name("cutleryDisplay");
            JsonParser2.getAdapter(OrderRemarkEntity.class).write(out, value.cutleryDisplay);
        }
        // Closes the object that opened at the top. Every path that opens an array closes it
        // before this point, so the output is balanced.
        out.endObject();
    }

    /**
     * Passes readNull = false: when the object cannot be finished, the caller gets the fields
     * gathered so far, with defaults in the rest, instead of null.
     */
    @Override
    public final TicketDataEntity read(JsonReader in) throws IOException {
        return read(in, false);
    }

    /**
     * Works in three phases: defaults for every field, then a loop that matches each key and
     * overwrites its field, then endObject. A try block around each field catches problems with
     * that one value. The outer try catches anything that escapes, such as input that is not an
     * object, and then readNull decides whether the caller sees null or the partial entity.
     */
    @Override
    public final TicketDataEntity read(JsonReader in, boolean readNull) throws IOException {
        // Every field except cutleryDisplay gets a default before the reader is touched. A key
        // that is missing from the input leaves -1 for the two ints, "" for the strings, false for
        // the flag, empty lists, and nested objects from each adapter's read(null). cutleryDisplay
        // keeps whatever the new TicketDataEntity holds.
        TicketDataEntity _res = new TicketDataEntity();
        _res.ticketSize = -1;
        _res.orderID = "";
        _res.bizLine = -1;
        _res.orderIndex = "";
        _res.shopName = "";
        _res.headerText = "";
        _res.deliveryTypeText = "";
        // Whatever adapter1 returns for a null reader becomes the starting value of
        // etaTimeDisplay. In this class a null reader yields the default-filled entity, and that
        // is the result read(null) gives here.
        TypeAdapter adapter1 = JsonParser2.getAdapter(EtaTimeDisplay.class);
        _res.etaTimeDisplay = (EtaTimeDisplay)adapter1.read(null);
        _res.footerText = "";
        _res.templateTypeText = "";
        _res.itemReadyTime = "";
        TypeAdapter adapter2 = JsonParser2.getAdapter(CreateTimeDisplay.class);
        _res.createTimeDisplay = (CreateTimeDisplay)adapter2.read(null);
        TypeAdapter adapter3 = JsonParser2.getAdapter(TitleContentEntity.class);
        _res.orderIDDisplay = (TitleContentEntity)adapter3.read(null);
        _res.cancelTime = "";
        _res.remark = "";
        TypeAdapter adapter4 = JsonParser2.getAdapter(PriceItem.class);
        _res.takeGoodsCode = (PriceItem)adapter4.read(null);
        TypeAdapter adapter5 = JsonParser2.getAdapter(RemarkDisplay.class);
        _res.remarkDisplay = (RemarkDisplay)adapter5.read(null);
        TypeAdapter adapter6 = JsonParser2.getAdapter(CustomerInfo.class);
        _res.customer = (CustomerInfo)adapter6.read(null);
        // The lists are created empty here, and the array cases below append to them. A missing or
        // null array therefore leaves an empty list. A repeated array key appends to what is
        // already there, so "tags":["a"] followed later by "tags":["b"] gives [a, b].
        List<String> list7 = new ArrayList<>();
        _res.tags = list7;
        List<OrderItem> list8 = new ArrayList<>();
        _res.itemList = list8;
        // adapter9, adapter12 and adapter14 read list elements only. Unlike the field adapters,
        // they are not asked for a default value.
        TypeAdapter adapter9 = JsonParser2.getAdapter(OrderItem.class);
        TypeAdapter adapter10 = JsonParser2.getAdapter(PriceItem.class);
        _res.subTotal = (PriceItem)adapter10.read(null);
        List<PriceItem> list11 = new ArrayList<>();
        _res.priceList = list11;
        TypeAdapter adapter12 = JsonParser2.getAdapter(PriceItem.class);
        List<PriceItem> list13 = new ArrayList<>();
        _res.payInfoList = list13;
        TypeAdapter adapter14 = JsonParser2.getAdapter(PriceItem.class);
        TypeAdapter adapter15 = JsonParser2.getAdapter(PayChannelInfo.class);
        _res.payCardDisplay = (PayChannelInfo)adapter15.read(null);
        TypeAdapter adapter16 = JsonParser2.getAdapter(OfflinePayDisplay.class);
        _res.offlinePayDisplay = (OfflinePayDisplay)adapter16.read(null);
        TypeAdapter adapter17 = JsonParser2.getAdapter(TotalDisplay.class);
        _res.totalDisplay = (TotalDisplay)adapter17.read(null);
        _res.iconPrintFlag = false;
        _res.countryCode = "";
        TypeAdapter adapter18 = JsonParser2.getAdapter(DisplayTextModel.class);
        _res.giveChange = (DisplayTextModel)adapter18.read(null);
        // The adapter fetched for OrderRemarkEntity is later cast to
        // OrderCutleryEntity_TypeAdapter. If JsonParser2 returns some other type, the cast throws
        // inside the cutleryDisplay case; the catch logs it and skips the value.
        TypeAdapter adapter19 = JsonParser2.getAdapter(OrderRemarkEntity.class);
        // A null reader returns the defaulted entity without looking at readNull and without
        // logging. This is what makes read(null) usable as a source of defaults.
        if (in == null) {
            return _res;
        }
        try {
            // If the next token is not an object, beginObject throws here and control goes
            // straight to the outer catch, with every field still at its default.
            in.beginObject();
            while (in.hasNext()) {
                JsonToken jsonToken20;
                // Keys are handled in the order they arrive. For scalar and object fields, a key
                // that appears twice keeps the last good value, while the list fields append on
                // each occurrence.
                String _key = in.nextName();
                switch (_key) {
                    // nextInt accepts a JSON number or a quoted integer, so "12" and 12.0 both
                    // give 12. A null, a boolean, 2.5 or a value outside the int range throws, is
                    // logged and is skipped, and ticketSize stays -1 unless an earlier duplicate
                    // key set it.
                    case "ticketSize":
                        try {
                            _res.ticketSize = in.nextInt();
                            // A good value jumps straight to the next key. A failed nextInt leaves
                            // the value unconsumed, so the skipValue in the catch is what keeps
                            // the next nextName call aligned on a key.
                            continue;
                        } catch (Exception e) {
                            // Each log line gives the field's full entity path and the exception
                            // message, so a bad value can be traced to its field without the
                            // input.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.ticketSize\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    case "orderID":
                        try {
                            // Peeking first lets an explicit null be consumed quietly, and orderID
                            // keeps "". Without the peek, nextString would throw on null and the
                            // catch would log an error for it.
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                continue;
                            }
                            // nextString also returns a number as its text, so 12345 becomes
                            // "12345". A boolean, object or array throws and is skipped whole.
                            _res.orderID = in.nextString();
                            continue;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.orderID\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    // Read the same way as ticketSize: a value of "7" gives 7, while true is
                    // logged, skipped and leaves -1.
                    case "bizLine":
                        try {
                            _res.bizLine = in.nextInt();
                            continue;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.bizLine\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    // orderIndex is read as a string even though it looks like an index, so a
                    // numeric 3 is stored as "3".
                    case "orderIndex":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                continue;
                            }
                            _res.orderIndex = in.nextString();
                            continue;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.orderIndex\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    // An empty string in the input is stored as it is and cannot be told apart
                    // from the "" default.
                    case "shopName":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                continue;
                            }
                            _res.shopName = in.nextString();
                            continue;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.shopName\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    case "headerText":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                continue;
                            }
                            _res.headerText = in.nextString();
                            continue;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.headerText\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    case "deliveryTypeText":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                continue;
                            }
                            _res.deliveryTypeText = in.nextString();
                            continue;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.deliveryTypeText\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    // Object fields accept only BEGIN_OBJECT. Unlike the string fields, an
                    // explicit null here is logged as an error, though it is still consumed and
                    // adapter1's default instance is kept. Any other token, such as a string, is
                    // logged with its token name and skipped.
                    case "etaTimeDisplay":
                        try {
                            jsonToken20 = in.peek();
                            if (jsonToken20 == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.etaTimeDisplay\nExpected JSONObject but was JsonToken.NULL");
                                in.nextNull();
                                continue;
                            } else if (jsonToken20 == JsonToken.BEGIN_OBJECT) {
                                // adapter1.read(in) is expected to consume the whole nested
                                // object, closing brace included, so the loop can go on at this
                                // object's next key.
                                _res.etaTimeDisplay = (EtaTimeDisplay)adapter1.read(in);
                                continue;
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.etaTimeDisplay\nExpected JSONObject but was " + jsonToken20);
                                in.skipValue();
                                continue;
                            }
                        } catch (Exception e) {
                            // Exceptions from peek or from the nested adapter end up here and are
                            // logged with the exception message instead of a token name.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.etaTimeDisplay\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    case "footerText":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                continue;
                            }
                            _res.footerText = in.nextString();
                            continue;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.footerText\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    case "templateTypeText":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                continue;
                            }
                            _res.templateTypeText = in.nextString();
                            continue;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.templateTypeText\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    case "itemReadyTime":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                continue;
                            }
                            _res.itemReadyTime = in.nextString();
                            continue;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.itemReadyTime\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    // Same object handling as etaTimeDisplay; a null or a non-object keeps the
                    // default instance from adapter2.
                    case "createTimeDisplay":
                        try {
                            jsonToken20 = in.peek();
                            if (jsonToken20 == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.createTimeDisplay\nExpected JSONObject but was JsonToken.NULL");
                                in.nextNull();
                                continue;
                            } else if (jsonToken20 == JsonToken.BEGIN_OBJECT) {
                                _res.createTimeDisplay = (CreateTimeDisplay)adapter2.read(in);
                                continue;
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.createTimeDisplay\nExpected JSONObject but was " + jsonToken20);
                                in.skipValue();
                                continue;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.createTimeDisplay\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    // The input may carry both orderID and orderIDDisplay; each fills its own
                    // field.
                    case "orderIDDisplay":
                        try {
                            jsonToken20 = in.peek();
                            if (jsonToken20 == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.orderIDDisplay\nExpected JSONObject but was JsonToken.NULL");
                                in.nextNull();
                                continue;
                            } else if (jsonToken20 == JsonToken.BEGIN_OBJECT) {
                                _res.orderIDDisplay = (TitleContentEntity)adapter3.read(in);
                                continue;
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.orderIDDisplay\nExpected JSONObject but was " + jsonToken20);
                                in.skipValue();
                                continue;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.orderIDDisplay\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    case "cancelTime":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                continue;
                            }
                            _res.cancelTime = in.nextString();
                            continue;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.cancelTime\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    // remark is the plain string; the structured remarkDisplay object is read
                    // separately below.
                    case "remark":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                continue;
                            }
                            _res.remark = in.nextString();
                            continue;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.remark\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    // takeGoodsCode must be an object shaped like a PriceItem. A bare string code
                    // is not accepted: it is logged as "Expected JSONObject but was STRING" and
                    // skipped.
                    case "takeGoodsCode":
                        try {
                            jsonToken20 = in.peek();
                            if (jsonToken20 == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.takeGoodsCode\nExpected JSONObject but was JsonToken.NULL");
                                in.nextNull();
                                continue;
                            } else if (jsonToken20 == JsonToken.BEGIN_OBJECT) {
                                _res.takeGoodsCode = (PriceItem)adapter4.read(in);
                                continue;
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.takeGoodsCode\nExpected JSONObject but was " + jsonToken20);
                                in.skipValue();
                                continue;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.takeGoodsCode\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    case "remarkDisplay":
                        try {
                            jsonToken20 = in.peek();
                            if (jsonToken20 == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.remarkDisplay\nExpected JSONObject but was JsonToken.NULL");
                                in.nextNull();
                                continue;
                            } else if (jsonToken20 == JsonToken.BEGIN_OBJECT) {
                                _res.remarkDisplay = (RemarkDisplay)adapter5.read(in);
                                continue;
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.remarkDisplay\nExpected JSONObject but was " + jsonToken20);
                                in.skipValue();
                                continue;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.remarkDisplay\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    // customer follows the same rule: only an object replaces the default from
                    // adapter6.
                    case "customer":
                        try {
                            jsonToken20 = in.peek();
                            if (jsonToken20 == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.customer\nExpected JSONObject but was JsonToken.NULL");
                                in.nextNull();
                                continue;
                            } else if (jsonToken20 == JsonToken.BEGIN_OBJECT) {
                                _res.customer = (CustomerInfo)adapter6.read(in);
                                continue;
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.customer\nExpected JSONObject but was " + jsonToken20);
                                in.skipValue();
                                continue;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.customer\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    // This case peeks twice instead of caching the token in jsonToken20. peek does
                    // not consume, so both calls see the same token.
                    case "tags":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.tags\nExpected JSONArray but was JsonToken.NULL");
                                in.nextNull();
                                continue;
                            } else if (in.peek() == JsonToken.BEGIN_ARRAY) {
                                in.beginArray();
                                // Each element is handled in its own try, so one bad element drops
                                // only itself and the loop goes on to the next.
                                while (in.hasNext()) {
                                    try {
                                        // Each element goes through nextString, so ["hot", 3,
                                        // null] yields ["hot", "3"] plus one logged error for the
                                        // null, which skipValue then consumes.
                                        _res.tags.add(in.nextString());
                                        continue;
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.tags\n" + e.getMessage());
                                        in.skipValue();
                                    }
                                }
                                // Consumes the closing bracket, so the outer loop's hasNext looks
                                // at the next key of this object.
                                in.endArray();
                                continue;
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.tags\nExpected JSONArray but was " + in.peek());
                                in.skipValue();
                                continue;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.tags\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    case "itemList":
                        try {
                            jsonToken20 = in.peek();
                            if (jsonToken20 == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.itemList\nExpected JSONArray but was JsonToken.NULL");
                                in.nextNull();
                                continue;
                            } else if (jsonToken20 == JsonToken.BEGIN_ARRAY) {
                                in.beginArray();
                                while (in.hasNext()) {
                                    try {
                                        // Elements go to adapter9 without a peek, so checking each
                                        // element, including a null one, is left to the OrderItem
                                        // adapter. Whatever it returns is appended to the list.
                                        _res.itemList.add((OrderItem)adapter9.read(in));
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.itemList\n" + e.getMessage());
                                        in.skipValue();
                                    }
                                }
                                in.endArray();
                                continue;
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.itemList\nExpected JSONArray but was " + jsonToken20);
                                in.skipValue();
                                continue;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.itemList\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    // subTotal is a single PriceItem object; the arrays of PriceItem below are
                    // separate fields.
                    case "subTotal":
                        try {
                            jsonToken20 = in.peek();
                            if (jsonToken20 == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.subTotal\nExpected JSONObject but was JsonToken.NULL");
                                in.nextNull();
                                continue;
                            } else if (jsonToken20 == JsonToken.BEGIN_OBJECT) {
                                _res.subTotal = (PriceItem)adapter10.read(in);
                                continue;
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.subTotal\nExpected JSONObject but was " + jsonToken20);
                                in.skipValue();
                                continue;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.subTotal\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    case "priceList":
                        try {
                            jsonToken20 = in.peek();
                            if (jsonToken20 == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.priceList\nExpected JSONArray but was JsonToken.NULL");
                                in.nextNull();
                                continue;
                            } else if (jsonToken20 == JsonToken.BEGIN_ARRAY) {
                                in.beginArray();
                                while (in.hasNext()) {
                                    try {
                                        // Each PriceItem element is appended in input order, so
                                        // the order of priceList matches the JSON array.
                                        _res.priceList.add((PriceItem)adapter12.read(in));
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.priceList\n" + e.getMessage());
                                        in.skipValue();
                                    }
                                }
                                in.endArray();
                                continue;
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.priceList\nExpected JSONArray but was " + jsonToken20);
                                in.skipValue();
                                continue;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.priceList\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    case "payInfoList":
                        try {
                            jsonToken20 = in.peek();
                            if (jsonToken20 == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.payInfoList\nExpected JSONArray but was JsonToken.NULL");
                                in.nextNull();
                                continue;
                            } else if (jsonToken20 == JsonToken.BEGIN_ARRAY) {
                                in.beginArray();
                                while (in.hasNext()) {
                                    try {
                                        // payInfoList uses its own adapter14 and its own list, so
                                        // its entries never mix with priceList even though both
                                        // hold PriceItem.
                                        _res.payInfoList.add((PriceItem)adapter14.read(in));
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.payInfoList\n" + e.getMessage());
                                        in.skipValue();
                                    }
                                }
                                in.endArray();
                                continue;
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.payInfoList\nExpected JSONArray but was " + jsonToken20);
                                in.skipValue();
                                continue;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.payInfoList\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    // A payment channel object replaces the default from adapter15; a null or any
                    // other token is logged and the default stays.
                    case "payCardDisplay":
                        try {
                            jsonToken20 = in.peek();
                            if (jsonToken20 == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.payCardDisplay\nExpected JSONObject but was JsonToken.NULL");
                                in.nextNull();
                                continue;
                            } else if (jsonToken20 == JsonToken.BEGIN_OBJECT) {
                                _res.payCardDisplay = (PayChannelInfo)adapter15.read(in);
                                continue;
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.payCardDisplay\nExpected JSONObject but was " + jsonToken20);
                                in.skipValue();
                                continue;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.payCardDisplay\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    case "offlinePayDisplay":
                        try {
                            jsonToken20 = in.peek();
                            if (jsonToken20 == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.offlinePayDisplay\nExpected JSONObject but was JsonToken.NULL");
                                in.nextNull();
                                continue;
                            } else if (jsonToken20 == JsonToken.BEGIN_OBJECT) {
                                _res.offlinePayDisplay = (OfflinePayDisplay)adapter16.read(in);
                                continue;
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.offlinePayDisplay\nExpected JSONObject but was " + jsonToken20);
                                in.skipValue();
                                continue;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.offlinePayDisplay\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    // totalDisplay follows the same object rules; a malformed nested object is
                    // logged under totalDisplay, not under the inner field.
                    case "totalDisplay":
                        try {
                            jsonToken20 = in.peek();
                            if (jsonToken20 == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.totalDisplay\nExpected JSONObject but was JsonToken.NULL");
                                in.nextNull();
                                continue;
                            } else if (jsonToken20 == JsonToken.BEGIN_OBJECT) {
                                _res.totalDisplay = (TotalDisplay)adapter17.read(in);
                                continue;
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.totalDisplay\nExpected JSONObject but was " + jsonToken20);
                                in.skipValue();
                                continue;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.totalDisplay\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    // Accepts four kinds of token. Unlike the object fields, a null is consumed
                    // without logging and the flag stays false. A numeric value goes through
                    // nextInt, so 1.5 throws and is skipped.
                    case "iconPrintFlag":
                        try {
                            jsonToken20 = in.peek();
                            if (jsonToken20 == JsonToken.NULL) {
                                in.nextNull();
                            } else if (jsonToken20 == JsonToken.STRING) {
                                // Boolean.parseBoolean ignores case and matches only "true", so
                                // "TRUE" gives true while "yes" or "1" gives false.
                                _res.iconPrintFlag = Boolean.parseBoolean(in.nextString());
                            } else if (jsonToken20 == JsonToken.NUMBER) {
                                // numeric flags: any non-zero value counts as true
                                _res.iconPrintFlag = in.nextInt() != 0;
                            } else {
                                // Any other token reaches nextBoolean. A real boolean is stored;
                                // an object or array throws, is logged and is skipped by the
                                // catch.
                                _res.iconPrintFlag = in.nextBoolean();
                            }
                            // One continue serves every branch above, since none of them return or
                            // jump out early.
                            continue;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.iconPrintFlag\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    // A null country code keeps "", so code reading this field sees an empty
                    // string rather than null.
                    case "countryCode":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                continue;
                            }
                            _res.countryCode = in.nextString();
                            continue;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.countryCode\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    // giveChange must be an object; a null is logged and keeps the default from
                    // adapter18.
                    case "giveChange":
                        try {
                            jsonToken20 = in.peek();
                            if (jsonToken20 == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.giveChange\nExpected JSONObject but was JsonToken.NULL");
                                in.nextNull();
                                continue;
                            } else if (jsonToken20 == JsonToken.BEGIN_OBJECT) {
                                _res.giveChange = (DisplayTextModel)adapter18.read(in);
                                continue;
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.giveChange\nExpected JSONObject but was " + jsonToken20);
                                in.skipValue();
                                continue;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.giveChange\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    // Unlike the other object fields, a null here is consumed silently, without a
                    // log entry, and this field got no value during the setup phase.
                    case "cutleryDisplay":
                        try {
                            jsonToken20 = in.peek();
                            if (jsonToken20 == JsonToken.NULL) {
                                in.nextNull();
                                continue;
                            } else if (jsonToken20 == JsonToken.BEGIN_OBJECT) {
                                // Uses the cast adapter's readNullable entry point instead of the
                                // raw TypeAdapter.read used for the other objects, and stores its
                                // result as it is.
                                _res.cutleryDisplay = ((OrderCutleryEntity_TypeAdapter)adapter19).readNullable(in);
                                continue;
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.cutleryDisplay\nExpected JSONObject but was " + jsonToken20);
                                in.skipValue();
                                continue;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketActualEntity.cutleryDisplay\n" + e.getMessage());
                            in.skipValue();
                            continue;
                        }
                    // An unknown key is skipped with its whole value, objects and arrays included,
                    // and is not logged. break leaves only the switch, so the while loop moves on
                    // to the next key.
                    default:
                        in.skipValue();
                        break;
                }
            }
            // Reached only after hasNext reports the closing brace. endObject consumes it, so a
            // caller reading an enclosing array or object goes on at the right token.
            in.endObject();
            return _res;
        } catch (Exception e) {
            // the object could not be read to its end; the remaining value is skipped below
        }
        // With readNull set, the caller gets null instead of partial data. For example,
        // readNullable on [1,2] fails at beginObject, skips the array and returns null.
        if (readNull) {
            in.skipValue();
            return null;
        }
        // read(JsonReader) ends here. Fields set before the failure are kept and the rest hold
        // their defaults; for [1,2], every field keeps its default.
        in.skipValue();
        return _res;
    }
}
