/*
 * Converts OrderRemarkEntity to and from JSON using the keys isNeeded, orderRemarkTitle and text.
 * read starts from defaults: -1 for isNeeded and empty strings for the two texts. It then
 * overwrites each field whose value parses, logs and skips those that do not, and ignores unknown
 * keys. readNullable and read differ only in the result of a failure outside the field handlers.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@Keep
@JsonClass(
        nullRule = 0,
        nullable = false
)
public final class OrderCutleryEntity_TypeAdapter extends NullableTypeAdapter<OrderRemarkEntity> {
    private static final String TAG = "OrderCutleryEntity_TypeAdapterTAG";
    private StringBuilder sb;

    public OrderCutleryEntity_TypeAdapter() {
    }


    @Override
    public OrderRemarkEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, OrderRemarkEntity orderCutleryEntity) throws IOException {

        // A null entity is written as JSON null; otherwise all three keys are always written.
        if (orderCutleryEntity == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // The keys match those read() recognizes. A null title or text becomes JSON null through
        // JsonWriter.value, and read() turns that back into the empty-string default.
        jsonWriter.name("isNeeded").value(orderCutleryEntity.getNeeded());
        jsonWriter.name("orderRemarkTitle").value(orderCutleryEntity.getOrderRemarkTitle());
        jsonWriter.name("text").value(orderCutleryEntity.getText());
        jsonWriter.endObject();

    }


    @Override
    public OrderRemarkEntity read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
    @Override
    public OrderRemarkEntity read(JsonReader reader, boolean nullable) throws IOException {
        // After a read the two texts are non-null, because a JSON null never reaches a setter.
        // isNeeded stays -1 when its key is missing or is not an int.
        OrderRemarkEntity obj = new OrderRemarkEntity();
                    obj.setNeeded(-1);
                    obj.setOrderRemarkTitle("");
                    obj.setText("");
        // With a null reader nothing is parsed and the defaults are returned.
        if (reader != null) {
            try {
                reader.beginObject();
                while (true) {
                    if (reader.hasNext()) {
                            String s = reader.nextName();
                            int sIndex = -1;
                            // Switching on hashCode picks a candidate name in one step. The equals
                            // check inside each case keeps any other name with a colliding hash at
                            // -1, where it is skipped.
                            switch(s.hashCode()){
                                case -375342721:
                                    if(s.equals("isNeeded")){
                                        sIndex = 0;
                                    }
                                break;
                                case 3556653:
                                    if(s.equals("text")){
                                        sIndex = 2;
                                    }
                                break;
                                case 1828897418:
                                    if(s.equals("orderRemarkTitle")){
                                        sIndex = 1;
                                    }
                                break;
                            }
                            switch(sIndex){
                                case 0:
                                    // A non-integer value, such as "yes", is logged and skipped,
                                    // which leaves isNeeded at -1.
                                    try { obj.setNeeded(reader.nextInt()); } catch (Exception e) { JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderCutleryEntity.isNeeded\n" + e.getMessage()); reader.skipValue(); }
                                break;
                                case 1:
                                    // An explicit JSON null is consumed without calling the
                                    // setter, so the title keeps its empty default instead of
                                    // becoming null.
                                    try { if(reader.peek() == JsonToken.NULL){ reader.nextNull(); }else {obj.setOrderRemarkTitle(reader.nextString()); } } catch (Exception e) { JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderCutleryEntity.orderRemarkTitle\n" + e.getMessage()); reader.skipValue(); }
                                break;
                                case 2:
                                    // Nulls are handled as for the title. A value that nextString
                                    // cannot read, such as an object, throws and is logged and
                                    // skipped.
                                    try { if(reader.peek() == JsonToken.NULL){ reader.nextNull(); }else {obj.setText(reader.nextString()); } } catch (Exception e) { JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderCutleryEntity.text\n" + e.getMessage()); reader.skipValue(); }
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
                // This handles a structural failure, such as an array where an object was
                // expected: readNullable returns null, and read returns the fields set so far.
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
