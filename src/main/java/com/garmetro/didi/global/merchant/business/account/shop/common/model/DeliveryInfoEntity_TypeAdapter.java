/*
 * Converts DeliveryConfigEntity to and from JSON with Gson's streaming JsonWriter and JsonReader,
 * and hands nested objects and list elements to adapters looked up through JsonParser2.getAdapter.
 * write emits keys in a fixed order and leaves out nested objects and lists that are null. All
 * three read entry points go through read(in, isNullable). That method first gives every field a
 * default, then overwrites only the fields that parse, and logs and skips a bad field through
 * JsonErrorLogger so the remaining keys still load. The isNullable flag matters only when the
 * object as a whole cannot be read.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.business.operation.entity.DeliverySettingEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.HelpInfoEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.PriceAdjustEntity;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class DeliveryInfoEntity_TypeAdapter extends NullableTypeAdapter<DeliveryConfigEntity> {
    private static final String TAG = "DeliveryInfoEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override // com.google.gson.TypeAdapter
    public void write(JsonWriter out, DeliveryConfigEntity value) throws IOException {
        // A null model becomes a JSON null. Reading that back makes beginObject throw, so read
        // returns a default-filled model and readNullable returns null.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Scalar fields are written on every call. The nested objects and lists below are written
        // only when non-null, so on read their keys are absent and the fields keep their defaults.
        out.name("deliveryType").value(value.deliveryType);
        if (value.supportDeliveryTypeList != null) {
            out.name("supportDeliveryTypeList").beginArray();
            // The element adapter is looked up once and reused for every entry in the list.
            TypeAdapter adapter = JsonParser2.getAdapter(ShopNamedTypeInfo.class);
            for (ShopNamedTypeInfo supportType : value.supportDeliveryTypeList) {
                adapter.write(out, supportType);
            }
            out.endArray();
        }
        if (value.priceRule != null) {
            out.name("priceRule");
            JsonParser2.getAdapter(PriceAdjustEntity.class).write(out, value.priceRule);
        }
        if (value.areaGroup != null) {
            out.name("areaGroup").beginArray();
            TypeAdapter adapter2 = JsonParser2.getAdapter(DeliverySettingEntity.class);
            for (DeliverySettingEntity area : value.areaGroup) {
                adapter2.write(out, area);
            }
            out.endArray();
        }
        out.name("mixedDeliveryAvailable").value(value.mixedDeliveryAvailable);
        out.name("enableMixedDelivery").value(value.enableMixedDelivery);
        if (value.businessChannelInfo != null) {
            out.name("businessChannelInfo");
            JsonParser2.getAdapter(ShopChannelInfo.class).write(out, value.businessChannelInfo);
        }
        // A null link goes through JsonWriter.value(String), which writes a JSON null; read maps
        // that back to the empty-string default.
        out.name("selfDeliveryLink").value(value.selfDeliveryLink);
        out.name("enableCopy").value(value.enableCopy);
        out.name("enableSwitchSelf").value(value.enableSwitchSelf);
        if (value.deliveryRemark != null) {
            out.name("deliveryRemark");
            JsonParser2.getAdapter(HelpInfoEntity.class).write(out, value.deliveryRemark);
        }
        out.endObject();
    }

    @Override // com.google.gson.TypeAdapter
    public DeliveryConfigEntity read(JsonReader in) throws IOException {
        return read(in, false);
    }

    @Override // app.json2.NullableTypeAdapter
    public DeliveryConfigEntity readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    @Override // app.json2.NullableTypeAdapter
    public DeliveryConfigEntity read(JsonReader in, boolean isNullable) throws IOException {
        // Defaults are set before any key is read, so absent, null or rejected values leave these
        // values in place.
        DeliveryConfigEntity model = new DeliveryConfigEntity();
        // -1 is what each int field keeps when its key is missing or its value fails to parse; for
        // example, "deliveryType": "abc" leaves -1.
        model.deliveryType = -1;
        // Lists start empty rather than null, so array elements can be appended directly and a
        // missing or null array still yields an empty list.
        model.supportDeliveryTypeList = new ArrayList<>();
        // Adapters are fetched once per read and reused inside the element loops below.
        TypeAdapter adapter_OrderListItemEntity2 = JsonParser2.getAdapter(ShopNamedTypeInfo.class);
        TypeAdapter adapter_PriceAdjustEntity = JsonParser2.getAdapter(PriceAdjustEntity.class);
        // The default nested object is whatever this adapter returns for a null reader. It is
        // replaced only when the JSON holds an object under priceRule.
        model.priceRule = (PriceAdjustEntity) adapter_PriceAdjustEntity.read(null);
        model.areaGroup = new ArrayList<>();
        TypeAdapter adapter_DeliverySettingEntity = JsonParser2.getAdapter(DeliverySettingEntity.class);
        model.mixedDeliveryAvailable = -1;
        model.enableMixedDelivery = -1;
        TypeAdapter adapter_ShopChannelInfo = JsonParser2.getAdapter(ShopChannelInfo.class);
        model.businessChannelInfo = (ShopChannelInfo) adapter_ShopChannelInfo.read(null);
        model.selfDeliveryLink = "";
        model.enableCopy = -1;
        model.enableSwitchSelf = -1;
        TypeAdapter adapter_HelpInfoEntity = JsonParser2.getAdapter(HelpInfoEntity.class);
        model.deliveryRemark = (HelpInfoEntity) adapter_HelpInfoEntity.read(null);
        // With a null reader no parsing happens and the defaults alone are returned, which is the
        // same kind of read(null) call made on other adapters above.
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    // Keys may come in any order; each value must be fully consumed here so the
                    // next nextName call lands on a key.
                    switch (in.nextName()) {
                        case "deliveryType":
                            try {
                                // Gson's nextInt accepts a number or a numeric string, so 3 and
                                // "3" both give 3. A value of 3.5, true or null throws instead.
                                model.deliveryType = in.nextInt();
                                break;
                            } catch (Exception e) {
                                // The failure is logged with the field path, and the default of -1
                                // stays in place.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryInfoEntity.deliveryType\n" + e.getMessage());
                                // Skipping the rejected value keeps the reader positioned for the
                                // next key.
                                in.skipValue();
                                break;
                            }
                        case "supportDeliveryTypeList":
                            try {
                                // The next token is peeked, not consumed, so the right path can be
                                // chosen before anything is read.
                                JsonToken token = in.peek();
                                switch (token) {
                                    case NULL:
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryInfoEntity.supportDeliveryTypeList\nExpected JSONArray but was JsonToken.NULL");
                                        // An explicit null is logged as an error, then consumed,
                                        // and the list stays empty.
                                        in.nextNull();
                                        break;
                                    case BEGIN_ARRAY:
                                        in.beginArray();
                                        while (in.hasNext()) {
                                            try {
                                                // Each parsed element is appended to the default
                                                // list. An element whose read throws is logged and
                                                // skipped, and the loop goes on to the next one, so
                                                // a three-item array with one failing item keeps two
                                                // entries.
                                                model.supportDeliveryTypeList.add((ShopNamedTypeInfo) adapter_OrderListItemEntity2.read(in));
                                            } catch (Exception itemError) {
                                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryInfoEntity.supportDeliveryTypeList\n" + itemError.getMessage());
                                                in.skipValue();
                                            }
                                        }
                                        in.endArray();
                                        break;
                                    default:
                                        // A non-array value such as a string or an object is
                                        // logged and skipped, so the list stays empty.
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryInfoEntity.supportDeliveryTypeList\nExpected JSONArray but was " + token);
                                        in.skipValue();
                                        break;
                                }
                            } catch (Exception e) {
                                // This catches failures outside the per-element handling, such as
                                // in beginArray or endArray.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryInfoEntity.supportDeliveryTypeList\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "priceRule":
                            try {
                                JsonToken token = in.peek();
                                switch (token) {
                                    // A null priceRule is logged and consumed, and the default
                                    // object from the null-reader read is kept.
                                    case NULL:
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryInfoEntity.priceRule\nExpected JSONObject but was JsonToken.NULL");
                                        in.nextNull();
                                        break;
                                    case BEGIN_OBJECT:
                                        // Only an object token reaches the nested adapter, so its
                                        // result replaces the default only for real objects.
                                        model.priceRule = (PriceAdjustEntity) adapter_PriceAdjustEntity.read(in);
                                        break;
                                    default:
                                        // Any other token type is logged and skipped, and the
                                        // default stays.
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryInfoEntity.priceRule\nExpected JSONObject but was " + token);
                                        in.skipValue();
                                        break;
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryInfoEntity.priceRule\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        // Handled like supportDeliveryTypeList: null or a non-array keeps the
                        // empty list, and failing elements are dropped one by one.
                        case "areaGroup":
                            try {
                                JsonToken token = in.peek();
                                switch (token) {
                                    case NULL:
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryInfoEntity.areaGroup\nExpected JSONArray but was JsonToken.NULL");
                                        in.nextNull();
                                        break;
                                    case BEGIN_ARRAY:
                                        in.beginArray();
                                        while (in.hasNext()) {
                                            try {
                                                model.areaGroup.add((DeliverySettingEntity) adapter_DeliverySettingEntity.read(in));
                                            } catch (Exception itemError) {
                                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryInfoEntity.areaGroup\n" + itemError.getMessage());
                                                in.skipValue();
                                            }
                                        }
                                        in.endArray();
                                        break;
                                    default:
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryInfoEntity.areaGroup\nExpected JSONArray but was " + token);
                                        in.skipValue();
                                        break;
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryInfoEntity.areaGroup\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "mixedDeliveryAvailable":
                            try {
                                // Same rule as deliveryType: a numeric value or numeric string is
                                // stored, and anything else leaves -1.
                                model.mixedDeliveryAvailable = in.nextInt();
                                break;
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryInfoEntity.mixedDeliveryAvailable\n" + e.getMessage());
                                in.skipValue();
                                break;
                            }
                        case "enableMixedDelivery":
                            try {
                                // Same int handling; for example, "enableMixedDelivery": "1"
                                // stores 1.
                                model.enableMixedDelivery = in.nextInt();
                                break;
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryInfoEntity.enableMixedDelivery\n" + e.getMessage());
                                in.skipValue();
                                break;
                            }
                        case "businessChannelInfo":
                            try {
                                // Handled like priceRule: only an object token replaces the
                                // default channel info.
                                JsonToken token = in.peek();
                                switch (token) {
                                    case NULL:
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryInfoEntity.businessChannelInfo\nExpected JSONObject but was JsonToken.NULL");
                                        in.nextNull();
                                        break;
                                    case BEGIN_OBJECT:
                                        model.businessChannelInfo = (ShopChannelInfo) adapter_ShopChannelInfo.read(in);
                                        break;
                                    default:
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryInfoEntity.businessChannelInfo\nExpected JSONObject but was " + token);
                                        in.skipValue();
                                        break;
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryInfoEntity.businessChannelInfo\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "selfDeliveryLink":
                            try {
                                // Unlike the object and list fields, a null string is consumed
                                // without logging and leaves the empty-string default.
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                    break;
                                } else {
                                    // nextString also returns numbers as text, so 5 becomes "5".
                                    // An object, array or boolean throws and is logged and
                                    // skipped.
                                    model.selfDeliveryLink = in.nextString();
                                    break;
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryInfoEntity.selfDeliveryLink\n" + e.getMessage());
                                in.skipValue();
                                break;
                            }
                        case "enableCopy":
                            try {
                                // Same int handling as the other flags; a failure leaves -1.
                                model.enableCopy = in.nextInt();
                                break;
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryInfoEntity.enableCopy\n" + e.getMessage());
                                in.skipValue();
                                break;
                            }
                        case "enableSwitchSelf":
                            try {
                                model.enableSwitchSelf = in.nextInt();
                                break;
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryInfoEntity.enableSwitchSelf\n" + e.getMessage());
                                in.skipValue();
                                break;
                            }
                        case "deliveryRemark":
                            try {
                                // Handled like priceRule and businessChannelInfo: null and
                                // non-object tokens keep the default remark.
                                JsonToken token = in.peek();
                                switch (token) {
                                    case NULL:
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryInfoEntity.deliveryRemark\nExpected JSONObject but was JsonToken.NULL");
                                        in.nextNull();
                                        break;
                                    case BEGIN_OBJECT:
                                        model.deliveryRemark = (HelpInfoEntity) adapter_HelpInfoEntity.read(in);
                                        break;
                                    default:
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryInfoEntity.deliveryRemark\nExpected JSONObject but was " + token);
                                        in.skipValue();
                                        break;
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryInfoEntity.deliveryRemark\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        // Unknown keys are skipped without logging, so extra server fields do not
                        // disturb parsing.
                        default:
                            in.skipValue();
                            break;
                    }
                }
                // This is reached only after every key has been consumed, which closes the object
                // and leaves the reader after it.
                in.endObject();
            } catch (Exception e) {
                // unreadable object: skip it, nullable reads yield null
                if (isNullable) {
                    in.skipValue();
                    return null;
                }
                // A non-nullable read still returns the model, holding defaults plus any fields
                // read before the failure. For example, if the input is the JSON string "x",
                // beginObject throws, skipValue consumes it, and an all-default model comes back.
                in.skipValue();
            }
        }
        // The model is never null here; only the nullable failure branch returns null.
        return model;
    }
}
