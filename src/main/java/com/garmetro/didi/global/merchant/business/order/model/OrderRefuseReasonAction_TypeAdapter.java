/*
 * Reads and writes an ImageUploadConfig as a JSON object with one integer field, showImageUpload.
 * Reading starts from -1. The field keeps -1 when the reader is null, the key is absent, or its
 * value is not an int. Unknown keys are skipped, and only a failure of the object itself makes the
 * nullable path return null.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class OrderRefuseReasonAction_TypeAdapter extends NullableTypeAdapter<ImageUploadConfig> {
    private static final String TAG = "OrderRefuseReasonAction_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public ImageUploadConfig readNullable(JsonReader paramJsonReader) throws IOException {
        return read(paramJsonReader, true);
    }

    @Override
    public void write(JsonWriter paramJsonWriter, ImageUploadConfig paramOrderRefuseReasonAction) throws IOException {
        // A null config is written as a JSON null.
        if (paramOrderRefuseReasonAction == null) {
            paramJsonWriter.nullValue();
            return;
        }
        paramJsonWriter.beginObject();
        paramJsonWriter.name("showImageUpload");
        paramJsonWriter.value(paramOrderRefuseReasonAction.showImageUpload);
        paramJsonWriter.endObject();
    }

    @Override
    public ImageUploadConfig read(JsonReader paramJsonReader, boolean isNullable) throws IOException {
        ImageUploadConfig result = new ImageUploadConfig();
        // -1 is the value left when no usable showImageUpload arrives. Example: both {} and
        // {"showImageUpload":null} leave -1.
        result.showImageUpload = -1;
        if (paramJsonReader != null) {
            try {
                paramJsonReader.beginObject();
                while (true) {
                    if (!paramJsonReader.hasNext()) {
                        break;
                    }
                    String nextName = paramJsonReader.nextName();
                    // The hash check is a first filter and equals confirms the name. Every other
                    // key is skipped with its whole value.
                    if (nextName.hashCode() != 105902079 || !nextName.equals("showImageUpload")) {
                        paramJsonReader.skipValue();
                    } else {
                        try {
                            // A numeric string such as "1" also parses. A null or 1.5 throws, is
                            // logged and skipped, and -1 remains.
                            result.showImageUpload = paramJsonReader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefuseReasonAction.showImageUpload\n" + e.getMessage());
                            paramJsonReader.skipValue();
                        }
                    }
                }
                paramJsonReader.endObject();
            } catch (Exception e) {
                // A failure of the object itself returns null on the nullable path. Otherwise it
                // returns the result with whatever was read.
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
    public ImageUploadConfig read(JsonReader paramJsonReader) throws IOException {
        // A plain read returns the defaulted object rather than null when the object fails to
        // parse.
        return read(paramJsonReader, false);
    }
}
