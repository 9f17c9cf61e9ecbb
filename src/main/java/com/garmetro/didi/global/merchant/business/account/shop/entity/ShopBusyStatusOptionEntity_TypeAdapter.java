/*
 * Converts one busy-duration option between its Java form and a four-key JSON object, reading it
 * the same way as the busy-status adapter: defaults first, then overwritten by the keys found. The
 * Java property optionId travels under the JSON key "id", and that name mapping lives only in the
 * read and write lines for id.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class ShopBusyStatusOptionEntity_TypeAdapter extends NullableTypeAdapter<ShopBusyStatusOptionEntity> {

    private StringBuilder       sb;
    private static final String TAG = "ShopBusyStatusOptionEntity_TypeAdapterTAG";


    /**
     * Passes isNull true, so a malformed option (for example a bare number where an object is
     * expected) is consumed and returned as null.
     */
    @Override
    public ShopBusyStatusOptionEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * A null option becomes a JSON null; otherwise all four keys are written, defaults included.
     */
    @Override
    public void write(JsonWriter writer, ShopBusyStatusOptionEntity data) throws IOException {

        if(data ==  null){
            writer.nullValue();
            return;
        }

        writer.beginObject();

            // Written as "id" to match the key read below; changing only one side would stop the
            // value from surviving a write followed by a read.
            writer.name("id").value(data.getOptionId());
            writer.name("duration").value(data.getDuration());
            writer.name("unit").value(data.getUnit());
            writer.name("selected").value(data.getSelected());

        writer.endObject();

    }

    @Override
    public ShopBusyStatusOptionEntity read(JsonReader reader, boolean isNull) throws IOException {

        ShopBusyStatusOptionEntity data = new ShopBusyStatusOptionEntity();

            // Defaults for absent keys: {"duration":15} reads as optionId -1, duration 15, unit ""
            // and selected -1.
            data.setOptionId(-1);
            data.setDuration(-1);
            data.setUnit("");
            data.setSelected(-1);

        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.nextName()) {
                        case "id":
                            try {

                                // nextInt accepts "3" as 3; null, true or 3.5 throws, is logged,
                                // and the value is skipped so optionId stays -1.
                                data.setOptionId(reader.nextInt());

                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusOptionEntity.id" +
                                        "\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "duration":
                            try {

                                data.setDuration(reader.nextInt());

                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusOptionEntity.duration" +
                                        "\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "unit":
                            try {

                                // A JSON null is consumed without logging, so unit keeps "".
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    data.setUnit(reader.nextString());
                                }

                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusOptionEntity.unit" +
                                        "\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "selected":
                            try {

                                data.setSelected(reader.nextInt());

                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusOptionEntity.selected" +
                                        "\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        default:
                            // Any key other than the four above is skipped, nested values
                            // included.
                            reader.skipValue();
                    }
                }
                // If beginObject, nextName or endObject throws, the catch skips the value and
                // returns either null or the partly filled option, depending on isNull.
                reader.endObject();
            } catch (Exception e) {
                // malformed object: skip it; nullable reads yield null
                if (isNull) {
                    reader.skipValue();
                    return null;
                }

                reader.skipValue();
            }
        }

        return data;

    }

    @Override
    public ShopBusyStatusOptionEntity read(JsonReader reader) throws IOException {
        // Passes isNull false, so this overload never returns null; a malformed option comes back
        // holding its defaults.
        return read(reader, false);
    }

}
