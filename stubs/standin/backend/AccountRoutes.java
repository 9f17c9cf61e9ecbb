// Stands in for the merchant backend's account calls (AccountService2): login, contractors, shops, app config, sidebar.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static standin.backend.MerchantBackend.obj;

final class AccountRoutes {
    static final int ERRNO_NOT_SIGNED_IN = 40101;

    private AccountRoutes() {
    }

    static void register(Map<String, MerchantBackend.Handler> routes, BackendState s) {
        routes.put("auth/login", r -> {
            if (r.str("token", "").isEmpty()) {
                throw new MerchantBackend.Failure(ERRNO_NOT_SIGNED_IN, "not signed in");
            }
            return contractors(s, null);
        });
        routes.put("auth/auth/getContractors", r -> contractors(s, null));
        routes.put("auth/auth/getContractor", r -> contractors(s, r.str("shopName")));
        routes.put("auth/auth/getShopByID", r -> ShopRoutes.shopJson(s, r.shop()));
        routes.put("auth/auth/getShops", r -> {
            BackendState.Contractor contractor = s.contractors.get(r.str("contractorId", ""));
            if (contractor == null) {
                throw new MerchantBackend.Failure(MerchantBackend.ERRNO_NOT_FOUND, "unknown contractor " + r.str("contractorId"));
            }
            JsonArray shops = new JsonArray();
            for (String id : contractor.shopIds) {
                shops.add(ShopRoutes.shopJson(s, s.shops.get(id)));
            }
            return obj("contractorId", contractor.id, "page", 1, "pageSize", shops.size(), "total", shops.size(), "shops", shops);
        });
        routes.put("auth/auth/getLoginVersion", r -> obj("loginVersion", s.loginVersion));
        routes.put("auth/appConfig", r -> obj("polling", s.appSettings.getOrDefault("polling", 15)));
        routes.put("common/sidebar/get", r -> sidebar(s, r.shop(), r.str("locale")));
        routes.put("common/sidebar/clearRedPoint", r -> {
            s.redPoints.remove(r.need("moduleName"));
            return new JsonObject();
        });
    }

    /** The contractors with their shops; a shop name keeps only the contractors with a shop of that name. */
    private static JsonObject contractors(BackendState s, String shopName) {
        JsonArray list = new JsonArray();
        for (BackendState.Contractor c : s.contractors.values()) {
            JsonArray shops = new JsonArray();
            for (String id : c.shopIds) {
                BackendState.Shop shop = s.shops.get(id);
                if (shopName == null || shop.name.toLowerCase().contains(shopName.toLowerCase())) {
                    shops.add(ShopRoutes.shopJson(s, shop));
                }
            }
            if (shopName != null && shops.size() == 0) {
                continue;
            }
            list.add(obj("contractorId", c.id, "contractorName", c.name, "logo", "", "status", 1, "url", "",
                    "isAdmin", true, "shops", shops, "shopCount", c.shopIds.size()));
        }
        return obj("contractors", list);
    }

    /** The shop's items, then the help item: the portal's help home page in the app's locale (opened in the web page). */
    private static JsonObject sidebar(BackendState s, BackendState.Shop shop, String locale) {
        String[][] items = {{"storeManage", "Store"}, {"orderHistory", "Order history"}, {"staffManage", "Staff"},
                {"activity", "Promotions"}, {"printer", "Printer"}, {"systemSetting", "Settings"}};
        JsonArray list = new JsonArray();
        for (String[] item : items) {
            list.add(obj("id", item[0], "icon", "", "name", item[1], "schema", "gsodamerchant://router.example/" + item[0],
                    "redNum", s.redPoints.containsKey(item[0]) ? 1 : 0, "url", item[0], "redirectOutside", false));
        }
        list.add(obj("id", "help", "icon", "filled_help", "name", "Help", "schema", "https://b-h5.merchant-portal.example/" + locale
                + "/home-page.html", "redNum", 0, "url", "", "redirectOutside", false));
        return obj("name", shop.name, "list", list);
    }
}
