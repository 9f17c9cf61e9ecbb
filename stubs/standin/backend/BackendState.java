// Stands in for the merchant backend's data: the merchant, its contractors, shops, orders, dishes, staff and settings, kept in memory.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** What the backend knows; every handler reads and changes it under the server's lock. */
public class BackendState {
    public static final int BIZ_OPEN = 1;
    public static final int BIZ_SUSPENDED = 2;
    public static final int BIZ_CLOSED = 3;
    public static final int DISH_ON_SALE = 1;
    public static final int DISH_SOLD_OUT = 2;

    /** The order states of the backend, with the orderStatus code the app is sent for each. */
    public enum OrderState {
        NEW(1, "New"), ACCEPTED(2, "Preparing"), READY(3, "Ready for pickup"), HANDED_OVER(4, "Delivering"),
        FINISHED(5, "Completed"), CANCELLED(6, "Cancelled"), REFUNDED(10, "Refunded");

        public final int code;
        public final String text;

        OrderState(int code, String text) {
            this.code = code;
            this.text = text;
        }

        public boolean ongoing() {
            return this == ACCEPTED || this == READY || this == HANDED_OVER;
        }
    }

    public static class Contractor {
        public String id;
        public String name;
        public final List<String> shopIds = new ArrayList<>();
    }

    public static class Shop {
        public String id;
        public String contractorId;
        public String name;
        public String cityId = "52140100";
        public String countryCode = "MX";
        public String currency = "MXN";
        public String timezone = "America/Mexico_City";
        public String address;
        public double lat;
        public double lng;
        public String logo = "";
        public String headImg = "";
        public int bizStatus = BIZ_CLOSED;
        public String suspendTime = "";
        public String closeReason = "";
        public int autoConfirmMode;
        public int orderRemarkSwitch = 1;
        public int deliveryType = 1;
        /** The shop's picking scheme (pickingMode): above 1 it picks goods (a grocery), 0 or 1 it serves a menu. */
        public int pickingMode;
        public int mixedDelivery;
        public String deliveryEnableTime = "";
        public String priceRule = "";
        public int avgProduceTime = 15 * 60;
        /** Whether the platform has a suggested preparation time for the shop (bizPromisedMealInfo.isShowRecMeal). */
        public boolean recommendMeal;
        public String multiPeriodsProduceTime = "";
        /** Whether the shop sets its preparation time by days and periods (isShowMultiPeriodsProduceTime). */
        public boolean multiPeriods;
        public JsonElement bizDayTime;
        public JsonElement bizHolidayTime;
        public int autoSwitch = 1;
        public final List<JsonObject> phones = new ArrayList<>();
        /** The shop's qualification documents (shopDoc): each a name and its pictures ({"name", "pics"}). */
        public final List<JsonObject> documents = new ArrayList<>();
        public final Map<String, JsonObject> deliveryAreas = new LinkedHashMap<>();
        public final Map<String, JsonObject> images = new LinkedHashMap<>();
        public final Map<String, Object> settings = new LinkedHashMap<>();
        public final Map<String, Integer> tts = new LinkedHashMap<>();
        public String mainCategoryId = "";
        public String secondCategoryId = "";
        public String thirdCategoryId = "";
        public String addressDesc = "";
        public String innerMallDesc = "";
        public final Map<String, String> pictures = new LinkedHashMap<>();
    }

    public static class Dish {
        public String id;
        public String shopId;
        public String name;
        public int price;
        public int soldStatus = DISH_ON_SALE;
        public int soldOutType;
        /** Sold by weight: the grams of one unit; 0 sold by the piece. */
        public int grams;
    }

    public static class OrderItem {
        public String dishId;
        public int count;
        public boolean cancelled;
        public String weight = "";
    }

