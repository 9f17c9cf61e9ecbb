/*
 * Converts CheckListConfigEntity to and from JSON with Gson's streaming reader and writer. write
 * emits the three integer flags and, when it is present, the popupList array, passing each element
 * to the adapter JsonParser2 returns for OrderGuidePopupEntity; read accepts the same keys.
 * Parsing is lenient. The object is first filled with defaults, each field that fails to parse is
 * logged through JsonErrorLogger and skipped, and only a failure outside the field handlers ends
 * the read early. readNullable and read differ only in what such an early failure returns.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;

@Keep
@JsonClass(
        nullRule = 0,
        nullable = false
)
public final class OrderChecklistEntity_TypeAdapter extends NullableTypeAdapter<CheckListConfigEntity> {
    private static final String TAG = "OrderChecklistEntity_TypeAdapterTAG";
    private StringBuilder sb;

    public OrderChecklistEntity_TypeAdapter() {
    }


    @Override
    public CheckListConfigEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, CheckListConfigEntity orderChecklistEntity) throws IOException {
        if (orderChecklistEntity == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("enableCheckList").value(orderChecklistEntity.getEnableCheckList());
        jsonWriter.name("isShowCheckList").value(orderChecklistEntity.isShowCheckList());
        jsonWriter.name("isOpenCheck").value(orderChecklistEntity.isOpenCheck());
        // popupList is left out entirely when it is null; read() then leaves it as an empty list,
        // so a null list does not survive a round trip.
        if (orderChecklistEntity.getPopupList() != null) {
            jsonWriter.name("popupList").beginArray();
            java.util.List<OrderGuidePopupEntity> orderGuidePopupEntityList = orderChecklistEntity.getPopupList();
            // The raw adapter registered for OrderGuidePopupEntity writes each element, so nested
            // objects follow that type's own mapping.
            TypeAdapter adapter = JsonParser2.getAdapter(OrderGuidePopupEntity.class);
            for (OrderGuidePopupEntity orderGuidePopupEntity : orderGuidePopupEntityList) {
                adapter.write(jsonWriter, orderGuidePopupEntity);
            }
            jsonWriter.endArray();
        }
        jsonWriter.endObject();
    }


    @Override
    public CheckListConfigEntity read(JsonReader jsonReader) throws IOException {
        // On this non-nullable path a structural failure yields the partly filled object instead
        // of null.
        return read(jsonReader, false);
    }
    @Override
    public CheckListConfigEntity read(JsonReader reader, boolean nullable) throws IOException {
        // The value -1 stays in each integer flag when its key is missing or unparsable. The empty
        // list lets the popupList branch add elements without a null check.
        CheckListConfigEntity obj = new CheckListConfigEntity();
                    obj.setEnableCheckList(-1);
                    obj.setShowCheckList(-1);
                    obj.setOpenCheck(-1);
                    obj.setPopupList(new ArrayList());
        // The element adapter is looked up once per call, before the loop, and reused for every
        // array element.
        TypeAdapter adapter = JsonParser2.getAdapter(OrderGuidePopupEntity.class);
        // With a null reader nothing is parsed and the defaults are returned.
        if (reader != null) {
            try {
                reader.beginObject();
                while (true) {
                    if (reader.hasNext()) {
                            String s = reader.nextName();
                            int sIndex = -1;
                            // Each name is first mapped to an index. Any name not listed keeps -1
                            // and falls to the default branch, which skips its value, so unknown
                            // keys are tolerated.
                            switch(s){
                                case "enableCheckList":
                                    sIndex = 0;
                                break;
                                case "isShowCheckList":
                                    sIndex = 1;
                                break;
                                case "isOpenCheck":
                                    sIndex = 2;
                                break;
                                case "popupList":
                                    sIndex = 3;
                                break;
                            }
                            switch(sIndex){
                                case 0:
                                    // If the value is not an int, such as the string "x", the
                                    // error is logged and skipValue consumes the value so the next
                                    // nextName call lines up. The field then keeps -1.
                                    try { obj.setEnableCheckList(reader.nextInt()); } catch (Exception e) { JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderChecklistEntity.enableCheckList\n" + e.getMessage()); reader.skipValue(); }
                                break;
                                case 1:
                                    try { obj.setShowCheckList(reader.nextInt()); } catch (Exception e) { JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderChecklistEntity.isShowCheckList\n" + e.getMessage()); reader.skipValue(); }
                                break;
                                case 2:
                                    try { obj.setOpenCheck(reader.nextInt()); } catch (Exception e) { JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderChecklistEntity.isOpenCheck\n" + e.getMessage()); reader.skipValue(); }
                                break;
                                case 3:
                                    try { JsonToken token = reader.peek();
                                    // An explicit null is logged and consumed, which leaves
                                    // popupList as the empty default list rather than null.
                                    if(token == JsonToken.NULL){
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderChecklistEntity.popupList\nExpected JSONArray but was JsonToken.NULL");
                                        reader.nextNull();
                                    }else if(token == JsonToken.BEGIN_ARRAY){
                                        reader.beginArray();
                                        while(reader.hasNext()){
                                            // A failing element is logged and skipped on its own;
                                            // elements already added stay in the list.
                                            try { obj.getPopupList().add((OrderGuidePopupEntity) adapter.read(reader)); } catch (Exception e) { JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderChecklistEntity.popupList\n" + e.getMessage()); reader.skipValue(); }
                                        }
                                        reader.endArray();
                                    }else {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderChecklistEntity.popupList\nExpected JSONArray but was " + token);
                                        reader.skipValue();
                                    } } catch (Exception e) { JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderChecklistEntity.popupList\n" + e.getMessage()); reader.skipValue(); }
                                break;
                                default:
                                    reader.skipValue();
                                break;
                            }
                    } else {
                        // endObject consumes the closing brace, so the caller's reader continues
                        // after this object.
                        reader.endObject();
                        break;
                    }
                }
            } catch (Exception e) {
                // readNullable gets null here; read gets whatever fields were set before the
                // failure.
                if (nullable) {
                    reader.skipValue();
                    return null;
                } else {
                    reader.skipValue();
                    return obj;
                }
            }
        }
        return obj;
    }

}
