// Stands in for the merchant backend's shop calls (ShopService): status, hours, delivery, meal time, phone, pictures, staff, settings, popups.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.BackendState.Shop;
import standin.backend.BackendState.Staff;
import standin.backend.MerchantBackend.Failure;

import static standin.backend.MerchantBackend.arr;
import static standin.backend.MerchantBackend.obj;

final class ShopRoutes {
    private static final String[][] CATEGORIES = {{"10", "Restaurants"}, {"11", "Mexican"}, {"12", "Tacos"}, {"20", "Groceries"}};
    private static final String[] BIZ_TEXT = {"", "Open", "Paused", "Closed"};

    private ShopRoutes() {
    }

    static JsonObject shopJson(BackendState s, Shop shop) {
        // status as the shop list reads it: 1 open, 2 suspended, 3 closed; a shop with a status goes through the
        // contract check to its url, the page for its status: the home page, past the check
        int status = shop.bizStatus == BackendState.BIZ_OPEN ? 1 : shop.bizStatus == BackendState.BIZ_SUSPENDED ? 2 : 3;
        return obj("shopId", shop.id, "shopName", shop.name, "logo", shop.logo, "status", status, "url", "/main?skipCheckStatus=true", "role", 1,
                "cityId", shop.cityId, "showBizStatus", shop.bizStatus, "shopOnlineStatus", shop.bizStatus, "pickingMode", shop.pickingMode,
                "isApiConfirm", false, "businessType", 1, "shopIsBanned", 0, "extraStatus", 0, "licenceExpireDoc", "",
                "timeOffsetInfo", obj("timestamp", System.currentTimeMillis() / 1000, "offset", 0),
                "currency", shop.currency, "timezone", shop.timezone, "countryCode", shop.countryCode, "countyId", "",
                "countyGroupId", "", "contractorId", shop.contractorId, "businessChannel", List.of(1));
    }

    static JsonObject onlineStatusJson(Shop shop) {
        return obj("shopId", shop.id, "shopOnlineStatus", shop.bizStatus, "shopOnlineStatusMsgForB", BIZ_TEXT[shop.bizStatus],
                "shopOnlineStatusDescForB", shop.closeReason, "shopOnlineStatusMsgV2", BIZ_TEXT[shop.bizStatus],
                "shopOnlineStatusDescV2", shop.closeReason, "shopBizTimeStr", bizTimeText(shop), "autoOpen", shop.autoSwitch,
                "closeManualFlag", shop.bizStatus == BackendState.BIZ_OPEN ? 0 : 1, "isDisableCloseManual", 0,
                "suspendTime", shop.suspendTime, "firstOnline", 0, "bannedGray", 0, "isSupportAppeal", false);
    }

    static JsonObject openCloseJson(BackendState s, List<Shop> shops) {
        Shop first = shops.get(0);
        List<String> ids = new ArrayList<>();
        for (Shop shop : shops) {
            ids.add(shop.id);
        }
        return obj("shopId", first.id, "shopIds", ids, "bizStatus", first.bizStatus, "onlineStatus", first.bizStatus,
                "suspendTime", first.suspendTime, "popContent", "", "needDoubleCheck", false, "message", "");
    }

    /** Today's hours on the shop's clock as a merchant reads them ("09:00-14:00, 17:00-22:30"), from the weekly hours below. */
    private static String bizTimeText(Shop shop) {
        int today = ZonedDateTime.now(ZoneId.of(shop.timezone)).getDayOfWeek().getValue();
        List<String> shown = new ArrayList<>();
        for (Map.Entry<JsonElement, JsonObject> span : spans(shop)) {
            if (has(span.getKey(), today)) {
                shown.add(span.getValue().get("begin").getAsString() + "-" + span.getValue().get("end").getAsString());
            }
        }
        return String.join(", ", shown);
    }

    /** The weekly hours' spans that have a begin and an end, each with the days (bizDay 1 to 7) that it holds. */
    private static List<Map.Entry<JsonElement, JsonObject>> spans(Shop shop) {
        List<Map.Entry<JsonElement, JsonObject>> all = new ArrayList<>();
        if (shop.bizDayTime == null || !shop.bizDayTime.isJsonArray()) {
            return all;
        }
        for (JsonElement item : shop.bizDayTime.getAsJsonArray()) {
            JsonElement days = item.isJsonObject() ? item.getAsJsonObject().get("bizDay") : null;
            JsonElement times = item.isJsonObject() ? item.getAsJsonObject().get("bizTime") : null;
            if (days instanceof JsonArray && times instanceof JsonArray) {
                for (JsonElement span : times.getAsJsonArray()) {
                    JsonObject t = span.getAsJsonObject();
                    if (t.has("begin") && t.has("end")) {
                        all.add(Map.entry(days, t));
                    }
                }
            }
        }
        return all;
    }

