/*
 * Converts a MaterialItem to and from a JSON object with a string materialType and a nested
 * materialValue object. The nested object is handed in both directions to the adapter that
 * JsonParser2 returns for MaterialValue. Reading starts from materialType "" and a materialValue
 * built by that adapter from a null reader, then overwrites each field found in the input. Bad
 * values are logged and skipped. A broken object yields null only through readNullable.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.pointdata.MaterialItem;
import app.pointdata.MaterialValue;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class AdMaterialOriginalEntity_TypeAdapter extends NullableTypeAdapter<MaterialItem> {
    private static final String TAG = "AdMaterialOriginalEntity_TypeAdapterTAG";
    private StringBuilder stringBuilder;

    @Override
    public MaterialItem readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, MaterialItem materialItem) throws IOException {
        if (materialItem == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("materialType").value(materialItem.getMaterialType());
        // A null materialValue writes no key, and reading that output back gives the default value
        // from the nested adapter, not null.
        if (materialItem.getMaterialValue() != null) {
            jsonWriter.name("materialValue");
            JsonParser2.getAdapter(MaterialValue.class).write(jsonWriter, materialItem.getMaterialValue());
        }
        jsonWriter.endObject();
    }

    @Override
    public MaterialItem read(JsonReader jsonReader, boolean nullable) throws IOException {
        MaterialItem value = new MaterialItem();
        value.setMaterialType("");
        // This one adapter serves both the default value just below and the "materialValue" case
        // in the loop.
        TypeAdapter<MaterialValue> _materialValue = JsonParser2.getAdapter(MaterialValue.class);
        // reading from no input gives the adapter's default value
        value.setMaterialValue(_materialValue.read(null));
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    switch (jsonReader.nextName()) {
                        case "materialType":
                            try {
                                // A JSON null or a missing key keeps materialType as "". A number
                                // comes back as its text from nextString.
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    value.setMaterialType(jsonReader.nextString());
                                }
                            } catch (Exception e) {
                                // The failing materialType value is logged with its field path and
                                // skipped, so materialValue can still be read after it.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.AdMaterialOriginalEntity.materialType" + "\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "materialValue":
                            try {
                                final JsonToken token = jsonReader.peek();
                                // A JSON null is logged as a type error and consumed.
                                // materialValue keeps its default instead of becoming null.
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.AdMaterialOriginalEntity.materialValue" + "\nExpected JSONObject but was JsonToken.NULL");
                                    jsonReader.nextNull();
                                } else if (token == JsonToken.BEGIN_OBJECT) {
                                    value.setMaterialValue(_materialValue.read(jsonReader));
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.AdMaterialOriginalEntity.materialValue" + "\nExpected JSONObject but was " + token);
                                    jsonReader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.AdMaterialOriginalEntity.materialValue" + "\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        default:
                            // Unknown keys are consumed and ignored.
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
            } catch (Exception ignored) {
                // malformed object: skip it, and give null only when the caller allows it
                if (nullable) {
                    jsonReader.skipValue();
                    return null;
                }
                // Not nullable: the MaterialItem is returned with whatever it held when parsing
                // failed, starting from its defaults.
                jsonReader.skipValue();
            }
        }
        return value;
    }

    @Override
    public MaterialItem read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
