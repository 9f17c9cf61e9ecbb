/*
 * Converts a MerchantPlanStatus to and from a JSON object holding a boolean "isRegister" and two
 * nested objects, "merchantsPlanInfo" and "merchantsPlanShopInfo". Conversion of the nested
 * objects goes to adapters looked up from JsonParser2 by class. Reading starts from defaults and
 * parses each known field in its own try block, so a bad value is logged through JsonErrorLogger
 * and skipped. Unknown keys are skipped. Both read(reader) and readNullable pass to read(reader,
 * isNullable); the flag matters only when the whole object fails to parse.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.marketing;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.promotion.model.MerchantPlanStatus;
import app.promotion.model.PlanInfo;
import app.promotion.model.PlanShopInfo;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class ActivityDetailEntity_TypeAdapter extends NullableTypeAdapter<MerchantPlanStatus> {
    private static final String TAG = "ActivityDetailEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public MerchantPlanStatus readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(
            JsonWriter out,
            MerchantPlanStatus value) throws IOException {
        MerchantPlanStatus model = value;
        if (model == null) {
            out.nullValue();

            return;
        }

        out.beginObject();

        // "isRegister" is always written, including the false default.
        out.name("isRegister").value(model.isRegister());

        // Each nested object is written only when non-null, and its fields are produced by the
        // adapter registered for its class.
        if (model.getPlanInfo() != null) {
            out.name("merchantsPlanInfo");
            // A raw TypeAdapter lets the model's value be passed without a generic type check.
            TypeAdapter _listItemAdapter = JsonParser2.getAdapter(PlanInfo.class);
            _listItemAdapter.write(out, model.getPlanInfo());
        }

        if (model.getPlanShopInfo() != null) {
            out.name("merchantsPlanShopInfo");
            TypeAdapter _listItemAdapter = JsonParser2.getAdapter(PlanShopInfo.class);
            _listItemAdapter.write(out, model.getPlanShopInfo());
        }

        out.endObject();
    }

    @Override
    public MerchantPlanStatus read(JsonReader jsonReader, boolean isNullable) throws IOException {
        MerchantPlanStatus model = new MerchantPlanStatus();
        // A missing or null "isRegister" leaves this false.
        model.setRegister(false);
        // The nested defaults come from each adapter's read(null). The same two adapter instances
        // are reused later when the keys are actually present.
        TypeAdapter _simpleFieldAdapter_1 = JsonParser2.getAdapter(PlanInfo.class);
        model.setPlanInfo((PlanInfo) _simpleFieldAdapter_1.read(null));
        TypeAdapter _simpleFieldAdapter_2 = JsonParser2.getAdapter(PlanShopInfo.class);
        model.setPlanShopInfo((PlanShopInfo) _simpleFieldAdapter_2.read(null));
        if (jsonReader != null) {
            // This local only mirrors what is set on the model in each branch below.
            boolean isRegister = false;
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String _fieldName = jsonReader.nextName();
                    switch (_fieldName.hashCode()) {
                        case 1013227586: {
                            if (_fieldName.equals("merchantsPlanInfo")) {
                                try {
                                    JsonToken _jsonToken = jsonReader.peek();
                                    // An explicit null is logged and consumed, keeping the
                                    // read(null) default.
                                    if (_jsonToken == JsonToken.NULL) {
                                        JsonErrorLogger.logError(
                                                "\n" + "JSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityDetailEntity.merchantsPlanInfo\n" + "Expected JSONObject but was JsonToken.NULL");
                                        jsonReader.nextNull();
                                    } else if (_jsonToken == JsonToken.BEGIN_OBJECT) {
                                        // The reader is positioned at BEGIN_OBJECT, so the nested
                                        // adapter consumes the whole sub-object, and its result
                                        // replaces the default.
                                        model.setPlanInfo((PlanInfo) _simpleFieldAdapter_1.read(jsonReader));
                                    } else {
                                        JsonErrorLogger.logError(
                                                "\n" + "JSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityDetailEntity.merchantsPlanInfo\n" + "Expected JSONObject but was " + _jsonToken);
                                        // A non-object value such as a string or array is logged
                                        // and skipped, and the default stays.
                                        jsonReader.skipValue();
                                    }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError(
                                            "\n" + "JSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityDetailEntity.merchantsPlanInfo\n" + e.getMessage());
                                    jsonReader.skipValue();
                                }
                                continue;
                            }
                            break;
                        }
                        case -1483483667: {
                            if (_fieldName.equals("isRegister")) {
                                try {
                                    JsonToken _jsonToken = jsonReader.peek();
                                    // A null here is consumed silently, without logging, unlike
                                    // the nested fields.
                                    if (_jsonToken == JsonToken.NULL) {
                                        jsonReader.nextNull();
                                    } else if (_jsonToken == JsonToken.STRING) {
                                        // Boolean.parseBoolean gives true only for "true" in any
                                        // letter case, so "yes" or "1" as a string becomes false.
                                        isRegister = Boolean.parseBoolean(jsonReader.nextString());
                                        model.setRegister(isRegister);
                                    } else if (_jsonToken == JsonToken.NUMBER){
                                        // A number counts as true when non-zero, for example 2
                                        // gives true and 0 gives false. A fraction like 1.5 makes
                                        // nextInt throw, which is then logged and skipped, leaving
                                        // false.
                                        isRegister = jsonReader.nextInt() != 0;
                                        model.setRegister(isRegister);
                                    }
                                    else {
                                        // All other tokens go to nextBoolean, which throws for
                                        // objects and arrays; the catch below logs and skips them.
                                        isRegister = jsonReader.nextBoolean();
                                        model.setRegister(isRegister);
                                    }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError(
                                            "\n" + "JSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityDetailEntity.isRegister\n" + e.getMessage());
                                    jsonReader.skipValue();
                                }
                                continue;
                            }
                            break;
                        }
                        case 497654360: {
                            if (_fieldName.equals("merchantsPlanShopInfo")) {
                                try {
                                    JsonToken _jsonToken = jsonReader.peek();
                                    if (_jsonToken == JsonToken.NULL) {
                                        JsonErrorLogger.logError(
                                                "\n" + "JSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityDetailEntity.merchantsPlanShopInfo\n" + "Expected JSONObject but was JsonToken.NULL");
                                        jsonReader.nextNull();
                                    } else if (_jsonToken == JsonToken.BEGIN_OBJECT) {
                                        // The shop info is parsed the same way as the plan info
                                        // above, through the second cached adapter.
                                        model.setPlanShopInfo((PlanShopInfo) _simpleFieldAdapter_2.read(jsonReader));
                                    } else {
                                        JsonErrorLogger.logError(
                                                "\n" + "JSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityDetailEntity.merchantsPlanShopInfo\n" + "Expected JSONObject but was " + _jsonToken);
                                        jsonReader.skipValue();
                                    }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError(
                                            "\n" + "JSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityDetailEntity.merchantsPlanShopInfo\n" + e.getMessage());
                                    jsonReader.skipValue();
                                }
                                continue;
                            }
                            break;
                        }
                        default:
                            break;
                    }

                    // Consumes the value of an unknown or hash-colliding name, so the loop stays
                    // aligned on names.
                    jsonReader.skipValue();
                }
                jsonReader.endObject();

            } catch (Exception e) {
                // The nullable path discards the partial model and returns null, while the other
                // path returns what was parsed before the failure.
                if (isNullable) {
                    jsonReader.skipValue();
                    return null;
                } else {
                    jsonReader.skipValue();

                }
            }
        }

        return model;
    }

    @Override
    public MerchantPlanStatus read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