    /**
     * Whether the shop's clock (its time zone) is now within its weekly hours as the hours page stores them: bizDay 1
     * (Monday) to 7 (Sunday), each bizTime "HH:mm" from begin to end, an end not after its begin on the next day.
     */
    private static boolean inBizTime(Shop shop) {
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of(shop.timezone));
        int today = now.getDayOfWeek().getValue();
        int yesterday = today == 1 ? 7 : today - 1;
        int minute = now.getHour() * 60 + now.getMinute();
        for (Map.Entry<JsonElement, JsonObject> span : spans(shop)) {
            JsonElement days = span.getKey();
            int begin = minutes(span.getValue().get("begin").getAsString());
            int end = minutes(span.getValue().get("end").getAsString());
            boolean open = end > begin ? has(days, today) && begin <= minute && minute < end
                    : has(days, today) && begin <= minute || has(days, yesterday) && minute < end;
            if (open) {
                return true;
            }
        }
        return false;
    }

    private static boolean has(JsonElement days, int day) {
        for (JsonElement d : days.getAsJsonArray()) {
            if (d.getAsInt() == day) {
                return true;
            }
        }
        return false;
    }

    private static int minutes(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }

    private static JsonObject phonesJson(Shop shop) {
        return obj("shopPhone", shop.phones);
    }

    private static JsonArray areasJson(Shop shop) {
        JsonArray areas = new JsonArray();
        for (Map.Entry<String, JsonObject> e : shop.deliveryAreas.entrySet()) {
            JsonObject a = e.getValue().deepCopy();
            a.add("areaIdList", arr(List.of(e.getKey())));
            areas.add(a);
        }
        return areas;
    }

    private static JsonObject category(String id) {
        for (String[] c : CATEGORIES) {
            if (c[0].equals(id)) {
                return obj("id", c[0], "name", c[1], "index", 0, "selected", true);
            }
        }
        return null;
    }

    private static JsonObject settingInfo(BackendState s, Shop shop) {
        JsonObject produce = obj("avgProduceTime", shop.avgProduceTime, "peakProduceTime", new JsonArray());
        JsonObject delivery = obj("deliveryType", shop.deliveryType, "areaGroup", areasJson(shop),
                "mixedDeliveryAvailable", 1, "enableMixedDelivery", shop.mixedDelivery, "selfDeliveryLink", "",
                "enableCopy", 0, "enableSwitchSelf", 1);
        JsonObject info = obj("name", shop.name, "logo", shop.logo, "address", shop.address, "headImg", shop.headImg,
                "frontPhoto", shop.pictures.getOrDefault("frontPhoto", ""), "shopSurroundings", shop.pictures.getOrDefault("shopSurroundings", ""),
                "shopEntrance", shop.pictures.getOrDefault("shopEntrance", ""), "addrDesc", shop.addressDesc, "taxPics", new JsonArray(),
                "taxId", "", "canUpdateHeadImg", 1, "headImgInfo", shop.headImg.isEmpty() ? null : headJson(shop));
        return obj("contactInfo", obj("shopPhone", shop.phones, "whatsApp", new JsonArray()),
                "pickup", obj("shopIsPickup", shop.settings.getOrDefault("pickup", 0), "isShowPickup", 1, "contractorIsPickup", 1),
                "deliverType", shop.deliveryType, "supDiverType", obj("1", "Platform delivery", "2", "Self delivery"),
                "bizDayTimeInfo", bizTime(shop), "deliveryInfo", List.of(delivery),
                "orderRemarkSwitch", shop.orderRemarkSwitch, "avgProduceTime", shop.avgProduceTime, "produceTimeConf", produce,
                "bizPromisedMealInfo", obj("isShowRecMeal", shop.recommendMeal),
                "multiPeriodsProduceTime", shop.multiPeriodsProduceTime.isEmpty() ? new JsonArray() : parse(shop.multiPeriodsProduceTime),
                "isShowMultiPeriodsProduceTime", shop.multiPeriods, "mainCategory", category(shop.mainCategoryId),
                "secondCategory", category(shop.secondCategoryId), "thirdCategory", category(shop.thirdCategoryId),
                "areaGroup", areasJson(shop), "shopInfo", info, "priceRule", shop.priceRule.isEmpty() ? null : parse(shop.priceRule),
                "autoSwitch", shop.autoSwitch, "mixedDeliveryAvailable", 1, "enableMixedDelivery", shop.mixedDelivery,
                "bdPhone", "", "min", 5, "max", 120, "default", 15, "shopDoc", shop.documents);
    }

    private static JsonElement parse(String json) {
        try {
            return com.google.gson.JsonParser.parseString(json);
        } catch (RuntimeException e) {
            return new com.google.gson.JsonPrimitive(json);
        }
    }

    private static JsonObject bizTime(Shop shop) {
        return obj("bizDayTime", shop.bizDayTime == null ? new JsonArray() : shop.bizDayTime,
                "bizHolidayTime", shop.bizHolidayTime == null ? new JsonArray() : shop.bizHolidayTime, "notice", "");
    }

    private static List<Shop> shopsOf(BackendState s, MerchantBackend.Request r, String key) throws Failure {
        List<Shop> shops = new ArrayList<>();
        for (String id : r.list(key)) {
            Shop shop = s.shops.get(id);
            if (shop == null) {
                throw new Failure(MerchantBackend.ERRNO_NO_SHOP, "unknown shop " + id);
            }
            shops.add(shop);
        }
        if (shops.isEmpty()) {
            shops.add(r.shop());
        }
        return shops;
    }

    private static JsonObject staffJson(BackendState s, Staff u) {
        JsonArray shops = new JsonArray();
        for (String id : u.shopIds) {
            Shop shop = s.shops.get(id);
            if (shop != null) {
                shops.add(obj("shopId", id, "shopName", shop.name));
            }
        }
        return obj("userId", u.userId, "role", u.role, "name", u.name, "phone", u.phone, "callingCode", u.callingCode,
                "email", u.email, "shops", shops, "cityList", new JsonArray(), "brandList", new JsonArray(),
                "actions", obj("edit", true));
    }

    private static Staff fillStaff(BackendState s, MerchantBackend.Request r, Staff u) throws Failure {
        u.contractorId = r.str("contractorId", u.contractorId);
        u.name = r.str("name", u.name);
        u.phone = r.str("shopUserPhone", u.phone);
        u.email = r.str("shopUserEmail", u.email);
        u.callingCode = r.str("callingCode", u.callingCode);
        u.role = r.integer("role", u.role);
        List<String> ids = r.list("shopIdList");
        if (!ids.isEmpty()) {
            for (String id : ids) {
                if (!s.shops.containsKey(id)) {
                    throw new Failure(MerchantBackend.ERRNO_NO_SHOP, "unknown shop " + id);
                }
            }
            u.shopIds.clear();
            u.shopIds.addAll(ids);
        }
        return u;
    }

    private static JsonObject image(BackendState s, Shop shop, int type, String url, int source) {
        String id = String.valueOf(s.ids.incrementAndGet());
        JsonObject img = obj("id", Integer.parseInt(id), "type", type, "imageName", url.substring(url.lastIndexOf('/') + 1),
                "downloadUrl", url, "status", 1, "sortIndex", shop.images.size(), "source", source);
        shop.images.put(id, img);
        return img;
    }

    /** The gallery's status for all pictures; any other is a review state (0 under review, 1 approved, 2 failed). */
    private static final int ALL_STATUS = 99;

    private static List<JsonObject> imagesOf(Shop shop, int type, int status) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject img : shop.images.values()) {
            if ((type <= 0 || img.get("type").getAsInt() == type) && (status == ALL_STATUS || img.get("status").getAsInt() == status)) {
                list.add(img);
            }
        }
        return list;
    }

    static void register(Map<String, MerchantBackend.Handler> routes, BackendState s) {
        // open, close, suspend
        MerchantBackend.Handler open = r -> {
            List<Shop> shops = shopsOf(s, r, "shopIdList");
            for (Shop shop : shops) {
                shop.bizStatus = BackendState.BIZ_OPEN;
                shop.suspendTime = "";
                shop.closeReason = "";
            }
            return openCloseJson(s, shops);
        };
        routes.put("shop/openV2", open);
        routes.put("shop/closeV2", r -> {
            Shop shop = r.shop();
            shop.bizStatus = r.integer("pauseType", 0) > 0 || !r.str("suspendTime", "").isEmpty()
                    ? BackendState.BIZ_SUSPENDED : BackendState.BIZ_CLOSED;
            shop.suspendTime = r.str("suspendTime", "");
            shop.closeReason = r.str("reasonDesc", "");
            return openCloseJson(s, List.of(shop));
        });
        routes.put("shop/shutV2", r -> {
            Shop shop = r.shop();
            shop.bizStatus = BackendState.BIZ_CLOSED;
            shop.suspendTime = "";
            return openCloseJson(s, List.of(shop));
        });
        routes.put("shop/shop/changeCloseToSuspend", r -> {
            Shop shop = r.shop();
            // the close that the close-confirm popup offered becomes a pause (the app asks it of the open shop)
            if (shop.bizStatus == BackendState.BIZ_SUSPENDED) {
                throw new Failure(MerchantBackend.ERRNO_BAD_STATE, "the shop is already paused");
            }
            shop.bizStatus = BackendState.BIZ_SUSPENDED;
            return onlineStatusJson(shop);
        });
        routes.put("shop/shoponline/closeManual", r -> {
            Shop shop = r.shop();
            shop.bizStatus = BackendState.BIZ_CLOSED;
            shop.closeReason = r.str("reason", "");
            shop.suspendTime = r.str("reopenDate", "");
            return new JsonObject();
        });
        routes.put("shop/shopOnlineStatus", r -> {
            Shop shop = r.shop();
            if (r.str("shopOnlineStatus") != null) {
                int status = r.integer("shopOnlineStatus", shop.bizStatus);
                if (status < 1 || status > 3) {
                    throw new Failure(MerchantBackend.ERRNO_BAD_PARAM, "bad shopOnlineStatus " + status);
                }
                shop.bizStatus = status;
            }
            return onlineStatusJson(shop);
        });
        routes.put("shop/query/checkShopsOnline", r -> {
            List<String> offline = new ArrayList<>();
            for (Shop shop : shopsOf(s, r, "shopIdList")) {
                if (shop.bizStatus != BackendState.BIZ_OPEN) {
                    offline.add(shop.id);
                }
            }
            return obj("isAllOnline", offline.isEmpty() ? 1 : 0, "offLineShopIdList", offline);
        });
        routes.put("shop/closePreposeCheck", r -> {
            int ongoing = 0;
            for (BackendState.Order o : s.ordersOf(r.shop().id)) {
                ongoing += o.state == BackendState.OrderState.NEW || o.state.ongoing() ? 1 : 0;
            }
            return obj("isConfirm", ongoing > 0 ? 1 : 0, "msg", ongoing > 0 ? ongoing + " orders are still in progress" : "");
        });
        routes.put("shop/shop/suspensionReasonList", r -> obj("reasonList", List.of(
                obj("reasonDesc", "Too many orders", "reasonDescUIKey", "busy"), obj("reasonDesc", "Out of stock", "reasonDescUIKey", "stock"),
                obj("reasonDesc", "Other", "reasonDescUIKey", "other"))));
        // hours
        routes.put("shop/query/bizDayTime", r -> bizTime(r.shop()));
        routes.put("shop/setting/bizDayTime", r -> {
            Shop shop = r.shop();
            JsonElement days = r.json("bizDayTime");
            if (days == null) {
                throw new Failure(MerchantBackend.ERRNO_BAD_PARAM, "bizDayTime is required");
            }
            shop.bizDayTime = days;
            if (r.str("bizHolidayTime") != null) {
                shop.bizHolidayTime = r.json("bizHolidayTime");
            }
            shop.autoSwitch = r.integer("autoSwitch", shop.autoSwitch);
            return bizTime(shop);
        });
        routes.put("shop/setting/bizHolidayTime", r -> {
            Shop shop = r.shop();
            JsonArray kept = new JsonArray();
            String batchId = r.need("batchId");
            if (shop.bizHolidayTime != null && shop.bizHolidayTime.isJsonArray()) {
                for (JsonElement e : shop.bizHolidayTime.getAsJsonArray()) {
                    if (!(e.isJsonObject() && e.getAsJsonObject().has("batchId")
                            && batchId.equals(e.getAsJsonObject().get("batchId").getAsString()))) {
                        kept.add(e);
                    }
                }
            }
            shop.bizHolidayTime = kept;
            return obj("bizHolidayTime", kept);
        });
        routes.put("shop/query/showPopupAutoSwitchInfo", r -> obj("isShowPopupAutoSwitch", r.shop().autoSwitch == 0 ? 1 : 0));
        // asked only while the shop has no hours: its reminder's words (positive opens the hours page, negative closes it)
        routes.put("common/popup/businessdurationmsg", r -> obj("needPopup", r.shop().bizDayTime == null, "title", "Business hours",
                "content", "Your shop has no business hours yet. Set them so that customers can order.",
                "positive", "OK", "negative", "Later"));
        routes.put("shop/sys/confirmBizTimeAndPhone", r -> {
            r.shop().settings.put("bizTimeAndPhoneConfirmed", 1);
            return new JsonObject();
        });
        // delivery
        routes.put("shop/delivery/addDeliveryAreaV2", r -> {
            Shop shop = r.shop();
            shop.deliveryAreas.put(s.newId(""), area(r));
            return obj("areaGroup", areasJson(shop));
        });
        routes.put("shop/delivery/updateDeliveryV2", r -> {
            Shop shop = r.shop();
            List<String> ids = r.list("areaIdList");
            for (String id : ids) {
                if (!shop.deliveryAreas.containsKey(id)) {
                    throw new Failure(MerchantBackend.ERRNO_NOT_FOUND, "unknown delivery area " + id);
                }
                shop.deliveryAreas.put(id, area(r));
            }
            return obj("areaGroup", areasJson(shop));
        });
        routes.put("shop/delivery/deleteDeliveryAreaV2", r -> {
            Shop shop = r.shop();
            for (String id : r.list("areaIdList")) {
                if (shop.deliveryAreas.remove(id) == null) {
                    throw new Failure(MerchantBackend.ERRNO_NOT_FOUND, "unknown delivery area " + id);
                }
            }
            return obj("areaGroup", areasJson(shop));
        });
        routes.put("shop/delivery/updateDeliveryTime", r -> {
            r.shop().deliveryEnableTime = r.str("enableTime", "");
            return new JsonObject();
        });
        routes.put("shop/delivery/toggleMixedDelivery", r -> {
            r.shop().mixedDelivery = r.integer("enable", 0);
            return new JsonObject();
        });
        routes.put("shop/setting/updateDeliveryType", r -> {
            r.shop().deliveryType = r.integer("deliveryType", 1);
            return new JsonObject();
        });
        routes.put("shop/delivery/setDeliveryPriceRule", r -> {
            r.shop().priceRule = r.str("priceRule", "");
            return new JsonObject();
        });
        // meal time
        routes.put("shop/setting/avgProduceTime", r -> {
            Shop shop = r.shop();
            int seconds = r.integer("avgProduceTime", shop.avgProduceTime);
            if (seconds < 5 * 60 || seconds > 120 * 60) {
                throw new Failure(MerchantBackend.ERRNO_BAD_PARAM, "avgProduceTime must be 5 to 120 minutes, in seconds");
            }
            shop.avgProduceTime = seconds;
            shop.multiPeriodsProduceTime = r.str("multiPeriodsProduceTime", shop.multiPeriodsProduceTime);
            return new JsonObject();
        });
        routes.put("shop/query/getRecommendMeal", r -> obj("avgProduceTime", r.shop().avgProduceTime, "peakProduceTime", new JsonArray()));
        routes.put("shop/shop/isShowProduceTimeRemind", r -> obj("isShow", r.shop().avgProduceTime > 45 * 60 ? 1 : 0,
                "avgProduceTime", r.shop().avgProduceTime));
        // phone, settings
        routes.put("shop/query/shopPhone", r -> phonesJson(r.shop()));
        routes.put("shop/setting/shopPhone", r -> {
            // shopPhone: the shop's whole phone list as JSON ([{phone, callingCode, type}]), which replaces the one kept
            Shop shop = r.shop();
            JsonElement list = r.json("shopPhone");
            if (list == null || !list.isJsonArray()) {
                throw new Failure(MerchantBackend.ERRNO_BAD_PARAM, "invalid phone list " + r.str("shopPhone"));
            }
            List<JsonObject> phones = new ArrayList<>();
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                String phone = p.has("phone") ? p.get("phone").getAsString() : "";
                if (!phone.replaceAll("[ +()-]", "").matches("\\d{6,15}")) {
                    throw new Failure(MerchantBackend.ERRNO_BAD_PARAM, "invalid phone " + phone);
                }
                phones.add(obj("type", p.has("type") ? p.get("type").getAsInt() : 1,
                        "callingCode", p.has("callingCode") ? p.get("callingCode").getAsString() : "52", "phone", phone));
            }
            shop.phones.clear();
            shop.phones.addAll(phones);
            return phonesJson(shop);
        });
        routes.put("shop/setting/orderRemarkSwitch", r -> {
            r.shop().orderRemarkSwitch = r.integer("orderRemarkSwitch", 1);
            return new JsonObject();
        });
        routes.put("shop/query/settingInfo", r -> settingInfo(s, r.shop()));
        routes.put("shop/query/base", r -> {
            Shop shop = r.shop();
            return obj("shopId", shop.id, "bizStatus", shop.bizStatus, "shopStatus", 1, "contractorId", shop.contractorId,
                    "lat", shop.lat, "lng", shop.lng, "shopName", shop.name, "logoImg", shop.logo, "address", shop.address,
                    "contact", shop.phones.isEmpty() ? "" : shop.phones.get(0).get("phone").getAsString(),
                    "avgProduceTime", shop.avgProduceTime, "shopPics", new ArrayList<>(shop.pictures.values()), "desc", shop.addressDesc);
        });
        routes.put("common/shop/conf", r -> obj("shopId", r.shop().id, "currency", r.shop().currency,
                "countryCode", r.shop().countryCode, "timezone", r.shop().timezone));
        routes.put("shop/sys/settinginfo", r -> sysSetting(r.shop()));
        routes.put("shop/sys/autoConfirmMode", r -> {
            Shop shop = r.shop();
            shop.autoConfirmMode = r.integer("autoConfirmMode", shop.autoConfirmMode);
            return sysSetting(shop);
        });
        routes.put("shop/sys/setting", r -> {
            r.shop().settings.put("isOpenIm", r.integer("isOpenIm", 1));
            return sysSetting(r.shop());
        });
        routes.put("shop/sys/subscriptionSetting", r -> {
            r.shop().settings.put("subscription" + r.integer("subscriptionType", 0), r.integer("actionType", 0));
            return sysSetting(r.shop());
        });
        routes.put("shop/setShopMultiOperationSwitch", r -> {
            r.shop().settings.put("multiOperationSwitch", r.integer("status", 0));
            return new JsonObject();
        });
        routes.put("shop/query/ttsConf", r -> tts(r.shop()));
        routes.put("shop/setting/ttsConf", r -> {
            Shop shop = r.shop();
            for (String k : TTS_KEYS) {
                if (r.str(k) != null) {
                    shop.tts.put(k, r.integer(k, 1));
                }
            }
            return tts(shop);
        });
        routes.put("shop/setting/toggleBetaMode", r -> {
            r.shop().settings.put("isBETAMode", r.integer("mode", 0));
            return new JsonObject();
        });
        routes.put("shop/setting/logout", r -> {
            r.shop();
            return new JsonObject();
        });
        // store info, categories, address
        routes.put("shop/query/categoriesList", r -> obj("categories", categoriesList()));
        routes.put("shop/query/categories", r -> {
            // a level the shop has not chosen is an empty category (the app reads each level's id)
            Shop shop = r.shop();
            JsonObject none = obj("id", "", "name", "");
            return obj("mainCategory", shop.mainCategoryId.isEmpty() ? none : category(shop.mainCategoryId),
                    "secondCategory", shop.secondCategoryId.isEmpty() ? none : category(shop.secondCategoryId),
                    "thirdCategory", shop.thirdCategoryId.isEmpty() ? none : category(shop.thirdCategoryId), "list", categoriesList());
        });
        routes.put("shop/setting/categories", r -> {
            Shop shop = r.shop();
            for (String k : new String[]{"mainCategoryId", "secondCategoryId", "thirdCategoryId"}) {
                String id = r.str(k);
                if (id == null) {
                    continue;
                }
                if (category(id) == null) {
                    throw new Failure(MerchantBackend.ERRNO_NOT_FOUND, "unknown category " + id);
                }
                if (k.startsWith("main")) {
                    shop.mainCategoryId = id;
                } else if (k.startsWith("second")) {
                    shop.secondCategoryId = id;
                } else {
                    shop.thirdCategoryId = id;
                }
            }
            return new JsonObject();
        });
        routes.put("shop/setting/addressDesc", r -> {
            r.shop().addressDesc = r.str("addrDesc", "");
            return new JsonObject();
        });
        routes.put("shop/setting/innermalladdressdesc", r -> {
            r.shop().innerMallDesc = r.str("innerMallDesc", "");
            return new JsonObject();
        });
        routes.put("shop/query/getAddrsSug", r -> {
            String q = r.str("query", "").toLowerCase();
            JsonArray list = new JsonArray();
            for (Shop shop : s.shops.values()) {
                if (shop.address.toLowerCase().contains(q)) {
                    list.add(obj("addressAll", shop.address, "displayname", shop.name, "distance", "0 m"));
                }
            }
            return obj("addrsList", list);
        });
        routes.put("shop/setting/logoImg", r -> {
            r.shop().logo = r.need("logoImg");
            return new JsonObject();
        });
        routes.put("shop/setting/deleteLogoImg", r -> {
            r.shop().logo = "";
            return new JsonObject();
        });
        routes.put("shop/setting/headImg", r -> {
            r.shop().headImg = r.need("headImg");
            return new JsonObject();
        });
        routes.put("shop/setting/submitHeadImg", r -> {
            Shop shop = r.shop();
            shop.headImg = r.need("imgUrl");
            return headJson(shop);
        });
        routes.put("common/image/headImgUploadWithAIEnhance", r -> {
            Shop shop = r.shop();
            String url = r.str("img_second_source_url", r.str("img_third_source_url", ""));
            if (url.isEmpty()) {
                throw new Failure(MerchantBackend.ERRNO_BAD_PARAM, "an image url is required");
            }
            shop.headImg = url;
            return headJson(shop);
        });
        routes.put("shop/setting/shopPic", r -> {
            Shop shop = r.shop();
            for (String k : new String[]{"frontPhoto", "shopSurroundings", "shopEntrance"}) {
                if (r.str(k) != null) {
                    shop.pictures.put(k, r.str(k));
                }
            }
            return new JsonObject();
        });
        routes.put("shop/rtbo/riskMaterialSubmit", r -> {
            Shop shop = r.shop();
            shop.settings.put("cnpjImgUrl", r.need("cnpjImgUrl"));
            shop.settings.put("cpfImgUrl", r.str("cpfImgUrl", ""));
            return new JsonObject();
        });
        // pictures
        routes.put("common/image/shopImg", r -> {
            List<JsonObject> list = imagesOf(r.shop(), r.integer("type", 0), ALL_STATUS);
            return obj("list", list, "total", list.size());
        });
        routes.put("common/image/submitShopImg", r -> {
            Shop shop = r.shop();
            List<JsonObject> added = new ArrayList<>();
            for (String url : r.list("imgList")) {
                added.add(image(s, shop, r.integer("type", 1), url.startsWith("{") ? parse(url).getAsJsonObject().get("imgUrl").getAsString() : url,
                        r.integer("source", 0)));
            }
            return obj("list", added);
        });
        routes.put("common/image/delete", r -> {
            Shop shop = r.shop();
            for (String id : r.list("imgIds")) {
                if (shop.images.remove(id) == null) {
                    throw new Failure(MerchantBackend.ERRNO_NOT_FOUND, "unknown image " + id);
                }
            }
            return new JsonObject();
        });
        routes.put("common/image/countImg", r -> {
            JsonObject counts = new JsonObject();
            for (int type = 1; type <= 4; type++) {
                counts.addProperty(String.valueOf(type), imagesOf(r.shop(), type, ALL_STATUS).size());
            }
            return counts;
        });
        routes.put("common/image/imgGallery", r -> {
            List<JsonObject> all = imagesOf(r.shop(), r.integer("type", 0), r.integer("status", ALL_STATUS));
            int size = Math.max(1, r.integer("pageSize", 20));
            int from = Math.min(all.size(), (Math.max(1, r.integer("page", 1)) - 1) * size);
            return obj("list", all.subList(from, Math.min(all.size(), from + size)), "total", all.size());
        });
        routes.put("common/image/config", r -> obj("tipsNum", 0, "url", "https://merchant-portal.example/photo-guide?type=" + r.integer("type", 0), "list", new JsonArray(), "type", r.integer("type", 0)));
        // staff
        routes.put("auth/shop/getAllShopUsers", r -> {
            String keywords = r.str("keywords", "").toLowerCase();
            int role = r.integer("role", 0);
            List<JsonObject> users = new ArrayList<>();
            for (Staff u : s.staff.values()) {
                if ((r.str("contractorId") == null || r.str("contractorId").equals(u.contractorId)) && (role <= 0 || u.role == role)
                        && (u.name.toLowerCase().contains(keywords) || u.phone.contains(keywords))) {
                    users.add(staffJson(s, u));
                }
            }
            return obj("allCount", users.size(), "users", users, "isHitGray", false);
        });
        routes.put("auth/shop/addUser", r -> {
            String phone = r.str("shopUserPhone", "");
            String email = r.str("shopUserEmail", "");
            if (phone.isEmpty() && email.isEmpty()) {
                throw new Failure(MerchantBackend.ERRNO_BAD_PARAM, "a phone or an e-mail is required");
            }
            for (Staff u : s.staff.values()) {
                if (!phone.isEmpty() && phone.equals(u.phone)) {
                    throw new Failure(MerchantBackend.ERRNO_BAD_STATE, "this phone already belongs to a staff member");
                }
            }
            Staff u = new Staff();
            u.userId = s.newId("7");
            u.name = "";
            u.phone = "";
            fillStaff(s, r, u);
            s.staff.put(u.userId, u);
            return staffJson(s, u);
        });
        routes.put("auth/shop/updateUser", r -> {
            Staff u = s.staff.get(r.str("shopUserId", ""));
            if (u == null) {
                throw new Failure(MerchantBackend.ERRNO_NOT_FOUND, "unknown staff member " + r.str("shopUserId"));
            }
            return staffJson(s, fillStaff(s, r, u));
        });
        routes.put("auth/shop/delUser", r -> {
            if (s.staff.remove(r.str("shopUserId", "")) == null) {
                throw new Failure(MerchantBackend.ERRNO_NOT_FOUND, "unknown staff member " + r.str("shopUserId"));
            }
            return new JsonObject();
        });
        routes.put("auth/shop/userOperationShopList", r -> {
            JsonArray list = new JsonArray();
            BackendState.Contractor c = s.contractors.get(r.str("contractorId", ""));
            for (Shop shop : s.shops.values()) {
                if (c == null || c.shopIds.contains(shop.id)) {
                    list.add(obj("shopId", shop.id, "shopName", shop.name));
                }
            }
            return list;
        });
        routes.put("auth/shop/getUserAction", r -> obj("cityList", new JsonArray(), "brandList", new JsonArray(),
                "authRoles", List.of(obj("roleId", 1, "name", "Owner"), obj("roleId", 2, "name", "Manager"), obj("roleId", 3, "name", "Staff")),
                "actions", obj("create", true)));
        routes.put("passport/getCountryList", r -> List.of(
                obj("area", "Mexico", "calling_code", "52", "country_id", "52", "name", "Mexico", "sort_key", "M"),
                obj("area", "Brazil", "calling_code", "55", "country_id", "55", "name", "Brazil", "sort_key", "B")));
        // several shops
        routes.put("shop/getShopListForMultiOperation", r -> {
            List<JsonObject> contractors = new ArrayList<>();
            for (BackendState.Contractor c : s.contractors.values()) {
                contractors.add(obj("contractorId", c.id, "contractorName", c.name, "logo", "", "status", 1, "url", "",
                        "shops", multiList(s, c.shopIds)));
            }
            return obj("contractors", contractors, "shopInfo", multiList(s, List.of(r.shop().id)).get(0));
        });
        routes.put("shop/shop/getSelectedShopListForMultiOperation", r -> obj("shopIdList", selected(s)));
        routes.put("shop/shop/saveSelectedShopListForMultiOperation", r -> {
            List<String> ids = r.list("shopIdList");
            for (String id : ids) {
                if (!s.shops.containsKey(id)) {
                    throw new Failure(MerchantBackend.ERRNO_NO_SHOP, "unknown shop " + id);
                }
            }
            s.marks.put("multiSelected", String.join(",", ids));
            return obj("shopIdList", ids);
        });
        // open check, contracts, legal, popups
        routes.put("shop/index/opencheck", r -> {
            Shop shop = r.shop();
            List<JsonObject> checks = new ArrayList<>();
            checks.add(obj("key", "bizTime", "text", "Business hours", "button", "Set", "link", "/businessHour",
                    "type", shop.bizDayTime == null ? 0 : 1));
            checks.add(obj("key", "shopPhone", "text", "Shop phone", "button", "Set", "link", "/phoneManager",
                    "type", shop.phones.isEmpty() ? 0 : 1));
            checks.add(obj("key", "menuTask", "text", "Menu", "button", "Set", "link", "", "type", hasDish(s, shop) ? 1 : 0));
            // type 1: the item is done; checkResult 1 once all are
            int result = 1;
            for (JsonObject c : checks) {
                result &= c.get("type").getAsInt();
            }
            return obj("title", "Open check", "bdPhone", "", "isShowNotice", 0, "checkResult", result, "checkList", checks,
                    "suggestProduceTime", shop.avgProduceTime, "toWebManager", false);
        });
        routes.put("shop/openConfirm", r -> {
            Shop shop = r.shop();
            boolean inHours = shop.bizDayTime == null || inBizTime(shop);
            return obj("tips", inHours ? "" : "Open now, outside business hours?", "sureText", "Open",
                    "cancelText", "Cancel", "inBizTime", inHours ? 1 : 0);
        });
        routes.put("shop/isneedsignpad", r -> {
            boolean signed = true;
            for (String id : r.list("uniqueIds")) {
                signed &= s.marks.containsKey("signpad:" + id);
            }
            return obj("code", signed ? 0 : 1, "msg", signed ? "" : "This device has to be signed", "url", "");
        });
        routes.put("shop/signpad", r -> {
            s.marks.put("signpad:" + r.str("deviceId", ""), "1");
            return new JsonObject();
        });
        routes.put("shop/getPopupContractInfo", r -> contract(s, r));
        routes.put("shop/getPopupBusinessRecord", r -> contract(s, r));
        routes.put("shop/confirmContract", r -> {
            s.marks.put("contract:" + r.need("contractorId"), "signed");
            return contract(s, r);
        });
        routes.put("shop/popupBusinessRecordSign", r -> {
            s.marks.put("record:" + r.need("contractBusinessRecordId"), "signed");
            return new JsonObject();
        });
        routes.put("shop/shop/getPopupAgreementsContractInfo", r -> obj("isPopup", s.marks.containsKey("agreements") ? 0 : 1, "content",
                obj("tipInfo", obj("updateTip", "Our agreements were updated", "contentTip", "Please accept them within 7 days"), "days", "7",
                        "contractBody", java.util.Collections.singletonList(obj("id", "agr-1", "title", "Merchant terms of service")))));
        routes.put("shop/shop/popupAgreementsContractNotify", r -> {
            s.marks.put("agreements", String.valueOf(r.integer("action", 0)));
            return new JsonObject();
        });
        routes.put("common/legal/getLegalNotice", r -> obj("isShow", !s.marks.containsKey("law"), "lawId", 1, "lawVersion", "1",
                "title", "Terms", "content", "", "countryCode", r.str("countryCode", "")));
        routes.put("common/legal/setLegalNotice", r -> {
            s.marks.put("law", r.integer("lawId", 0) + ":" + r.str("lawVersion", ""));
            return new JsonObject();
        });
        for (String path : new String[]{"shop/shop/submitOnlinePopUpInformation", "shop/shop/onlinePopUpConfirm",
                "shop/shop/commonPopupConfirm", "shop/shop/batchonlineconfirm", "shop/shop/betaMessageCheck",
                "shop/shop/submitBatchOnlinePopUpInformation", "shop/shop/openForBusinessConfirm",
                "shop/shoponline/clearFirstOrderTimeoutFlag"}) {
            String key = path.substring(path.lastIndexOf('/') + 1);
            routes.put(path, r -> {
                s.marks.put(key, r.str("popupType", r.str("msgType", r.str("actionType", r.str("operateType", "1")))));
                return new JsonObject();
            });
        }
        routes.put("shop/shop/getHolidayReminder", r -> obj("isConsumed", s.marks.containsKey("commonPopupConfirm") ? 1 : 0,
                "isHitGrayConfig", 0, "popupList", new JsonArray(), "toastContent", ""));
        routes.put("shop/popUpBetaMessage", r -> obj("popUp", s.marks.containsKey("betaMessageCheck") ? 0 : 1));
        routes.put("shop/shop/closeConfirmPopupBody", r -> {
            // closing an open shop: option 0 closes it until opened by hand, option 1 pauses it to its next business hours
            Shop shop = r.shop();
            return obj("shopId", shop.id, "showCloseConfirm", shop.bizStatus == BackendState.BIZ_OPEN, "title", "Close the shop?",
                    "tips", "It can reopen by itself at its next business hours", "countdown", 10,
                    "options", List.of(obj("value", 0, "option", "Close until I open it"), obj("value", 1, "option", "Reopen at business hours")),
                    "timestamp", System.currentTimeMillis() / 1000);
        });
        routes.put("merchant/growth/showEntryIcon", r -> obj("list", new JsonArray()));
        routes.put("merchant/growth/cyreVio", r -> obj("remindInfo", null));
        routes.put("Ads/Campaign/getCampaignStatus", r -> obj("newShop", hasDish(s, r.shop()) ? 0 : 1));
        routes.put("gate/fapi/account/accountbank/getAccountBankList", r -> obj("verificationStatus", 1,
                "verificationTs", System.currentTimeMillis() / 1000));
    }

    private static final String[] TTS_KEYS = {"newOrder", "orderCancel", "urgeOrder", "other", "deliverETA", "riderArrived",
            "deviceError", "volumeEnhancement", "onlineReminder", "bizTime", "customerIMReminder", "afterSaleAccumulation"};

    private static JsonObject tts(Shop shop) {
        JsonObject o = new JsonObject();
        for (String k : TTS_KEYS) {
            o.addProperty(k, shop.tts.getOrDefault(k, 1));
        }
        return o;
    }

    private static JsonObject sysSetting(Shop shop) {
        return obj("isOpenIm", shop.settings.getOrDefault("isOpenIm", 1), "orderConfirmMethod", shop.autoConfirmMode,
                "autoConfirmMode", shop.autoConfirmMode, "isReceiveSMS", 0, "multiShopOperationAvailable", 1,
                "multiOperationSwitch", shop.settings.getOrDefault("multiOperationSwitch", 0),
                "isSubscribedEmail", shop.settings.getOrDefault("subscription1", 0), "isShowEmailButton", 1,
                "isSubscribedPush", shop.settings.getOrDefault("subscription2", 1), "isShowSubscribeButton", 1,
                "bAppBackup", 0, "isShowOrderManagerGuide", 0, "isShowCustomerIMReminder", 1);
    }

    private static JsonObject headJson(Shop shop) {
        return obj("auditStatus", 2, "title", "", "headImg", shop.headImg, "redirectUrl", "", "reason", "");
    }

    private static JsonObject area(MerchantBackend.Request r) throws Failure {
        int radius = r.integer("radius", 0);
        if (radius <= 0) {
            throw new Failure(MerchantBackend.ERRNO_BAD_PARAM, "radius must be positive");
        }
        // a range without periods (none sent, or an empty list) is delivered all day
        JsonElement times = r.json("enableTime");
        boolean periods = times != null && times.isJsonArray() && times.getAsJsonArray().size() > 0;
        return obj("radius", radius, "price", r.integer("price", 0), "avgDeliveryEta", r.integer("avgDeliveryEta", 30),
                "enableTimeList", periods ? times : new JsonArray(),
                "isAllday", !periods, "allowEdit", true, "areaChannel", r.integer("areaChannel", 0),
                "areaType", r.integer("areaType", 0));
    }

    private static List<JsonObject> categoriesList() {
        List<JsonObject> list = new ArrayList<>();
        for (String[] c : CATEGORIES) {
            list.add(obj("id", c[0], "name", c[1], "index", list.size(), "selected", false));
        }
        return list;
    }

    private static boolean hasDish(BackendState s, Shop shop) {
        for (BackendState.Dish d : s.dishes.values()) {
            if (d.shopId.equals(shop.id)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> selected(BackendState s) {
        String ids = s.marks.get("multiSelected");
        return ids == null || ids.isEmpty() ? new ArrayList<>() : List.of(ids.split(","));
    }

    private static List<JsonObject> multiList(BackendState s, List<String> only) {
        List<JsonObject> list = new ArrayList<>();
        List<String> selected = selected(s);
        for (Shop shop : s.shops.values()) {
            if (only == null || only.contains(shop.id)) {
                list.add(obj("shopId", shop.id, "shopName", shop.name, "status", shop.bizStatus, "logo", shop.logo, "url", "",
                        "cityId", shop.cityId, "shopIsBanned", 0, "address", shop.address, "addrDesc", shop.addressDesc,
                        "isSelected", selected.contains(shop.id) ? 1 : 0));
            }
        }
        return list;
    }

    private static JsonObject contract(BackendState s, MerchantBackend.Request r) {
        String contractorId = r.str("contractorId", "");
        // signed on the sign page (confirmContract) or confirmed as its business record (popupBusinessRecordSign, the record id being the contractor's)
        boolean signed = s.marks.containsKey("contract:" + contractorId) || s.marks.containsKey("record:" + contractorId);
        // the page's back-confirm dialog says what leaving it means (ShopContractPresenter.showBackConfirmDialog)
        return obj("isPopup", signed ? 0 : 1, "contractBusinessRecordId", contractorId, "content",
                obj("confirmReminders", "Leave without confirming the contract? The shop can't take orders until it is confirmed."));
    }
}
