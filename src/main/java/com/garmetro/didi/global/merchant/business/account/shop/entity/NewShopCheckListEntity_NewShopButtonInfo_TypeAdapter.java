/*
 * Reads and writes NewShopCheckListEntity.NewShopButtonInfo as a JSON object with "text" and
 * "redirect" strings, assigning the public fields directly. Both strings start as "" and keep that
 * value when the key is missing, null or not a string; each bad value is logged and skipped.
 * readNullable and read differ only in the nullsafe flag. That flag chooses between null and the
 * partly read object when the object itself cannot be parsed.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class NewShopCheckListEntity_NewShopButtonInfo_TypeAdapter extends NullableTypeAdapter<NewShopCheckListEntity.NewShopButtonInfo> {

    private static final String TAG = "NewShopCheckListEntity_NewShopButtonInfo_TypeAdapterTAG";

    private StringBuilder sb;

    /**
     * nullsafe is true here, so an unparsable object comes back as null.
     */
    @Override
    public NewShopCheckListEntity.NewShopButtonInfo readNullable(JsonReader reader) throws IOException {
       return read(reader, true);
    }

    /**
     * Writes both keys from the public fields, passing null strings to JsonWriter.value unchanged.
     */
    @Override
    public void write(JsonWriter writer, NewShopCheckListEntity.NewShopButtonInfo value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("text").value(value.mText);
        writer.name("redirect").value(value.mRedirect);
        writer.endObject();
    }

    @Override
    public NewShopCheckListEntity.NewShopButtonInfo read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public NewShopCheckListEntity.NewShopButtonInfo read(JsonReader reader,boolean nullsafe) throws IOException {
        // Because both fields start as "", any object returned from here has non-null strings. A
        // freshly constructed or Parcel-built instance can instead hold null.
        NewShopCheckListEntity.NewShopButtonInfo entity = new NewShopCheckListEntity.NewShopButtonInfo();
        entity.mText = "";
        entity.mRedirect = "";
        if (reader == null) {
            return entity;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String fieldName = reader.nextName();
                switch (fieldName){
                    case "text":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                continue;
                            }
                            // A numeric value is accepted as its text, so "text": 5 gives "5".
                            entity.mText = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopButtonInfo.text\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "redirect":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                continue;
                            }
                            entity.mRedirect = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopButtonInfo.redirect\n" + e.getMessage());
                            // A boolean or object under "redirect" is logged and skipped, leaving
                            // "".
                            reader.skipValue();
                        }
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        } catch (Exception e) {
            // Only the nullsafe path returns null. Otherwise the object keeps whichever fields
            // were read before the failure.
            if(nullsafe) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        return entity;
    }
}
