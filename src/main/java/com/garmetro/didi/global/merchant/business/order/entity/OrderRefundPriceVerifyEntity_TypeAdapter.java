/*
 * Converts a SettlementResultEntity, an errMsg string plus a settlementList of rows of
 * OrderFeeSettlePrice, to and from JSON, where the list appears as an array of arrays. Each price
 * item is written and read by the adapter JsonParser2 returns for OrderFeeSettlePrice, fetched
 * once per write or read call. Unlike the popup adapters, reading never creates a default
 * settlementList. Errors are contained at three levels (item, row and field), each logging through
 * JsonErrorLogger and skipping the bad value, so one malformed item drops only that item.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.business.order.model.OrderFeeSettlePrice;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for SettlementResultEntity, whose settlementList holds rows, each a list of OrderFeeSettlePrice.
 */
@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class OrderRefundPriceVerifyEntity_TypeAdapter extends NullableTypeAdapter<SettlementResultEntity> {

    private StringBuilder sb;
    private static final String TAG = "OrderRefundPriceVerifyEntity_TypeAdapterTAG";
    @Override
    public SettlementResultEntity readNullable(JsonReader jsonReader) throws IOException {
        return this.read(jsonReader,true);
    }

    @Override
    public void write(JsonWriter jsonWriter, SettlementResultEntity value) throws IOException{
        if(value == null){
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("errMsg");
        // A null errMsg is still written, as JSON null, because JsonWriter.value treats a null
        // string as a null value.
        jsonWriter.value(value.errMsg);
        // A null settlementList omits the key, so on reading back the field keeps its initial
        // value.
        if(value.settlementList != null){
            // Each row of settlementList is written as an inner array
            jsonWriter.name("settlementList");
            final TypeAdapter<OrderFeeSettlePrice> settlementListTypeAdapter = JsonParser2.getAdapter(OrderFeeSettlePrice.class);
            jsonWriter.beginArray();
            for (List<OrderFeeSettlePrice> row : value.settlementList) {
                // A null row keeps its place as JSON null in the outer array, though the reader
                // drops such entries.
                if (row == null) {
                    jsonWriter.nullValue();
                    continue;
                }
                jsonWriter.beginArray();
                // Items go to the element adapter as they are, including any null item, so how a
                // null item is written depends on that adapter.
                for (OrderFeeSettlePrice item : row) {
                    settlementListTypeAdapter.write(jsonWriter, item);
                }
                jsonWriter.endArray();
            }
            jsonWriter.endArray();
        }
        jsonWriter.endObject();

    }

    @Override
    public SettlementResultEntity read(JsonReader jsonReader, boolean readNullableMark) throws IOException {
        SettlementResultEntity model = new SettlementResultEntity();

        // Fetched before the try so the same adapter instance serves every item of every row.
        final TypeAdapter<OrderFeeSettlePrice> settlementListTypeAdapter = JsonParser2.getAdapter(OrderFeeSettlePrice.class);


        try {
            if (jsonReader == null) return model;
            jsonReader.beginObject();
            String __key;
            while (jsonReader.hasNext()) {
                __key = jsonReader.nextName();
                switch (__key) {
                    case "errMsg": {
                        try {

                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }

                            // errMsg gets no default here. If it is absent or null, it keeps
                            // whatever SettlementResultEntity starts with.
                            model.errMsg = jsonReader.nextString();

                        } catch (Exception __field__) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderRefundPriceVerifyEntity.errMsg\n" + __field__.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    }
                    case "settlementList": {
                        try {

                            JsonToken __type = jsonReader.peek();
                            // A JSON null settlementList is consumed without logging and leaves
                            // the field as it was.
                            if (__type == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }
                            if (__type == JsonToken.BEGIN_ARRAY) {
                                jsonReader.beginArray();
                                // The list is created only once an array is seen, so a field that
                                // is absent, null or not an array is never replaced with an empty
                                // list.
                                model.settlementList = new ArrayList<>();
                                while (jsonReader.hasNext()) {
                                    try {

                                        JsonToken __type1 = jsonReader.peek();
                                        // Null rows are dropped rather than kept as null entries,
                                        // so rows shift: [[a],null,[b]] reads back as two rows.
                                        if (__type1 == JsonToken.NULL) {
                                            jsonReader.nextNull();
                                            continue;
                                        }
                                        if (__type1 == JsonToken.BEGIN_ARRAY) {
                                            final ArrayList<OrderFeeSettlePrice> array1 = new ArrayList<>();
                                            jsonReader.beginArray();
                                            while (jsonReader.hasNext()) {
                                                try {
                                                    // If the element adapter throws, the item is logged
                                                    // and skipped, and the rest of the row is still
                                                    // read.
                                                    array1.add(settlementListTypeAdapter.read(jsonReader));
                                                }catch (Exception __parsedError) {
                                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderRefundPriceVerifyEntity.settlementList\n" + __parsedError.getMessage());
                                                    jsonReader.skipValue();
                                                }
                                            }
                                            jsonReader.endArray();
                                            // The row is added only after its closing bracket is
                                            // read, so a row that fails midway is not added at
                                            // all.
                                            model.settlementList.add(array1);

                                        } else {
                                            // A row that is neither an array nor null, such as a
                                            // number, is logged and skipped without adding
                                            // anything.
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderRefundPriceVerifyEntity.settlementList\nExpected JSONArray but was " + __type1);
                                            jsonReader.skipValue();
                                        }

                                    } catch (Exception __field__) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderRefundPriceVerifyEntity.settlementList\n" + __field__.getMessage());
                                        jsonReader.skipValue();
                                    }
                                }
                                jsonReader.endArray();

                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderRefundPriceVerifyEntity.settlementList\nExpected JSONArray but was " + __type);
                                jsonReader.skipValue();
                            }

                        } catch (Exception __field__) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderRefundPriceVerifyEntity.settlementList\n" + __field__.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
            jsonReader.endObject();

        } catch (Exception e) {

            // If the object itself cannot be read, readNullable gets null. read gets the model
            // with any fields set so far, errMsg included.
            if (readNullableMark) {
                jsonReader.skipValue();
                return null;
            }

            jsonReader.skipValue();

        }
        return model;
    }

    @Override
    public SettlementResultEntity read(JsonReader jsonReader) throws IOException {
        return this.read(jsonReader,false);
    }

}
