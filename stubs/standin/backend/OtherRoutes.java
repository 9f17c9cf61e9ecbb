// Stands in for the merchant backend's smaller interfaces (marketing, common config, statistics, feedback, alerts, deep links), its image uploads and the app upgrade check.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.BackendState.Promotion;
import standin.backend.MerchantBackend.Failure;

import static standin.backend.MerchantBackend.obj;

final class OtherRoutes {
    private OtherRoutes() {
    }

    private static JsonObject promotionJson(BackendState s, Promotion p) {
        return obj("actId", p.id, "merchantsPlanId", p.id, "shopId", p.shopId, "name", p.name, "actName", p.name, "title", p.name,
                "actType", 1, "isNew", false, "subsidyType", 0, "status", p.status, "itemIds", p.dishIds, "itemNum", p.dishIds.size());
    }

    private static Promotion promotion(BackendState s, String id) throws Failure {
        Promotion p = id == null ? null : s.promotions.get(id);
        if (p == null) {
            throw new Failure(MerchantBackend.ERRNO_NOT_FOUND, "unknown promotion " + id);
        }
        return p;
    }

    private static JsonObject upload(BackendState s, MerchantBackend.Request r) throws Failure {
        if (r.files.isEmpty()) {
            throw new Failure(MerchantBackend.ERRNO_BAD_PARAM, "no file was sent");
        }
        Map.Entry<String, byte[]> file = r.files.entrySet().iterator().next();
        String name = r.fileNames.get(file.getKey());
        String key = s.newId("img") + (name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        s.files.put(key, file.getValue());
        String url = r.baseUrl() + "/files/" + key;
        return obj("url", url, "key", key, "size", file.getValue().length, "type", r.integer("type", r.integer("imgType", 0)));
    }

    static void register(Map<String, MerchantBackend.Handler> routes, BackendState s) {
        // uploads
        routes.put("common/image/upload", r -> upload(s, r));
        routes.put("common/image/uploadImg", r -> upload(s, r));
        routes.put("common/image/logoImgUpload", r -> upload(s, r));
        routes.put("common/image/headImgUpload", r -> {
            JsonObject up = upload(s, r);
            up.addProperty("headImg", up.get("url").getAsString());
            up.addProperty("auditStatus", 1);
            return up;
        });
        // common config, statistics, feedback, alerts, deep links
        routes.put("common/conf/get", r -> obj("newBusinessHour", true, "isShowSearchOrderInput", true,
                "redNumList", new ArrayList<>(s.redPoints.keySet()), "guidanceList", new JsonArray(),
                "merchantFeedbackUniqueKeyList", List.of("storeManage", "staffManage", "systemSetting", "orderEmpty")));
        routes.put("task/task/getTaskInfo", r -> {
            String key = "task:" + r.need("businessId") + ":" + r.integer("type", 0);
            String[] task = s.marks.getOrDefault(key, "0||0|0").split("\\|", -1);
            return obj("taskId", Long.parseLong(task[0]), "businessId", r.str("businessId"), "businessExt", task[1],
                    "timeRange", List.of(obj("startTime", Long.parseLong(task[2]), "endTime", Long.parseLong(task[3]))));
        });
        routes.put("task/task/setTask", r -> {
            String email = r.need("email");
            for (String one : email.split(",", -1)) {
                if (!one.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw new Failure(MerchantBackend.ERRNO_BAD_PARAM, "invalid e-mail " + one);
                }
            }
            long taskId = r.number("taskId", 0) > 0 ? r.number("taskId", 0) : s.ids.incrementAndGet();
            s.marks.put("task:" + r.need("businessId") + ":" + r.integer("type", 0),
                    taskId + "|" + email + "|" + r.number("startTime", 0) + "|" + r.number("endTime", 0));
            return new JsonObject();
        });
        routes.put("shop/feedback/satisfactionCounter", r -> {
            String key = "feedback:" + r.need("uniqueKey");
            return obj("isShowQuestionnaire", !s.marks.containsKey(key), "count", s.marks.containsKey(key) ? 1 : 0);
        });
        routes.put("shop/feedback/questionnaireConfirm", r -> {
            int score = r.integer("score", 0);
            if (score < 0 || score > 10) {
                throw new Failure(MerchantBackend.ERRNO_BAD_PARAM, "score must be 0 to 10");
            }
            s.marks.put("feedback:" + r.need("uniqueKey"), score + ":" + r.str("content", ""));
            return new JsonObject();
        });
        routes.put("merchant/goodshop/getTdAlert", r -> {
            // a preferred-store result ("isGet|title|desc|action") is told to the shop once
            String alert = s.marks.remove("tdAlert:" + r.str("shopId", ""));
            if (alert == null) {
                return obj("isAlert", false);
            }
            String[] a = alert.split("\\|", -1);
            return obj("isAlert", true, "data", obj("isGet", Integer.parseInt(a[0]), "title", a[1], "desc", a[2],
                    "actionStr", a[3], "url", ""));
        });
        routes.put("adDeepLink/getDeferredDeepLink", r -> {
            // the landing link of the deferred-link code, else of the campaign ('ddl:<code or campaign id>' = link)
            JsonElement request = r.json("request");
            JsonObject link = request != null && request.isJsonObject() ? request.getAsJsonObject() : new JsonObject();
            String landing = s.marks.get("ddl:" + (link.has("ddlCode") ? link.get("ddlCode").getAsString() : ""));
            if (landing == null) {
                landing = s.marks.get("ddl:" + (link.has("cId") ? link.get("cId").getAsString() : ""));
            }
            return obj("isNeedTopBanner", 0, "isForceSkipDefaultIndexCheck", 0, "openfrom", link.has("type") ? link.get("type").getAsString() : "",
                    "isSelfDdl", 0, "landingPageLink", landing == null ? "" : landing);
        });
        // marketing
        routes.put("common/conf/getMarketingConf", r -> obj("marketingList", new JsonArray()));
        MerchantBackend.Handler plans = r -> {
            List<JsonObject> list = new ArrayList<>();
            int notRegistered = 0;
            for (Promotion p : s.promotions.values()) {
                if (p.shopId.equals(r.shop().id)) {
                    list.add(promotionJson(s, p));
                    notRegistered += p.status == 0 ? 1 : 0;
                }
            }
            return obj("notRegisterNum", notRegistered, "url", "", "buttonText", "", "list", list, "hasList", !list.isEmpty(),
                    "hasNotRegistered", notRegistered > 0);
        };
        routes.put("marketingIntl/merchantsPlan/getListForOrder", plans);
        routes.put("marketingIntl/merchantsPlan/getDetail", r -> {
            Promotion p = promotion(s, r.str("merchantsPlanId"));
            JsonObject plan = promotionJson(s, p);
            JsonObject rule = obj("type", p.ruleType, "content", obj("discountType", 0,
                    "discountValueRange", obj("min", p.discountMin, "max", p.discountMax)));
            plan.add("actRules", obj("specialItemRule", obj("selectItemNumRange", obj("min", p.minDishes, "max", p.maxDishes),
                    "rules", List.of(rule))));
            return obj("isRegister", p.status == 2, "merchantsPlanInfo", plan,
                    "merchantsPlanShopInfo", obj("shopId", p.shopId, "status", p.status));
        });
        routes.put("marketingIntl/merchantsPlan/checkActivity", r -> {
            Promotion p = promotion(s, r.str("merchantsPlanId"));
            List<String> message = new ArrayList<>();
            if (r.str("actEndTime", "").compareTo(r.str("actStartTime", "")) < 0) {
                message.add("the end is before the start");
            }
            // each dish's discount within the plan's range
            JsonElement rules = r.json("rules");
            for (JsonElement e : rules != null && rules.isJsonArray() ? rules.getAsJsonArray() : new JsonArray()) {
                JsonObject rule = e.getAsJsonObject().getAsJsonObject("rule");
                JsonObject content = rule == null ? null : rule.getAsJsonObject("content");
                long value = content == null || !content.has("discountValue") ? 0 : content.get("discountValue").getAsLong();
                if (value < p.discountMin || value > p.discountMax) {
                    message.add(e.getAsJsonObject().get("itemIDs") + ": the discount " + value + " is not within " + p.discountMin + " to " + p.discountMax);
                }
            }
            return obj("type", message.isEmpty() ? 0 : 2, "message", message);
        });
        routes.put("marketingIntl/merchantsPlan/joinSpecialItem", r -> {
            Promotion p = promotion(s, r.str("merchantsPlanId"));
            p.status = 2;
            return new JsonObject();
        });
        routes.put("marketingIntl/merchantsPlan/refuse", r -> {
            Promotion p = promotion(s, r.str("merchantsPlanId"));
            p.status = 3;
            return new JsonObject();
        });
        routes.put("marketingIntl/confInfo/getMerchantsPlanConfig", r -> obj("list", List.of(obj("refuseId", "1", "text", "Too expensive"),
                obj("refuseId", "2", "text", "Other"))));
        routes.put("marketing/marketing/createSpecialItem", r -> {
            Promotion p = new Promotion();
            p.id = s.newId("8");
            p.shopId = r.shop().id;
            p.name = "Special item";
            p.status = 1;
            com.google.gson.JsonElement param = r.json("param");
            if (param != null && param.isJsonObject() && param.getAsJsonObject().has("itemId")) {
                p.dishIds.add(param.getAsJsonObject().get("itemId").getAsString());
            }
            s.promotions.put(p.id, p);
            return promotionJson(s, p);
        });
        routes.put("marketing/marketing/updateActiveStatus", r -> {
            Promotion p = promotion(s, r.str("actId"));
            p.status = r.integer("status", p.status);
            return promotionJson(s, p);
        });
        routes.put("marketing/marketing/getDiscountActivityList", r -> {
            int status = r.integer("status", -1);
            List<JsonObject> list = new ArrayList<>();
            for (Promotion p : s.promotions.values()) {
                if (p.shopId.equals(r.shop().id) && (status < 0 || p.status == status)) {
                    list.add(promotionJson(s, p));
                }
            }
            return obj("dataContent", list);
        });
        routes.put("marketing/signUpShop/getSignUpNum", r -> {
            int n = 0;
            for (Promotion p : s.promotions.values()) {
                n += p.status == 2 ? 1 : 0;
            }
            return obj("url", "", "signUpNum", n, "buttonText", "", "list", new JsonArray());
        });
        routes.put("gate/skydome_api/batchgetactivityresource", r -> {
            List<JsonObject> points = new ArrayList<>();
            for (String id : r.list("pointIDs")) {
                JsonArray resources = new JsonArray();
                String template = null;
                for (BackendState.AdResource ad : s.adResources) {
                    if (ad.pointId.equals(id)) {
                        template = template != null ? template : ad.templateType;
                        JsonArray materials = new JsonArray();
                        for (String text : ad.texts) {
                            materials.add(obj("materialType", "text", "materialValue", obj("content", text)));
                        }
                        if (ad.texts.isEmpty()) {
                            materials.add(obj("materialType", "image",
                                    "materialValue", obj("imageUrl", ad.imageUrl, "redirectUrlCorrect", ad.redirectUrl)));
                        }
                        resources.add(obj("activityId", ad.activityId, "resourceId", ad.resourceId, "materialList", materials));
                    }
                }
                if (resources.size() > 0) {
                    points.add(obj("pointId", id, "templateType", template, "resourceList", resources));
                }
            }
            return obj("pointList", points);
        });
        routes.put("gate/shopgrowth/gw/promopopup", r -> {
            BackendState.PromoPopup p = s.promoPopups.get(r.shop().id);
            if (p == null) {
                return obj("showPopup", false);
            }
            return obj("showPopup", true, "popup", obj("title", p.title, "desc", p.desc, "tags", p.tags, "hint", p.hint,
                    "button", obj("text", p.buttonText, "link", p.buttonLink)));
        });
        // upgrade server: the newest release of the asking app, and whether the asker is behind it
        routes.put("muse/check", r -> {
            JsonObject release = s.appReleases.get(r.need("appName"));
            if (release == null) {
                return obj("needUpdate", false);
            }
            JsonObject answer = release.deepCopy();
            answer.addProperty("needUpdate", r.number("versionCode", 0) < release.get("versionCode").getAsLong());
            return answer;
        });
    }
}