    public static class Order {
        public String id;
        public String shopId;
        public int index;
        public OrderState state = OrderState.NEW;
        public long createTime;
        public long acceptTime;
        public long readyTime;
        public long finishTime;
        public int deliveryType = 1;
        public int pickingMode;
        public String remark = "";
        public String customerUid;
        public String customerAddress;
        public String customerPhone;
        public double customerLat;
        public double customerLng;
        public final List<OrderItem> items = new ArrayList<>();
        public int delayMinutes;
        public String riderCode;
        public boolean riderCodeVerified;
        public String riderId = "";
        public String pickerUid = "";
        public boolean picking;
        public int printed;
        public boolean viewed;
        public final Map<Integer, Integer> acks = new LinkedHashMap<>();
        public String ticketId = "";
        public String evidence = "";
        public String cancelReason = "";
        public String refundReason = "";
        public String applyCancelReason = "";
        /** The customer's after-sale (refund) request; empty when there is none. */
        public String applyRefundReason = "";
        public int refundedAmount;
    }

    public static class Staff {
        public String userId;
        public String contractorId;
        public String name;
        public String phone;
        public String callingCode = "52";
        public String email = "";
        public int role;
        public final List<String> shopIds = new ArrayList<>();
    }

    public static class Promotion {
        public String id;
        public String shopId;
        public String name;
        /** Of a marketing plan, the shop's answer as the app reads it: 0 none yet, 2 signed up, 3 refused. */
        public int status;
        public final List<String> dishIds = new ArrayList<>();
        /** The plan's dish rule: its type (1 percent off, 2 amount off, 3 fixed price), the discount range, how many dishes. */
        public int ruleType = 1;
        public long discountMin = 10;
        public long discountMax = 50;
        public int minDishes = 1;
        public int maxDishes = 5;
    }

    /** One campaign resource (an image and where it leads) placed on an ad point. */
    public static class AdResource {
        public String pointId;
        public String activityId;
        public String resourceId;
        public String imageUrl;
        public String redirectUrl = "";
        /** The point's card template (img_flow_horizontal, text_flow_vertical, light_ntf_desc ...) for home card points. */
        public String templateType;
        /** Texts of a notification or question point, one material each, in place of the image. */
        public final List<String> texts = new ArrayList<>();
    }

    /** The new-store campaign offered to a shop in the home page's promo popup card. */
    public static class PromoPopup {
        public String title;
        public String desc;
        public List<String> tags = new ArrayList<>();
        public String hint;
        public String buttonText;
        public String buttonLink;
    }

    public final AtomicLong ids = new AtomicLong(1000);
    public final Map<String, Contractor> contractors = new LinkedHashMap<>();
    public final Map<String, Shop> shops = new LinkedHashMap<>();
    public final Map<String, Dish> dishes = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<String, Staff> staff = new LinkedHashMap<>();
    public final Map<String, Promotion> promotions = new LinkedHashMap<>();
    public final Map<String, Integer> appSettings = new LinkedHashMap<>();
    public final Map<String, String> redPoints = new LinkedHashMap<>();
    public final List<AdResource> adResources = new ArrayList<>();
    /** By shop id. */
    public final Map<String, PromoPopup> promoPopups = new LinkedHashMap<>();
    /** Flags and small records the app sets: confirmed popups, signed contracts, export tasks, feedback. */
    public final Map<String, String> marks = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Offline H5 packages published to the package server, by key. */
    public final Map<String, JsonObject> offlinePkgs = new LinkedHashMap<>();
    /** The newest app release published to the upgrade server, by app (package) name. */
    public final Map<String, JsonObject> appReleases = new LinkedHashMap<>();
    public final List<JsonObject> notifications = new ArrayList<>();
    public String merchantName = "Casa Verde";
    public String merchantPhone = "5512345678";
    public int loginVersion = 1;
    public boolean pushJoined;

