/*
 * Converts ShopSettingInfoEntity.ProduceTimeEntity to and from a JSON object with the int keys
 * "min", "max" and "default". Reading first sets 3, 30 and 15, then overwrites each value whose
 * key is present and parses as an int. A value that fails is logged and skipped, keeping its
 * default. The values are stored as read, with no check that min, default and max are in order, so
 * {"min":20,"max":10} is kept as given. readNullable returns null if the whole object fails; read
 * returns the object filled so far.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class ShopSettingInfoEntity_ProduceTimeEntity_TypeAdapter extends NullableTypeAdapter<ShopSettingInfoEntity.ProduceTimeEntity> {
    private static final String TAG = "ShopSettingInfoEntity_ProduceTimeEntity_TypeAdapterTAG";
    private StringBuilder builder  = null;

    @Override
    public ShopSettingInfoEntity.ProduceTimeEntity readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    @Override
    public void write(JsonWriter out, ShopSettingInfoEntity.ProduceTimeEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // All three keys are always written, so writing and then reading gives back the same three
        // values.
        out.name("min").value(value.minTime);
        out.name("max").value(value.maxTime);
        out.name("default").value(value.defaultTime);
        out.endObject();
    }

    @Override
    public ShopSettingInfoEntity.ProduceTimeEntity read(JsonReader in, boolean resultShouldBeNull) throws IOException {
        ShopSettingInfoEntity.ProduceTimeEntity entity = new ShopSettingInfoEntity.ProduceTimeEntity();
        // The same values as the field initialisers; they stand for any key that is absent or
        // fails to parse.
        entity.minTime = 3;
        entity.maxTime = 30;
        entity.defaultTime = 15;
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    switch (name) {
                        // Gson's nextInt also accepts "5" or 5.0 and gives 5, while null or 5.5
                        // throws, which is logged and skipped, leaving minTime at 3.
                        case "min": {
                            try {
                                entity.minTime = in.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.ProduceTimeEntity.min\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        case "max": {
                            try {
                                // Same handling as "min"; a failure leaves maxTime at 30.
                                entity.maxTime = in.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.ProduceTimeEntity.max\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        case "default": {
                            try {
                                // Same handling; a failure leaves defaultTime at 15.
                                entity.defaultTime = in.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.ProduceTimeEntity.default\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        default:
                            // Unknown keys are skipped so the reader stays positioned on the next
                            // name.
                            in.skipValue();
                    }
                }
                in.endObject();
            } catch (Exception e) {
                // The flag chooses between null and the object with whatever values were read
                // before the failure.
                if(resultShouldBeNull) {
                    in.skipValue();
                    return null;
                }
                in.skipValue();
            }
        }
        return entity;
    }

    @Override
    public ShopSettingInfoEntity.ProduceTimeEntity read(JsonReader in) throws IOException {
        // false returns the partly filled object on failure.
        return read(in, false);
    }
}
