/*
 * Converts PlanShopInfo to and from a JSON object with one integer key, status. Reading sets
 * status to -1 first, so an absent, null or non-integer status leaves -1, and other keys are
 * skipped. Malformed outer input gives null through readNullable and the -1 default object through
 * read.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.marketing;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.promotion.model.PlanShopInfo;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0,nullable = false)
@Keep

public final class ActivityMerchantsPlanShopInfoEntity_TypeAdapter extends NullableTypeAdapter<PlanShopInfo> {
    private StringBuilder sb;

    private static final String TAG="ActivityMerchantsPlanShopInfoEntity_TypeAdapterTAG";

    @Override
    public PlanShopInfo readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, PlanShopInfo planShopInfo) throws IOException {
        if (planShopInfo == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // int类型处理
        int status = planShopInfo.getStatus();
        // Always written as a number, including the -1 that read uses for a missing value.
        jsonWriter.name("status").value(status);

        jsonWriter.endObject();

    }

    @Override
    public PlanShopInfo read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public PlanShopInfo read(JsonReader reader, boolean nullable) throws IOException{

        PlanShopInfo planShopInfo = new PlanShopInfo();

        int defaultStatus = -1;
        planShopInfo.setStatus(defaultStatus);
        if(reader!=null){
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // Hash pre-check followed by equals; the constant must match the String hash
                    // of status for the key to be recognised.
                    if (name.hashCode() == -892481550 && name.equals("status")){

                                try{
                                    // nextInt rejects null and fractions such as 1.5; the catch
                                    // logs and skips them, keeping -1.
                                    int status = reader.nextInt();
                                planShopInfo.setStatus(status);
                                continue;
                            }     

                            catch (Exception e){
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityMerchantsPlanShopInfoEntity.status"+"\n"+e.getMessage());
                                reader.skipValue();
                                continue;
                            }     
                            } 
                    else {
                        reader.skipValue();
                    }

                }
                reader.endObject();
            }catch (Exception e){
                // For a JSON null input, beginObject throws, skipValue consumes the null, and the
                // result depends on which entry point was used.
                if(nullable)
                {
                    reader.skipValue();
                    return null;

                }else{
                    reader.skipValue();
                }
            }
        }
        return planShopInfo;
}
}
