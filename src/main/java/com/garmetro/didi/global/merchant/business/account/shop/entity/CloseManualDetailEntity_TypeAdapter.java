/*
 * Converts CloseManualDetailEntity to and from a JSON object holding six string fields, using
 * Gson's streaming reader and writer. Reading starts from an entity whose fields are all empty
 * strings. A field is overwritten only when its key carries a readable string, so a missing, null
 * or mistyped value leaves "" in place. A bad field is logged through JsonErrorLogger and skipped,
 * and the loop carries on. When the object as a whole cannot be read, the nullsafe flag passed by
 * the two public read entry points decides what comes back.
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
public final class CloseManualDetailEntity_TypeAdapter extends NullableTypeAdapter<CloseManualDetailEntity> {

    private static final String TAG = "CloseManualDetailEntity_TypeAdapterTAG";

    private StringBuilder sb;

    /**
     * Nullable entry point. It passes nullsafe as true, so a malformed object yields null instead
     * of a partly filled entity.
     */
    @Override
    public CloseManualDetailEntity readNullable(JsonReader reader) throws IOException {
       return read(reader, true);
    }

    /**
     * Emits the six keys in a fixed order. A null getter result goes to JsonWriter.value, which
     * writes a JSON null or drops the pair, depending on the writer's own null setting.
     */
    @Override
    public void write(JsonWriter writer, CloseManualDetailEntity value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("desc").value(value.getDesc());
        writer.name("reason").value(value.getReason());
        writer.name("reopenDate").value(value.getReopenDate());
        writer.name("tips").value(value.getTips());
        writer.name("button").value(value.getButton());
        writer.name("link").value(value.getLink());
        writer.endObject();
    }

    /**
     * Non-nullable entry point. It passes nullsafe as false, so the caller always gets an entity,
     * at worst one that holds only defaults.
     */
    @Override
    public CloseManualDetailEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public CloseManualDetailEntity read(JsonReader reader,boolean nullsafe) throws IOException {
        CloseManualDetailEntity entity = new CloseManualDetailEntity();
        // Defaults are set before the null-reader check, so a missing reader and missing keys both
        // give "" rather than null.
        entity.setDesc("");
        entity.setReason("");
        entity.setReopenDate("");
        entity.setTips("");
        entity.setButton("");
        entity.setLink("");
        if (reader == null) {
            return entity;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String fieldName = reader.nextName();
                switch (fieldName){
                    case "desc":
                        try {
                            // A JSON null is consumed and the loop moves on to the next key,
                            // keeping the default. The continue skips the break but lands in the
                            // same place.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                continue;
                            }
                            // nextString also accepts a JSON number and returns its text, so
                            // "desc": 12 becomes "12". A boolean, object or array throws instead.
                            entity.setDesc(reader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.CloseManualDetailEntity.desc\n" + e.getMessage());
                            // The failed read has not moved past the value, so skipValue consumes
                            // it and leaves the reader on the next key. For "desc": true the field
                            // stays "".
                            reader.skipValue();
                        }
                        break;
                    case "reason":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                continue;
                            }
                            entity.setReason(reader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.CloseManualDetailEntity.reason\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "reopenDate":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                continue;
                            }
                            entity.setReopenDate(reader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.CloseManualDetailEntity.reopenDate\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "tips":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                continue;
                            }
                            entity.setTips(reader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.CloseManualDetailEntity.tips\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "button":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                continue;
                            }
                            entity.setButton(reader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.CloseManualDetailEntity.button\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "link":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                continue;
                            }
                            entity.setLink(reader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.CloseManualDetailEntity.link\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    default:
                        // Unknown keys are skipped so that the next name can be read.
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        } catch (Exception e) {
            // Reached when the outer structure is wrong, for example when the value is not an
            // object. skipValue is called at the current position before deciding what to return.
            if(nullsafe) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        // On the non-nullsafe path, the entity is returned even after an outer failure, holding
        // whatever fields were read before the error.
        return entity;
    }
}
