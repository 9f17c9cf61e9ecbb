/*
 * Serializes and parses a one-field JSON object {"toast": ...} for ToastEntity, going through
 * getToast and setToast rather than a field. Reading starts with an empty toast string and
 * replaces it only when a non-null toast value parses. A bad toast value is logged and skipped,
 * and a failure of the whole object returns null only on the readNullable path.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class BizTimeDialogInfoEntity_TypeAdapter extends NullableTypeAdapter<ToastEntity> {

    private StringBuilder sb;

    private static final String TAG = "BizTimeDialogInfoEntity_TypeAdapterTAG";


    /**
     * Delegates with reflect true, making an unreadable object come back as null.
     */
    @Override
    public ToastEntity readNullable(JsonReader reader) throws IOException {
            return read(reader,true);
    }

    @Override
    public void write(JsonWriter out, ToastEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Written even when getToast returns null, which produces "toast": null.
        out.name("toast").value(value.getToast());
        out.endObject();
    }

    /**
     * Delegates with reflect false, so the defaulted entity is returned even when parsing fails.
     */
    @Override
    public ToastEntity read(JsonReader reader) throws IOException {
            return read(reader,false);
    }

    @Override
    public ToastEntity read(JsonReader reader, boolean reflect) throws IOException {
        ToastEntity valueRead = new ToastEntity();
                        // This default leaves toast as "" when the key is absent, null or
                        // unreadable.
                        valueRead.setToast("");
        
        if (reader == null) {
            return valueRead;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String jsonTag = reader.nextName();
                
                // hashCode picks the case and equals confirms the key; anything else is skipped
                // with its value.
                switch (jsonTag.hashCode()) {
                    case 110532135:
                        if(jsonTag.equals("toast")) {
                            try {
                            if(reader.peek() == JsonToken.NULL){
                                            reader.nextNull();
                                        } else {
                                            // Gson's nextString also accepts a number, so 5 is
                                            // stored as "5"; a boolean or an object throws and is
                                            // logged below.
                                            valueRead.setToast(reader.nextString());
                                        }
                            }  catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.BizTimeDialogInfoEntity.toast\n" + e.getMessage());
                                reader.skipValue();
                            }
                        } else {
                            reader.skipValue();
                        }
                        break;
                    default:
                        reader.skipValue();
                }
            }
             reader.endObject();
        } catch (Exception e) {
            // With reflect the caller gets null; without it, the entity holding "" or the toast
            // already read.
            if(reflect) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        
        return valueRead;
    }
}
