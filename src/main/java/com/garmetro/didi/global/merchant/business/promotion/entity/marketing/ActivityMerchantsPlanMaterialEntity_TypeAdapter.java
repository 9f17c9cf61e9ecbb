/*
 * Converts PlanMaterial to and from a JSON object holding a single push key, whose PushMaterial
 * value is handled by the adapter JsonParser2 supplies. Reading starts from the push adapter's
 * result for a null reader, then replaces it only when the input holds push as an object; any
 * other value for push is logged and skipped, and all other keys are ignored. readNullable and
 * read differ only in whether a malformed outer object gives null or the default object.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.marketing;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.promotion.model.PlanMaterial;
import app.promotion.model.PushMaterial;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0,nullable = false)
@Keep

public final class ActivityMerchantsPlanMaterialEntity_TypeAdapter extends NullableTypeAdapter<PlanMaterial> {
    private StringBuilder sb;

    private static final String TAG="ActivityMerchantsPlanMaterialEntity_TypeAdapterTAG";

    @Override
    public PlanMaterial readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, PlanMaterial planMaterial) throws IOException {
        if (planMaterial == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // 对象处理
        PushMaterial push = planMaterial.getPush();
        // A null push is left out, so a PlanMaterial without push writes {}.
        if (push != null) {
            jsonWriter.name("push");
            JsonParser2.getAdapter(PushMaterial.class).write(jsonWriter, push);
        }

        jsonWriter.endObject();

    }

    @Override
    public PlanMaterial read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public PlanMaterial read(JsonReader reader, boolean nullable) throws IOException{

        PlanMaterial planMaterial = new PlanMaterial();

        // Called with a null reader to get the starting push value, so a PlanMaterial read from {}
        // holds that value rather than null whenever the push adapter returns one.
        TypeAdapter pushAdapter = JsonParser2.getAdapter(PushMaterial.class);
        Object value = pushAdapter.read(null);
        planMaterial.setPush((PushMaterial) value);
        if(reader!=null){
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // The hash comparison is a quick filter and equals confirms the match; the
                    // constant must equal the String hash of push, or that key would always be
                    // skipped.
                    if (name.hashCode() == 3452698 && name.equals("push")){

                                try{
                                    JsonToken token = reader.peek();
                                    if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanMaterialEntity.push"+"\nExpected JSONObject but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_OBJECT) {
                                    value = pushAdapter.read(reader);
                                    planMaterial.setPush((PushMaterial) value);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanMaterialEntity.push"+"\nExpected JSONObject but was "+ token);
                                    reader.skipValue();
                                }     continue;
                            }     

                            catch (Exception e){
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanMaterialEntity.push"+"\n"+e.getMessage());
                                reader.skipValue();
                                continue;
                            }     
                            } 
                    else {
                        // Keys other than push are skipped together with their values.
                        reader.skipValue();
                    }

                }
                reader.endObject();
            }catch (Exception e){
                // A non-object input such as null lands here; readNullable returns null and read
                // returns the default material.
                if(nullable)
                {
                    reader.skipValue();
                    return null;

                }else{
                    reader.skipValue();
                }
            }
        }
        return planMaterial;
}
}
