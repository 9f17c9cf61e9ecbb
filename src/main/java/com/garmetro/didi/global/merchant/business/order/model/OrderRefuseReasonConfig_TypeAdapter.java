/*
 * Reads and writes an OrderImageUploadModel as a JSON object holding one nested "imageUpload"
 * object. The nested part goes to the adapter JsonParser2 returns for OrderUploadConfig. Before
 * parsing, the result gets a default nested config from that adapter, so a missing, null or
 * wrong-typed imageUpload value leaves that default in place. Only an object token is handed to
 * the nested adapter. Other tokens are logged and skipped here, which keeps the reader on the next
 * key.
 */
package com.garmetro.didi.global.merchant.business.order.model;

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

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class OrderRefuseReasonConfig_TypeAdapter extends NullableTypeAdapter<OrderImageUploadModel> {
    private static final String TAG = "OrderRefuseReasonConfig_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public OrderImageUploadModel readNullable(JsonReader paramJsonReader) throws IOException {
        return read(paramJsonReader, true);
    }

    @Override
    public void write(JsonWriter paramJsonWriter, OrderImageUploadModel paramOrderRefuseReasonConfig) throws IOException {
        // A null model is written as a JSON null.
        if (paramOrderRefuseReasonConfig == null) {
            paramJsonWriter.nullValue();
            return;
        }
        paramJsonWriter.beginObject();
        // A null nested config leaves out the key entirely instead of writing null.
        if (paramOrderRefuseReasonConfig.getImageUpload() != null) {
            paramJsonWriter.name("imageUpload");
            // The nested adapter is looked up on each write and writes the whole nested object
            // itself.
            TypeAdapter OrderRefuseReasonConfig_imageUpload_TYPE_ADAPTER = JsonParser2.getAdapter(OrderUploadConfig.class);
            OrderUploadConfig imageUpload = paramOrderRefuseReasonConfig.getImageUpload();
            {
                OrderRefuseReasonConfig_imageUpload_TYPE_ADAPTER.write(paramJsonWriter, imageUpload);
            }
        }
        paramJsonWriter.endObject();
    }

    @Override
    public OrderImageUploadModel read(JsonReader paramJsonReader, boolean isNullable) throws IOException {
        OrderImageUploadModel result = new OrderImageUploadModel();
        // The same adapter instance serves both the default value and the nested parse below.
        TypeAdapter imageUpload = JsonParser2.getAdapter(OrderUploadConfig.class);
        // reading from a null reader yields the default value
        result.setImageUpload((OrderUploadConfig) imageUpload.read(null));
        if (paramJsonReader != null) {
            try {
                paramJsonReader.beginObject();
                while (true) {
                    if (!paramJsonReader.hasNext()) {
                        break;
                    }
                    String nextName = paramJsonReader.nextName();
                    // -1 routes any unrecognised key to the default branch, which skips its whole
                    // value.
                    int fieldIndex = -1;
                    // The hash is compared first and equals confirms it, so only the exact key
                    // selects the nested handler.
                    if (nextName.hashCode() == -2066222276 && nextName.equals("imageUpload")) {
                        fieldIndex = 0;
                    }
                    switch(fieldIndex) {
                        case 0:
                            try {
                                JsonToken ch = paramJsonReader.peek();
                                // A JSON null is logged and consumed; the default nested config
                                // stays.
                                if (ch == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefuseReasonConfig.imageUpload\nExpected JSONObject but was JsonToken.NULL");
                                    paramJsonReader.nextNull();
                                } else if (ch == JsonToken.BEGIN_OBJECT) {
                                    OrderUploadConfig orderUploadConfig = (OrderUploadConfig) imageUpload.read(paramJsonReader);
                                    // The nested result replaces the default only once read
                                    // returns. If it throws, the catch below logs the error and
                                    // the earlier value stays.
                                    result.setImageUpload(orderUploadConfig);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefuseReasonConfig.imageUpload\nExpected JSONObject but was " + ch);
                                    paramJsonReader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefuseReasonConfig.imageUpload\n" + e.getMessage());
                                paramJsonReader.skipValue();
                            }
                            break;
                        default:
                            paramJsonReader.skipValue();
                            break;
                    }
                }
                paramJsonReader.endObject();
            } catch (Exception e) {
                // A failure of the outer object returns null on the nullable path. Otherwise it
                // returns the result with its default or already-parsed nested config.
                if (isNullable) {
                    paramJsonReader.skipValue();
                    return null;
                }
                paramJsonReader.skipValue();
            }
        }
        return result;
    }

    @Override
    public OrderImageUploadModel read(JsonReader paramJsonReader) throws IOException {
        // A plain read returns the model with defaults rather than null when parsing fails.
        return read(paramJsonReader, false);
    }
}