    public String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    /** One merchant with one contractor, two shops, a few dishes, orders in several states, one staff member. */
    public static BackendState seed() {
        BackendState s = new BackendState();
        Contractor contractor = new Contractor();
        contractor.id = "5000";
        contractor.name = "Casa Verde Group";
        s.contractors.put(contractor.id, contractor);
        Shop centro = s.addShop(contractor, "5001", "Casa Verde Centro", "Av. Juarez 10", 19.4326, -99.1332);
        centro.bizStatus = BIZ_OPEN;
        Shop norte = s.addShop(contractor, "5002", "Casa Verde Norte", "Calle Norte 45", 19.5000, -99.1400);
        norte.bizStatus = BIZ_CLOSED;
        Dish tacos = s.addDish(centro, "Tacos al pastor", 8900);
        Dish soup = s.addDish(centro, "Sopa de tortilla", 6500);
        Dish juice = s.addDish(centro, "Agua de jamaica", 3000);
        s.addDish(norte, "Quesadilla", 5500);
        long now = System.currentTimeMillis();
        s.addOrder(centro, OrderState.NEW, now - 60_000L, tacos, 2, juice, 1);
        s.addOrder(centro, OrderState.ACCEPTED, now - 600_000L, soup, 1);
        s.addOrder(centro, OrderState.READY, now - 1_200_000L, tacos, 1, soup, 1);
        s.addOrder(centro, OrderState.FINISHED, now - 86_400_000L, juice, 3);
        Staff manager = new Staff();
        manager.userId = "7001";
        manager.contractorId = contractor.id;
        manager.name = "Ana Lopez";
        manager.phone = "5587654321";
        manager.role = 2;
        manager.shopIds.add(centro.id);
        s.staff.put(manager.userId, manager);
        Promotion promotion = new Promotion();
        promotion.id = "8001";
        promotion.shopId = centro.id;
        promotion.name = "2x1 Tuesdays";
        promotion.status = 2;
        promotion.dishIds.add(tacos.id);
        s.promotions.put(promotion.id, promotion);
        s.redPoints.put("activity", promotion.id);
        return s;
    }

    public Shop addShop(Contractor contractor, String id, String name, String address, double lat, double lng) {
        Shop shop = new Shop();
        shop.id = id;
        shop.contractorId = contractor.id;
        shop.name = name;
        shop.address = address;
        shop.lat = lat;
        shop.lng = lng;
        JsonObject phone = new JsonObject();
        phone.addProperty("type", 1);
        phone.addProperty("callingCode", "52");
        phone.addProperty("phone", merchantPhone);
        shop.phones.add(phone);
        // new orders are announced three times (the app's own default; -1 loops, 0 is off)
        shop.tts.put("newOrder", 3);
        contractor.shopIds.add(id);
        shops.put(id, shop);
        return shop;
    }

    public Dish addDish(Shop shop, String name, int price) {
        Dish dish = new Dish();
        dish.id = newId("");
        dish.shopId = shop.id;
        dish.name = name;
        dish.price = price;
        dishes.put(dish.id, dish);
        return dish;
    }

    /** dishesAndCounts alternates a Dish and its count. */
    public Order addOrder(Shop shop, OrderState state, long createTime, Object... dishesAndCounts) {
        Order order = new Order();
        order.id = newId("9");
        order.shopId = shop.id;
        int index = 0;
        for (Order other : orders.values()) {
            if (other.shopId.equals(shop.id)) {
                index = Math.max(index, other.index);
            }
        }
        order.index = index + 1;
        order.state = state;
        order.createTime = createTime;
        order.acceptTime = state == OrderState.NEW ? 0 : createTime + 60_000L;
        order.readyTime = state == OrderState.READY || state == OrderState.FINISHED ? createTime + 600_000L : 0;
        order.finishTime = state == OrderState.FINISHED ? createTime + 1_800_000L : 0;
        order.customerUid = newId("3");
        order.customerAddress = "Calle Reforma " + order.index;
        order.customerPhone = "5500000" + order.index;
        order.customerLat = shop.lat + 0.004 * order.index;
        order.customerLng = shop.lng - 0.003 * order.index;
        order.deliveryType = shop.deliveryType;
        order.pickingMode = shop.pickingMode;
        order.riderCode = String.valueOf(1000 + (order.id.hashCode() & 0x7fff) % 9000);
        for (int k = 0; k + 1 < dishesAndCounts.length; k += 2) {
            OrderItem item = new OrderItem();
            item.dishId = ((Dish) dishesAndCounts[k]).id;
            item.count = (Integer) dishesAndCounts[k + 1];
            order.items.add(item);
        }
        orders.put(order.id, order);
        return order;
    }

    public List<Order> ordersOf(String shopId) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.shopId.equals(shopId)) {
                list.add(order);
            }
        }
        return list;
    }

    public int total(Order order) {
        int sum = 0;
        for (OrderItem item : order.items) {
            Dish dish = dishes.get(item.dishId);
            if (!item.cancelled && dish != null) {
                sum += dish.price * item.count;
            }
        }
        return sum - order.refundedAmount;
    }
}
