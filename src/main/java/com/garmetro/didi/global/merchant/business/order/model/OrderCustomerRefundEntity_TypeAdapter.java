package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.common.im.model.IMDetailEntity_TypeAdapter;

import app.imchat.ImChatPayload;
import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Stream adapter for RefundApplyForm. Nested objects and list elements go to adapters from
 * JsonParser2.getAdapter. Bad values are logged and skipped field by field, so the rest of the
 * form still loads.
 */
@JsonClass(nullRule = 0, nullable = false)
@Keep
public final  class OrderCustomerRefundEntity_TypeAdapter extends NullableTypeAdapter<RefundApplyForm> {
    private static final String TAG = "OrderCustomerRefundEntity_TypeAdapterTAG";

    private StringBuilder sb;

    public OrderCustomerRefundEntity_TypeAdapter(){

    }

    @Override
    @Nullable
    public RefundApplyForm readNullable(@Nullable JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, RefundApplyForm model) throws IOException {
        if(model == null){
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("applyReason").value(model.applyReason);
        // Null lists and nested objects are left out of the output entirely, while null strings
        // are written as JSON null.
        if (model.reason!= null) {
            jsonWriter.name("reason");
            jsonWriter.beginArray();
            // The element adapter is looked up once per list, not once per item.
            TypeAdapter adapter = JsonParser2.getAdapter(RefundReason.class);
            for (RefundReason item : model.reason) {
                adapter.write(jsonWriter, item);
            }
            jsonWriter.endArray();
        }
        if (model.items!= null) {
            jsonWriter.name("items");
            jsonWriter.beginArray();
            TypeAdapter adapter = JsonParser2.getAdapter(OrderDishesItemEntity.class);
            for (OrderDishesItemEntity item : model.items) {
                adapter.write(jsonWriter, item);
            }
            jsonWriter.endArray();
        }
        jsonWriter.name("applyId").value(model.applyId);
        if (model.receiverInfo!= null) {
            jsonWriter.name("receiverInfo");
            JsonParser2.getAdapter(OrderCustomerInfoEntity.class).write(jsonWriter, model.receiverInfo);
        }
        if (model.shopInfo!= null) {
            jsonWriter.name("shopInfo");
            JsonParser2.getAdapter(ContactInfo.class).write(jsonWriter, model.shopInfo);
        }
        if (model.im!= null) {
            jsonWriter.name("im");
            JsonParser2.getAdapter(ImChatPayload.class).write(jsonWriter, model.im);
        }
        if (model.settlementList!= null) {
            // each row is written as an inner array
            jsonWriter.name("settlementList");
            TypeAdapter<OrderFeeSettlePrice> settleAdapter = JsonParser2.getAdapter(OrderFeeSettlePrice.class);
            jsonWriter.beginArray();
            for (java.util.List<OrderFeeSettlePrice> row : model.settlementList) {
                if (row == null) {
                    jsonWriter.nullValue();
                    continue;
                }
                jsonWriter.beginArray();
                for (OrderFeeSettlePrice item : row) {
                    settleAdapter.write(jsonWriter, item);
                }
                jsonWriter.endArray();
            }
            jsonWriter.endArray();
        }
        jsonWriter.endObject();
    }

    @Nullable
    @Override
    public RefundApplyForm read(@Nullable JsonReader jsonReader, boolean nullable) throws IOException {
        // All child adapters are fetched before the reader check, so they are looked up even when
        // there is no input.
        RefundApplyForm jo =  new RefundApplyForm();
        jo.applyReason = "";
        // reason and items start as empty lists and are appended to in place. If a key is
        // repeated, the elements of both arrays end up in one list.
        jo.reason = new ArrayList();
        TypeAdapter typeAdapter_reason_0 = JsonParser2.getAdapter(RefundReason.class);
        jo.items = new ArrayList();
        TypeAdapter typeAdapter_items_1 = JsonParser2.getAdapter(OrderDishesItemEntity.class);
        jo.applyId = "";
        TypeAdapter typeAdapter_receiverInfo_2 = JsonParser2.getAdapter(OrderCustomerInfoEntity.class);
        // receiverInfo and shopInfo start from their adapters' output for no input, not from null.
        // im and settlementList get no default and keep whatever the constructor leaves.
        jo.receiverInfo = (OrderCustomerInfoEntity) typeAdapter_receiverInfo_2.read(null);
        TypeAdapter typeAdapter_shopInfo_3 = JsonParser2.getAdapter(ContactInfo.class);
        jo.shopInfo = (ContactInfo) typeAdapter_shopInfo_3.read(null);
        TypeAdapter typeAdapter_im_4 = JsonParser2.getAdapter(ImChatPayload.class);
        TypeAdapter typeAdapter_settlementList_5 = JsonParser2.getAdapter(OrderFeeSettlePrice.class);
        if (jsonReader == null) {
            return jo;
        }
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                switch (jsonReader.nextName()) {
                    case "applyReason":
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }
                            jo.applyReason = jsonReader.nextString();
                        }catch (Exception e){
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerRefundEntity.applyReason").append("\n").append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                        }

                        break;
                    case "reason":
                        try {
                            JsonToken jsonToken;
                            jsonToken = jsonReader.peek();
                            // For reason, a JSON null is logged as an error but still leaves the
                            // empty list. settlementList, by contrast, accepts null silently.
                            if (jsonToken == JsonToken.NULL) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerRefundEntity.reason").append("\n").append("Expected JSONArray but was JsonToken.NULL");
                                JsonErrorLogger.logError(sb.toString());
                                jsonReader.nextNull();
                                break;
                            }
                            // A non-array value is skipped whole, so the list stays as it was.
                            if (jsonToken != JsonToken.BEGIN_ARRAY) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerRefundEntity.reason").append("\n").append("Expected JSONArray but was " + jsonToken);
                                JsonErrorLogger.logError(sb.toString());
                                jsonReader.skipValue();
                                break;
                            }
                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) {
                                // Each element has its own try. A bad element is logged and
                                // skipped while the others are kept, e.g. 3 elements with 1 bad
                                // one give a list of 2.
                                try {
                                    jo.reason.add((RefundReason) typeAdapter_reason_0.read(jsonReader));
                                }catch (Exception e) {
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerRefundEntity.reason").append("\n").append(e.getMessage());
                                    JsonErrorLogger.logError(sb.toString());
                                    jsonReader.skipValue();
                                }
                            }
                            jsonReader.endArray();

                        }catch (Exception e1){
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerRefundEntity.reason").append("\n").append(e1.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                        }

                        break;
                    case "items":
                        try {
                            JsonToken jsonToken;
                            jsonToken = jsonReader.peek();
                            if (jsonToken == JsonToken.NULL) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerRefundEntity.items").append("\n").append("Expected JSONArray but was JsonToken.NULL");
                                JsonErrorLogger.logError(sb.toString());
                                jsonReader.nextNull();
                                break;
                            }
                            if (jsonToken != JsonToken.BEGIN_ARRAY) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerRefundEntity.items").append("\n").append("Expected JSONArray but was " + jsonToken);
                                JsonErrorLogger.logError(sb.toString());
                                jsonReader.skipValue();
                                break;
                            }
                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) {
                                try {
                                    jo.items.add((OrderDishesItemEntity) typeAdapter_items_1.read(jsonReader));
                                }catch (Exception e) {
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerRefundEntity.items").append("\n").append(e.getMessage());
                                    JsonErrorLogger.logError(sb.toString());
                                    jsonReader.skipValue();
                                }
                            }
                            jsonReader.endArray();

                        }catch (Exception e1){
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerRefundEntity.items").append("\n").append(e1.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                        }

                        break;
                    case "applyId":
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }
                            jo.applyId = jsonReader.nextString();
                        }catch (Exception e){
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerRefundEntity.applyId").append("\n").append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                        }

                        break;
                    case "receiverInfo":
                        try {
                            JsonToken jsonToken;
                            jsonToken = jsonReader.peek();
                            // A null receiverInfo is logged, and the default from the child
                            // adapter is kept.
                            if (jsonToken == JsonToken.NULL) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerRefundEntity.receiverInfo").append("\n").append("Expected JSONObject but was JsonToken.NULL");
                                JsonErrorLogger.logError(sb.toString());
                                jsonReader.nextNull();
                                break;
                            }
                            // Only an object is passed to the child adapter. Any other token is
                            // logged and skipped.
                            if (jsonToken == JsonToken.BEGIN_OBJECT) {
                                jo.receiverInfo = (OrderCustomerInfoEntity) typeAdapter_receiverInfo_2.read(jsonReader);
                                break;
                            }
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerRefundEntity.receiverInfo").append("\n").append("Expected JSONObject but was " + jsonToken);
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();

                        }catch (Exception e1){
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerRefundEntity.receiverInfo").append("\n").append(e1.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                        }

                        break;
                    case "shopInfo":
                        try {
                            JsonToken jsonToken;
                            jsonToken = jsonReader.peek();
                            if (jsonToken == JsonToken.NULL) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerRefundEntity.shopInfo").append("\n").append("Expected JSONObject but was JsonToken.NULL");
                                JsonErrorLogger.logError(sb.toString());
                                jsonReader.nextNull();
                                break;
                            }
                            if (jsonToken == JsonToken.BEGIN_OBJECT) {
                                jo.shopInfo = (ContactInfo) typeAdapter_shopInfo_3.read(jsonReader);
                                break;
                            }
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerRefundEntity.shopInfo").append("\n").append("Expected JSONObject but was " + jsonToken);
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();

                        }catch (Exception e1){
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerRefundEntity.shopInfo").append("\n").append(e1.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                        }

                        break;
                    case "im":
                        try {
                            JsonToken jsonToken;
                            jsonToken = jsonReader.peek();
                            // A null im is accepted without logging and leaves the field unset.
                            if (jsonToken == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }
                            if (jsonToken == JsonToken.BEGIN_OBJECT) {
                                // The cast needs getAdapter(ImChatPayload.class) to return an
                                // IMDetailEntity_TypeAdapter. Otherwise the ClassCastException is
                                // caught below and im is skipped. readNullable lets im become null
                                // when its object cannot be read.
                                jo.im = ((IMDetailEntity_TypeAdapter) typeAdapter_im_4).readNullable(jsonReader);
                                break;
                            }
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerRefundEntity.im").append("\n").append("Expected JSONObject but was " + jsonToken);
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();

                        }catch (Exception e1){
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerRefundEntity.im").append("\n").append(e1.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                        }

                        break;
                    case "settlementList":
                        try {
                            JsonToken jsonToken;
                            jsonToken = jsonReader.peek();
                            // A null settlementList is accepted without logging and leaves the
                            // field unset.
                            if (jsonToken == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }
                            if (jsonToken != JsonToken.BEGIN_ARRAY) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerRefundEntity.settlementList").append("\n").append("Expected JSONArray but was " + jsonToken);
                                JsonErrorLogger.logError(sb.toString());
                                jsonReader.skipValue();
                                break;
                            }
                            jsonReader.beginArray();
                            // The list is created only once an array is actually seen. A repeated
                            // key replaces the earlier list instead of appending to it.
                            jo.settlementList = new ArrayList();
                            while (jsonReader.hasNext()) {
                                try {
                                    // Each entry must itself be an array. A null entry is dropped,
                                    // not added as null. Other tokens are logged and skipped.
                                    jsonToken = jsonReader.peek();
                                    if (jsonToken == JsonToken.NULL) {
                                        jsonReader.nextNull();
                                        continue;
                                    }
                                    if (jsonToken != JsonToken.BEGIN_ARRAY) {
                                        StringBuilder sb = new StringBuilder();
                                        sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerRefundEntity.settlementList").append("\n").append("Expected JSONArray but was " + jsonToken);
                                        JsonErrorLogger.logError(sb.toString());
                                        jsonReader.skipValue();
                                        continue;
                                    }
                                    // The inner list is added only after its closing bracket is
                                    // read. If the inner array breaks partway, the whole inner
                                    // list is discarded by the catch below. For example,
                                    // [[a,b],null,5,[c]] gives two inner lists: [a,b] and [c].
                                    ArrayList list_item_0 = new ArrayList();
                                    jsonReader.beginArray();
                                    while (jsonReader.hasNext()) {
                                        try {
                                            // Inner elements are added as returned by the adapter,
                                            // with no cast, and a failed element is logged and
                                            // skipped.
                                            list_item_0.add(typeAdapter_settlementList_5.read(jsonReader));
                                        }catch (Exception e) {
                                            StringBuilder sb = new StringBuilder();
                                            sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerRefundEntity.settlementList").append("\n").append(e.getMessage());
                                            JsonErrorLogger.logError(sb.toString());
                                            jsonReader.skipValue();
                                        }
                                    }
                                    jsonReader.endArray();
                                    jo.settlementList.add(list_item_0);
                                }catch (Exception e1){
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerRefundEntity.settlementList").append("\n").append(e1.getMessage());
                                    JsonErrorLogger.logError(sb.toString());
                                    jsonReader.skipValue();
                                }
                            }
                            jsonReader.endArray();

                        }catch (Exception e) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerRefundEntity.settlementList").append("\n").append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                        }

                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
        } catch (Exception e1) {
            // Only failures outside the per-field handlers reach here. In nullable mode the result
            // is null; otherwise the defaults and fields read so far are returned.
            if (nullable) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }
        return jo;
    }


    @NonNull
    @Override
    public RefundApplyForm read(@Nullable JsonReader jsonReader) throws IOException{
        // Non-nullable entry point, so the object-level fallback returns the partly filled form
        // instead of null.
        return read(jsonReader, false);

    }
}
