// Stands in for the merchant backend's order calls (OrderService): lists, detail, accept, ready, handover, cancel, refund, sold out, printing; the menu calls of DishesService.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import standin.backend.BackendState.Dish;
import standin.backend.BackendState.Order;
import standin.backend.BackendState.OrderItem;
import standin.backend.BackendState.OrderState;
import standin.backend.BackendState.Shop;
import standin.backend.MerchantBackend.Failure;
import standin.backend.MerchantBackend.Request;

import static standin.backend.MerchantBackend.obj;

final class OrderRoutes {
    private static final int POLLING_SECONDS = 15;

    private OrderRoutes() {
    }

    private static String money(int cents) {
        return String.format(java.util.Locale.US, "$%d.%02d", cents / 100, cents % 100);
    }

    /** Printer commands as the app's command mode reads them: base64 of the text, with reset and cut in <0x..> codes. */
    private static String commands(String text) {
        String escaped = text.replace("<", "&lt;").replace(">", "&gt;");
        return java.util.Base64.getEncoder().encodeToString(("<0x1B><0x40>" + escaped + "<0x0A><0x1D><0x56><0x42><0x00>")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static JsonObject action(int type, String text) {
        return obj("type", type, "text", text, "desc", "", "textList", new JsonArray());
    }

    /** The actions that the app's OrderActionHandler takes, offered in the states where the routes behind them take the order. */
    private static List<JsonObject> actions(BackendState s, Order o) {
        List<JsonObject> list = new ArrayList<>();
        boolean soldOut = false;
        for (OrderItem item : o.items) {
            soldOut |= exchangeable(o, item, s.dishes.get(item.dishId));
        }
        switch (o.state) {
            case NEW:
                list.add(action(200, "Accept"));
                if (soldOut) {
                    list.add(action(220, "Replace items"));
                }
                refundActions(list, o);
                break;
            case ACCEPTED:
                // a grocery's order (pickingMode above 1) is picked before it is ready
                list.add(o.pickingMode > 1 && !o.picking ? action(240, "Start picking") : action(2, "Ready"));
                if (o.pickingMode > 1) {
                    list.add(o.pickerUid.isEmpty() ? action(243, "Assign picker") : action(245, "Reassign picker"));
                }
                list.add(action(205, "Delay"));
                if (o.deliveryType == 2) {
                    list.add(action(310, "Start delivery"));
                }
                if (soldOut) {
                    list.add(action(220, "Replace items"));
                }
                refundActions(list, o);
                break;
            case READY:
                if (o.deliveryType == 2) {
                    list.add(action(310, "Start delivery"));
                }
                list.add(action(301, "Verify rider code"));
                list.add(action(212, "Verify handover code"));
                if (!o.riderId.isEmpty()) { // the courier at the counter tells the shop the handover code
                    list.add(action(801, "Confirm handover code"));
                }
                refundActions(list, o);
                break;
            case HANDED_OVER:
                if (o.deliveryType == 2) { // the shop's own courier has delivered it
                    list.add(action(300, "Complete"));
                }
                break;
            default:
                break;
        }
        list.add(action(500, "Order help"));
        return list;
    }

    /** An order in hand is refunded in part (after the customer is contacted) while more than one unit is left; else the notice says why not. */
    private static void refundActions(List<JsonObject> list, Order o) {
        int units = 0;
        for (OrderItem item : o.items) {
            units += item.cancelled ? 0 : item.count;
        }
        if (units > 1) {
            list.add(action(600, "Partial refund"));
            list.add(action(601, "Contact the customer"));
        } else {
            list.add(action(602, "Order notice"));
        }
        list.add(action(101, "Cancel"));
    }

    /** The courier's code (the rider code, or the handover code that the courier tells) hands a ready order over. */
    private static boolean handOver(Order o, String code) throws Failure {
        expect(o, OrderState.READY, OrderState.ACCEPTED);
        boolean ok = o.riderCode.equals(code);
        if (ok) {
            o.riderCodeVerified = true;
            o.state = OrderState.HANDED_OVER;
        }
        return ok;
    }

    private static List<JsonObject> statusList(Order o) {
        return List.of(obj("type", o.state.code, "text", o.state.text, "keyText", o.state.text));
    }

    private static JsonObject time(long millis) {
        return obj("timestamp", millis / 1000, "offset", 0);
    }

    /** The short form of the new and ongoing lists (OrderEntity). */
    static JsonObject brief(Order o) {
        return obj("orderId", o.id, "uid", o.customerUid, "orderIndex", o.index, "orderStatus", o.state.code,
                "displayStatus", o.state.code, "highlightType", o.state == OrderState.NEW ? 1 : 0, "isPrinted", o.printed,
                "displayNum", "#" + o.index, "isGuideTest", 0, "propertyTagList", new JsonArray(), "statusList", statusList(o),
                "exceptionTagList", new JsonArray(), "shopId", o.shopId);
    }

    /** The history and search form (OrderListItemEntity). */
    static JsonObject listItem(BackendState s, Order o) {
        int total = s.total(o);
        return obj("orderId", o.id, "shopId", o.shopId, "orderIndex", o.index, "displayNum", "#" + o.index,
                "orderStatus", o.state.code, "deliveryStatus", o.state.code, "displayStatus", o.state.code, "highlight", 0,
                "highlightType", 0, "reason", o.cancelReason, "actions", actions(s, o), "extActions", new JsonArray(),
                "createTimeOffsetInfo", time(o.createTime), "remark", o.remark, "isPrinted", o.printed,
                "orderIncome", total, "orderIncomeDisplay", money(total), "subtotalDisplay", money(total),
                "expectedIncomeDisplay", money(total), "textList", List.of(o.state.text),
                "receiverInfo", obj("uid", o.customerUid, "address", o.customerAddress, "privacyPrompt", "", "onCall", 5),
                "total", obj("name", "Total", "count", o.items.size(), "amountDisplay", money(total)),
                "statusTag", new JsonArray(), "deliveryType", o.deliveryType, "deliveryTypeText", "Platform delivery");
    }

    static JsonObject detail(BackendState s, Order o) {
        Shop shop = s.shops.get(o.shopId);
        List<JsonObject> items = new ArrayList<>();
        for (OrderItem item : o.items) {
            Dish dish = s.dishes.get(item.dishId);
            items.add(obj("itemID", item.dishId, "itemId", item.dishId, "mduId", dish.name, "name", dish.name, "headImg", "", "count", item.count,
                    "amountDisplay", money(dish.price * item.count), "skuPrice", String.valueOf(dish.price),
                    "skuPriceDisplay", money(dish.price), "soldStatus", dish.soldStatus, "isCancelled", item.cancelled ? 1 : 0,
                    "amount", String.valueOf(dish.price * item.count), "tags", new JsonArray(), "subItems", new JsonArray(),
                    "exchangeItemInfo", new JsonArray(), "remark", "", "isExchange", exchangeable(o, item, dish) ? 1 : 0,
                    // a dish sold by weight: its weight, weighed anew (itemUpdateWeight) while the order is prepared
                    "weightInfo", dish.grams > 0 ? obj("isUseWeight", 1, "weightUnit", "g", "weightTotal", item.weight.isEmpty()
                            ? String.valueOf(dish.grams) : item.weight, "newWeightTotal", item.weight, "price", money(dish.price),
                            "priceDisplay", money(dish.price), "isEdit", o.state == OrderState.ACCEPTED ? 1 : 0) : null));
        }
        List<JsonObject> acts = actions(s, o);
        int total = s.total(o);
        BackendState.Staff rider = s.staff.get(o.riderId);
        JsonObject riderInfo = obj("name", rider == null ? "" : rider.name, "phone", rider == null ? "" : rider.phone,
                "calling_code", rider == null ? "" : rider.callingCode, "statusText", o.state.text, "status", o.state.code,
                "isShowRiderPositionAndDistance", 1, "headImg", "", "handshakeCodeScene", 1, "onCall", 2);
        JsonObject fee = obj("name", "Total", "count", items.size(), "amountDisplay", money(total));
        return obj("orderId", o.id, "shopId", o.shopId, "shopName", shop.name, "orderStatus", o.state.code,
                "displayStatus", o.state.code, "completeStatus", o.state == OrderState.FINISHED ? 1 : 0, "orderIndex", o.index,
                "displayNum", "#" + o.index, "remark", o.remark, "deliveryType", o.deliveryType, "deliveryTypeText", deliveryText(o),
                // the shop's own delivery: the courier assigned (assignOrderType 2) or one to dispatch (1)
                "deliveryInfo", o.deliveryType == 2 ? obj("deliveryTypeText", deliveryText(o), "deliveryMethodType", o.deliveryType,
                        "assignOrderType", rider == null ? 1 : 2, "riderInfo", rider == null ? null : riderInfo) : null,
                "items", items, "total", fee, "subTotal", fee, "paymentAmount", fee, "expectedTotal", fee, "incomeItem", List.of(fee),
                "actions", obj("current", acts.isEmpty() ? null : acts.get(0), "more", acts.size() > 1 ? acts.subList(1, acts.size()) : new ArrayList<>(),
                        "delayInfo", o.delayMinutes > 0 ? action(205, "Delayed " + o.delayMinutes + " min") : null),
                "statusList", statusList(o), "delayedMinutes", o.delayMinutes,
                "isShowDelayBtn", o.state == OrderState.ACCEPTED ? 1 : 0, "delayTimeUpperLimit", (30 - o.delayMinutes) * 60,
                "isAssignedRider", o.riderId.isEmpty() ? 0 : 1, "createTimeOffsetInfo", time(o.createTime),
                "cancelOrderOpen", o.state == OrderState.NEW || o.state == OrderState.ACCEPTED || o.state == OrderState.READY,
                "receiverInfo", obj("uid", o.customerUid, "address", o.customerAddress, "privacyPrompt", "", "onCall", 5),
                "riderInfo", riderInfo,
                "evaluationInfo", evaluation(s, o),
                // the evidence of an order in hand; the detail's ticket row (the id that saveTicket kept, and its edit icon) sits in the
                // package block, shown when packageInfo is (no package counts are kept here: the package itself is not edited)
                "prepareEvidence", o.state == OrderState.ACCEPTED || o.state == OrderState.READY ? obj("isShow", 1, "isOperate", 1,
                        "evidenceList", o.evidence.startsWith("[") ? JsonParser.parseString(o.evidence) : new JsonArray(),
                        "title", "Photos of the packed order", "tips", "Show every item", "imageNumLimit", 3, "itemMinNum", 1,
                        "packageInfo", obj("isShow", 1, "isOperate", 0), "ticket", obj("ticketId", o.ticketId, "isShow", 1, "isOperate", 1)) : null,
                "shopInfo", obj("callingCode", "52", "phone", shop.phones.isEmpty() ? "" : shop.phones.get(0).get("phone").getAsString(),
                        "countryId", "52", "cityId", shop.cityId),
                "refundingDetail", o.applyRefundReason.isEmpty() ? null : obj("applyId", o.id, "applyItems", items,
                        "refundReason", o.applyRefundReason, "applyResult", "", "refundActionType", 1),
                "propertyTagList", new JsonArray(), "exceptionTagList", new JsonArray(), "pickingMode", o.pickingMode,
                // a grocery's order: its picking state, shown on the detail's picking row with the contact button
                "statusInfo", o.pickingMode > 1 ? obj("statusText", o.picking ? "Picking" : "Waiting to be picked", "orderStatus", o.state.code) : null,
                "isPrinted", o.printed, "sourceDescription", "", "bizLine", "food");
    }

    private static String deliveryText(Order o) {
        return o.deliveryType == 2 ? "Self delivery" : "Platform delivery";
    }

    /** An item whose dish the shop has sold out can be replaced while the order is not yet prepared. */
    private static boolean exchangeable(Order o, OrderItem item, Dish dish) {
        return !item.cancelled && dish.soldStatus == BackendState.DISH_SOLD_OUT
                && (o.state == OrderState.NEW || o.state == OrderState.ACCEPTED);
    }

    /** The rider's rating: offered once the rider has the order, with the rating given (evaluateCourier) if any. */
    private static JsonObject evaluation(BackendState s, Order o) {
        String given = s.marks.get("evaluation:" + o.id);
        List<JsonObject> good = List.of(obj("id", "1", "text", "Friendly"), obj("id", "2", "text", "On time"));
        List<JsonObject> bad = List.of(obj("id", "3", "text", "Late"), obj("id", "4", "text", "Rude"));
        return obj("isShow", o.state == OrderState.HANDED_OVER || o.state == OrderState.FINISHED, "isEvaluated", given != null,
                "evaluateResult", given == null ? null : obj("type", given.substring(0, given.indexOf(':')), "tags", new JsonArray(),
                        "content", given.substring(given.indexOf(':') + 1)),
                "tags", obj("good", good, "bad", bad), "blockCourierGray", true, "isOnlyBad", false);
    }

    private static Order orderOf(Request r) throws Failure {
        Order o = r.order();
        String shopId = r.str("shopId");
        if (shopId != null && !shopId.isEmpty() && !shopId.equals(o.shopId)) {
            throw new Failure(MerchantBackend.ERRNO_NO_ORDER, "order " + o.id + " is not of shop " + shopId);
        }
        return o;
    }

    private static void expect(Order o, OrderState... states) throws Failure {
        for (OrderState st : states) {
            if (o.state == st) {
                return;
            }
        }
        throw new Failure(MerchantBackend.ERRNO_BAD_STATE, "order " + o.id + " is " + o.state.text.toLowerCase());
    }

    private static List<Order> sorted(List<Order> list) {
        list.sort(Comparator.comparingLong((Order o) -> o.createTime).reversed());
        return list;
    }

    private static long millis(long t) {
        return t > 0 && t < 100_000_000_000L ? t * 1000 : t;
    }

    private static List<Order> inRange(BackendState s, Request r) throws Failure {
        Shop shop = r.shop();
        long from = millis(r.number("startTime", 0));
        long to = millis(r.number("endTime", 0));
        List<Order> list = new ArrayList<>();
        for (Order o : s.ordersOf(shop.id)) {
            if (o.createTime >= from && (to <= 0 || o.createTime <= to)) {
                list.add(o);
            }
        }
        return sorted(list);
    }

    private static JsonObject confirmResult(List<String> confirmed, List<JsonObject> failed) {
        return obj("confirmedIds", confirmed, "failIds", failed, "extraInfo", "");
    }

    static void register(Map<String, MerchantBackend.Handler> routes, BackendState s) {
        // lists
        routes.put("bench/order/newOrders", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Order o : sorted(s.ordersOf(r.shop().id))) {
                if (o.state == OrderState.NEW) {
                    list.add(brief(o));
                }
            }
            return obj("pollingInterval", POLLING_SECONDS, "count", list.size(), "highlight", new JsonArray(),
                    "newOrders", list, "ttsNumber", r.shop().tts.get("newOrder"));
        });
        routes.put("bench/order/dailyOrders", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Order o : sorted(s.ordersOf(r.shop().id))) {
                if (o.state.ongoing()) {
                    list.add(brief(o));
                }
            }
            return obj("pollingInterval", POLLING_SECONDS, "count", list.size(), "highlight", new JsonArray(), "serving", list);
        });
        routes.put("bench/order/history", r -> {
            List<Order> all = inRange(s, r);
            int type = r.integer("type", 0);
            if (type > 0) {
                all.removeIf(o -> o.state.code != type);
            }
            int size = Math.max(1, r.integer("pageSize", 20));
            int page = Math.max(1, r.integer("page", 1));
            List<JsonObject> list = new ArrayList<>();
            for (int k = (page - 1) * size; k < Math.min(all.size(), page * size); k++) {
                list.add(listItem(s, all.get(k)));
            }
            return obj("totalPage", (all.size() + size - 1) / size, "orderList", list, "hiddenColumns", new JsonArray());
        });
        routes.put("bench/order/getorderstatistic", r -> {
            int count = 0;
            int sales = 0;
            for (Order o : inRange(s, r)) {
                if (o.state != OrderState.CANCELLED && o.state != OrderState.REFUNDED) {
                    count++;
                    sales += s.total(o);
                }
            }
            return obj("statistic", obj("orders", String.valueOf(count), "sales", money(sales), "income", money(sales),
                    "revenue", money(sales), "startTime", r.str("startTimeStr", ""), "endTime", r.str("endTimeStr", "")));
        });
        routes.put("bench/order/search", r -> {
            String q = r.str("query", "").replace("#", "");
            List<JsonObject> list = new ArrayList<>();
            for (Order o : sorted(s.ordersOf(r.shop().id))) {
                if (!q.isEmpty() && (o.id.contains(q) || String.valueOf(o.index).equals(q))) {
                    list.add(listItem(s, o));
                }
            }
            return obj("searchResult", list, "hiddenColumns", new JsonArray());
        });
        routes.put("order/border/searchOngoingOrders", r -> {
            String q = r.str("keyword", "").replace("#", "");
            List<JsonObject> list = new ArrayList<>();
            for (Order o : sorted(s.ordersOf(r.shop().id))) {
                if ((o.state == OrderState.NEW || o.state.ongoing()) && (o.id.contains(q) || String.valueOf(o.index).equals(q))) {
                    list.add(brief(o));
                }
            }
            return obj("totalCount", list.size(), "orderList", list);
        });
        routes.put("order/border/detail", r -> detail(s, orderOf(r)));
        routes.put("order/border/submitViewOrder", r -> {
            for (String id : r.list("orderIdList")) {
                Order o = s.orders.get(id);
                if (o == null) {
                    throw new Failure(MerchantBackend.ERRNO_NO_ORDER, "unknown order " + id);
                }
                o.viewed = true;
            }
            return new JsonObject();
        });
        routes.put("order/border/createTestOrder", r -> {
            Shop shop = r.shop();
            Dish dish = null;
            for (Dish d : s.dishes.values()) {
                if (d.shopId.equals(shop.id) && d.soldStatus == BackendState.DISH_ON_SALE) {
                    dish = d;
                    break;
                }
            }
            if (dish == null) {
                throw new Failure(MerchantBackend.ERRNO_BAD_STATE, "the shop has no dish on sale");
            }
            Order o = s.addOrder(shop, OrderState.NEW, System.currentTimeMillis(), dish, 1);
            o.remark = "Test order";
            return obj("code", 0, "msg", o.id);
        });
        // accept, ready, handover, finish
        routes.put("order/confirmV2", r -> {
            List<String> confirmed = new ArrayList<>();
            List<JsonObject> failed = new ArrayList<>();
            List<String> ids = r.list("orderIds");
            if (ids.isEmpty()) {
                throw new Failure(MerchantBackend.ERRNO_BAD_PARAM, "orderIds is required");
            }
            for (String id : ids) {
                if (id.startsWith("{")) {
                    id = JsonParser.parseString(id).getAsJsonObject().get("orderId").getAsString();
                }
                Order o = s.orders.get(id);
                if (o == null) {
                    failed.add(obj("orderId", id, "errno", MerchantBackend.ERRNO_NO_ORDER, "errmsg", "unknown order", "type", 0));
                } else if (o.state != OrderState.NEW) {
                    failed.add(obj("orderId", id, "errno", MerchantBackend.ERRNO_BAD_STATE, "errmsg", "order is " + o.state.text.toLowerCase(), "type", 0));
                } else {
                    o.state = OrderState.ACCEPTED;
                    o.acceptTime = System.currentTimeMillis();
                    confirmed.add(id);
                }
            }
            if (confirmed.isEmpty() && ids.size() == 1) {
                throw new Failure(failed.get(0).get("errno").getAsInt(), failed.get(0).get("errmsg").getAsString());
            }
            return confirmResult(confirmed, failed);
        });
        routes.put("order/payConfirm", r -> {
            orderOf(r);
            return new JsonObject();
        });
        routes.put("order/border/preparedWarning", r -> {
            Order o = orderOf(r);
            Shop shop = s.shops.get(o.shopId);
            long early = o.acceptTime + shop.avgProduceTime * 1000L / 2 - System.currentTimeMillis();
            boolean warn = o.state == OrderState.ACCEPTED && early > 0;
            return obj("isPopup", warn ? 1 : 0, "popInfo", warn ? obj("title", "Is the order really ready?",
                    "content", "It was accepted " + (System.currentTimeMillis() - o.acceptTime) / 60_000L + " minutes ago") : null);
        });
        routes.put("order/prepared", r -> {
            Order o = orderOf(r);
            expect(o, OrderState.ACCEPTED);
            o.state = OrderState.READY;
            o.readyTime = System.currentTimeMillis();
            return new JsonObject();
        });
        routes.put("order/border/getRiderCodeList", r -> obj("riderCodeList", List.of(orderOf(r).riderCode)));
        routes.put("order/border/sendRiderCode", r -> {
            Order o = orderOf(r);
            expect(o, OrderState.READY, OrderState.ACCEPTED);
            o.riderCode = String.valueOf(1000 + (int) (Math.random() * 9000));
            o.riderCodeVerified = false;
            return obj("riderCodeList", List.of(o.riderCode));
        });
        routes.put("order/border/verifyRiderCode", r -> obj("isVerified", handOver(orderOf(r), r.str("code", ""))));
        routes.put("gate/bfulfillment/order/picking/verifyCode", r -> {
            boolean ok = handOver(orderOf(r), r.str("handCode", ""));
            return obj("isMatch", ok, "msg", ok ? "" : "The code does not match");
        });
        routes.put("order/complate", r -> {
            Order o = orderOf(r);
            expect(o, OrderState.READY, OrderState.HANDED_OVER);
            o.state = OrderState.FINISHED;
            o.finishTime = System.currentTimeMillis();
            return new JsonObject();
        });
        routes.put("order/border/shopPickOption", r -> {
            Order o = orderOf(r);
            o.remark = o.remark + (o.remark.isEmpty() ? "" : "; ") + "pick option " + r.str("operate", "");
            return new JsonObject();
        });
        // self delivery
        routes.put("order/border/getShopCourierList", r -> {
            Order o = orderOf(r);
            String kw = r.str("keyWord", "").toLowerCase();
            List<JsonObject> couriers = new ArrayList<>();
            for (BackendState.Staff u : s.staff.values()) {
                if (u.shopIds.contains(o.shopId) && u.name.toLowerCase().contains(kw) && !u.userId.equals(o.riderId)) {
                    boolean delivering = false; // a courier out with another order can't take this one
                    for (Order other : s.ordersOf(o.shopId)) {
                        delivering |= other != o && other.state == OrderState.HANDED_OVER && other.riderId.equals(u.userId);
                    }
                    couriers.add(obj("riderId", u.userId, "name", u.name, "phone", u.phone, "status", delivering ? "0" : "1"));
                }
            }
            BackendState.Staff cur = s.staff.get(o.riderId);
            return obj("courierList", couriers, "curCourier", cur == null ? null : obj("riderId", cur.userId, "name", cur.name, "phone", cur.phone),
                    "courierLink", "");
        });
        routes.put("order/border/shopAssignRiders", r -> {
            Order o = orderOf(r);
            String rider = r.need("riderId");
            if (!s.staff.containsKey(rider)) {
                throw new Failure(MerchantBackend.ERRNO_NOT_FOUND, "unknown courier " + rider);
            }
            o.riderId = rider;
            return obj("code", 0, "msg", "");
        });
        routes.put("order/border/shopStartDelivery", r -> {
            Order o = orderOf(r);
            expect(o, OrderState.READY, OrderState.ACCEPTED);
            o.state = OrderState.HANDED_OVER;
            return new JsonObject();
        });
        routes.put("order/border/shopOrderComplete", r -> {
            Order o = orderOf(r); // code 1 is success (OrderApiResult); a ready order needs the rider's pickup code
            expect(o, OrderState.READY, OrderState.HANDED_OVER);
            if (o.state == OrderState.READY && !o.riderCode.equals(r.str("DCPickupCode", ""))) {
                return obj("code", 0, "msg", "The code does not match");
            }
            o.state = OrderState.FINISHED;
            o.finishTime = System.currentTimeMillis();
            return obj("code", 1, "msg", "");
        });
        // cancel, refund
        routes.put("order/cancelReasonListV2", r -> {
            orderOf(r);
            return obj("list", List.of(obj("reasonId", "410003", "msg", "Shop is too busy", "tip", ""),
                    obj("reasonId", "410001", "msg", "Items sold out", "tip", ""), obj("reasonId", "410002", "msg", "Shop is closing", "tip", ""),
                    obj("reasonId", "425002", "msg", "Courier never arrived", "tip", "")),
                    "remark", "", "cancelRemark", "");
        });
        routes.put("order/border/popupBeforeCancel", r -> obj("title", "", "content", "", "positiveBtn", "", "negativeBtn", "", "isShowPopup", false));
        routes.put("order/cancelV2", r -> {
            Order o = orderOf(r);
            expect(o, OrderState.NEW, OrderState.ACCEPTED, OrderState.READY);
            for (String id : r.list("soldOutItemIds")) {
                Dish d = s.dishes.get(id);
                if (d != null) {
                    d.soldStatus = BackendState.DISH_SOLD_OUT;
                    d.soldOutType = r.integer("soldOutType", 1);
                }
            }
            o.cancelReason = r.str("reason", r.str("reasonId", ""));
            o.state = OrderState.CANCELLED;
            return obj("alertType", 0, "alertContent", "");
        });
        routes.put("order/applyCancelReasonList", r -> {
            orderOf(r);
            return obj("list", List.of(obj("id", "1", "msg", "Customer asked"), obj("id", "2", "msg", "Other")));
        });
        routes.put("order/applyCancel", r -> {
            Order o = orderOf(r); // the merchant answers the customer's cancel request: applyType 1 agree, 2 refuse
            if (o.applyCancelReason.isEmpty() || !o.id.equals(r.str("applyId", ""))) {
                throw new Failure(MerchantBackend.ERRNO_BAD_STATE, "order " + o.id + " has no such cancel request");
            }
            o.state = r.integer("applyType", 2) == 1 ? OrderState.CANCELLED : o.state;
            o.applyCancelReason = "";
            return new JsonObject();
        });
        routes.put("order/applyInfo", r -> {
            Order o = orderOf(r);
            return obj("applyId", o.id, "applyReason", o.applyCancelReason, "cancelReason", o.cancelReason,
                    "reason", List.of(obj("id", "1", "msg", "Customer asked"), obj("id", "2", "msg", "Other")),
                    "items", detail(s, o).get("items"), "agreed", o.state == OrderState.REFUNDED, "showReject", true,
                    "hasReject", false, "reasonRequired", false);
        });
        routes.put("order/refund/refundReasonList", r -> obj("list", List.of(obj("id", 1, "msg", "Wrong item"),
                obj("id", 2, "msg", "Missing item")), "id", 0, "msg", ""));
        routes.put("order/applyRefund", r -> {
            Order o = orderOf(r);
            expect(o, OrderState.ACCEPTED, OrderState.READY, OrderState.HANDED_OVER, OrderState.FINISHED);
            o.applyRefundReason = "";
            if (r.integer("applyType", 1) == 2) { // the merchant refuses the customer's request
                return new JsonObject();
            }
            o.refundReason = r.str("reason", "");
            o.refundedAmount = s.total(o) + o.refundedAmount;
            o.state = OrderState.REFUNDED;
            return new JsonObject();
        });
        routes.put("order/fullrefundV2", r -> {
            Order o = orderOf(r);
            expect(o, OrderState.ACCEPTED, OrderState.READY, OrderState.HANDED_OVER, OrderState.FINISHED);
            o.refundReason = r.str("reason", "");
            o.refundedAmount = s.total(o) + o.refundedAmount;
            o.state = OrderState.REFUNDED;
            return new JsonObject();
        });
        routes.put("order/refundItemPriceVerify", r -> {
            Order o = orderOf(r);
            return obj("refundAmount", partialAmount(s, o, r.list("allApplyItems")), "isValid", true);
        });
        routes.put("order/cancel/partialCancelCalculate", r -> {
            int amount = partialAmount(s, orderOf(r), r.list("items"));
            return obj("refundAmount", amount, "refundAmountDisplay", money(amount));
        });
        routes.put("order/cancel/partialCancel", r -> {
            Order o = orderOf(r);
            expect(o, OrderState.NEW, OrderState.ACCEPTED, OrderState.READY);
            Map<String, Integer> counts = cancelCounts(r.list("items"));
            int amount = partialAmount(s, o, r.list("items"));
            for (OrderItem item : new ArrayList<>(o.items)) {
                int count = !item.cancelled && counts.containsKey(item.dishId) ? taken(item, counts) : 0;
                if (count > 0 && count < item.count) { // the part taken stands as a cancelled line of its own
                    OrderItem part = new OrderItem();
                    part.dishId = item.dishId;
                    part.count = count;
                    part.cancelled = true;
                    item.count -= count;
                    o.items.add(o.items.indexOf(item) + 1, part);
                } else if (count > 0) {
                    item.cancelled = true;
                }
            }
            return obj("text", money(amount) + " refunded");
        });
        // delay, timeout
        routes.put("order/delayTime", r -> {
            Order o = orderOf(r);
            Shop shop = s.shops.get(o.shopId);
            return obj("times", List.of(obj("time", 5, "text", "5 min"), obj("time", 10, "text", "10 min"), obj("time", 15, "text", "15 min")),
                    "avgProduceTime", shop.avgProduceTime, "maxTime", 30 - o.delayMinutes, "isAssignedRider", !o.riderId.isEmpty(),
                    "delayTime", o.delayMinutes, "text", "");
        });
        routes.put("order/border/delayOutMeal", r -> {
            Order o = orderOf(r);
            expect(o, OrderState.ACCEPTED);
            int minutes = r.integer("delayTime", 0) / 60;
            if (minutes <= 0 || o.delayMinutes + minutes > 30) {
                throw new Failure(MerchantBackend.ERRNO_BAD_PARAM, "the delay must be 1 to " + (30 - o.delayMinutes) + " minutes");
            }
            o.delayMinutes += minutes;
            return obj("confirmedIds", List.of(o.id), "failIds", new JsonArray(), "extraInfo", "");
        });
        routes.put("order/border/orderTimeoutReasonList", r -> obj("title", "Why is the order late?", "remark", "",
                "list", List.of(obj("reasonId", "1", "msg", "Kitchen is busy"), obj("reasonId", "2", "msg", "Waiting for ingredients"))));
        // sold out
        routes.put("item/itemv4/itemSoldOut", r -> {
            Shop shop = r.shop();
            List<String> ids = r.list("itemIds");
            if (ids.isEmpty()) {
                throw new Failure(MerchantBackend.ERRNO_BAD_PARAM, "itemIds is required");
            }
            for (String id : ids) {
                Dish d = s.dishes.get(id);
                if (d == null || !d.shopId.equals(shop.id)) {
                    throw new Failure(MerchantBackend.ERRNO_NOT_FOUND, "unknown dish " + id);
                }
            }
            for (String id : ids) {
                s.dishes.get(id).soldStatus = BackendState.DISH_SOLD_OUT;
                s.dishes.get(id).soldOutType = r.integer("soldOutType", 1);
            }
            return new JsonObject();
        });
        // menu (DishesService): every dish of the shop stands in one category
        routes.put("item/itemv4/cateMenu", r -> {
            Shop shop = r.shop();
            return obj("menuList", List.of(obj("cateList", List.of(obj("cateName", "Menu", "cateId", shop.id)))));
        });
        routes.put("item/itemv4/cateItemList", r -> {
            Shop shop = r.shop();
            List<JsonObject> list = new ArrayList<>();
            for (Dish d : s.dishes.values()) {
                if (d.shopId.equals(shop.id) && shop.id.equals(r.str("cateId"))) {
                    list.add(obj("itemID", d.id, "itemName", d.name, "currency", shop.currency, "price", d.price,
                            "priceSplit", obj("display", money(d.price))));
                }
            }
            return obj("itemList", list);
        });
        routes.put("item/itemv4/batchSoldOutItems", r -> {
            Shop shop = r.shop();
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> sameName = new ArrayList<>();
            for (String id : r.list("itemIds")) {
                Dish d = s.dishes.get(id);
                for (Dish byName : s.dishes.values()) { // SoldOutPage sends the items' names (dishSpec)
                    d = d == null && byName.shopId.equals(shop.id) && byName.name.equals(id) ? byName : d;
                }
                if (d == null || !d.shopId.equals(shop.id)) {
                    throw new Failure(MerchantBackend.ERRNO_NOT_FOUND, "unknown dish " + id);
                }
                list.add(obj("itemID", d.id, "itemType", 1, "itemName", d.name));
                for (Dish same : s.dishes.values()) {
                    if (same != d && same.shopId.equals(shop.id) && same.name.equals(d.name)) {
                        sameName.add(obj("itemID", same.id, "itemType", 2, "itemName", same.name));
                    }
                }
            }
            int chosen = list.size();
            list.addAll(sameName);
            return obj("itemList", list, "itemCount", obj("itemNum", chosen, "subitemNum", sameName.size()), "isSoldSameItem", sameName.isEmpty() ? 0 : 1);
        });
        routes.put("order/border/itemSearch", r -> {
            Shop shop = r.shop();
            String q = r.str("queryWords", "").toLowerCase();
            List<JsonObject> list = new ArrayList<>();
            for (Dish d : s.dishes.values()) {
                if (d.shopId.equals(shop.id) && d.soldStatus == BackendState.DISH_ON_SALE && d.name.toLowerCase().contains(q)
                        && !d.id.equals(r.str("itemId"))) {
                    list.add(obj("itemID", d.id, "mduId", d.id, "name", d.name, "headImg", "", "price", String.valueOf(d.price),
                            "priceDisplay", money(d.price)));
                }
            }
            return obj("itemList", list);
        });
        routes.put("order/border/itemExchange", r -> {
            Order o = orderOf(r);
            JsonElement info = r.json("exchangeInfo");
            if (info == null || !info.isJsonObject()) {
                throw new Failure(MerchantBackend.ERRNO_BAD_PARAM, "exchangeInfo is required");
            }
            // by the sold-out item's mduId (its dish's name, as the detail sends it), its replacements {itemID, mduId, amount, price}
            boolean replaced = false;
            for (Map.Entry<String, JsonElement> e : info.getAsJsonObject().entrySet()) {
                for (OrderItem item : new ArrayList<>(o.items)) {
                    Dish dish = s.dishes.get(item.dishId);
                    if (!dish.name.equals(e.getKey()) || !exchangeable(o, item, dish)) {
                        continue;
                    }
                    for (JsonElement x : e.getValue().getAsJsonArray()) {
                        String to = x.getAsJsonObject().get("itemID").getAsString();
                        int count = x.getAsJsonObject().get("amount").getAsInt();
                        if (!s.dishes.containsKey(to)) {
                            throw new Failure(MerchantBackend.ERRNO_NOT_FOUND, "unknown dish " + to);
                        }
                        if (count < item.count) { // the part replaced stands as a line of its own
                            OrderItem part = new OrderItem();
                            part.dishId = to;
                            part.count = count;
                            item.count -= count;
                            o.items.add(o.items.indexOf(item) + 1, part);
                        } else {
                            item.dishId = to;
                        }
                        replaced = true;
                    }
                }
            }
            return obj("succ", replaced);
        });
        routes.put("order/border/itemUpdateWeight", r -> {
            Order o = orderOf(r);
            for (OrderItem item : o.items) {
                if (item.dishId.equals(r.str("itemId"))) {
                    item.weight = r.str("afterWeight", "");
                    return new JsonObject();
                }
            }
            throw new Failure(MerchantBackend.ERRNO_NOT_FOUND, "the order has no item " + r.str("itemId"));
        });
        // picking
        routes.put("gate/bfulfillment/order/picking/start", r -> {
            Order o = orderOf(r);
            expect(o, OrderState.ACCEPTED);
            o.picking = true;
            return new JsonObject();
        });
        routes.put("gate/bfulfillment/order/picking/getPickerList", r -> {
            Order o = orderOf(r);
            List<JsonObject> list = new ArrayList<>();
            for (BackendState.Staff u : s.staff.values()) {
                if (u.shopIds.contains(o.shopId)) {
                    list.add(obj("uid", u.userId, "name", u.name, "assignedDesc", "", "isAssign", u.userId.equals(o.pickerUid)));
                }
            }
            return obj("list", list, "link", "");
        });
        routes.put("gate/bfulfillment/order/picking/AssignPicker", r -> {
            Order o = orderOf(r);
            String uid = r.need("pickerUid");
            if (!s.staff.containsKey(uid)) {
                throw new Failure(MerchantBackend.ERRNO_NOT_FOUND, "unknown picker " + uid);
            }
            o.pickerUid = uid;
            return new JsonObject();
        });
        // printing, receipts, evidence
        routes.put("order/border/printerV2", r -> {
            if ("0".equals(r.str("orderId")) && r.integer("printType", 0) == 2) {
                // the printer settings page's test page: a sample ticket of the asking shop, no order behind it
                JsonObject sample = obj("shopName", r.str("shopName", ""), "orderIndex", "0", "headerText", "Test page",
                        "itemList", new JsonArray(), "priceList", new JsonArray(), "payInfoList", new JsonArray(),
                        "offlinePayDisplay", obj("text", "Test page", "amount", 0, "display", ""));
                return obj("orderId", "0", "template", 1, "ticketTemplate", 2, "ackId", 0,
                        "printData", commands(r.str("shopName", "") + "\nTest page\n"), "ticketData", sample, "mode", 1);
            }
            Order o = orderOf(r);
            int ackId = (int) s.ids.incrementAndGet();
            o.acks.put(ackId, 0);
            o.printed = 1;
            String shopName = s.shops.get(o.shopId).name;
            StringBuilder text = new StringBuilder(shopName).append('\n').append("Order #").append(o.index).append('\n');
            List<JsonObject> items = new ArrayList<>();
            for (OrderItem item : o.items) {
                if (!item.cancelled) {
                    Dish dish = s.dishes.get(item.dishId);
                    text.append(item.count).append(" x ").append(dish.name).append('\n');
                    items.add(obj("itemId", Long.parseLong(item.dishId), "count", "x" + item.count, "name", dish.name,
                            "totalPrice", money(dish.price * item.count), "display", money(dish.price * item.count),
                            "subItem", new JsonArray(), "tags", new JsonArray()));
                }
            }
            if (!o.remark.isEmpty()) {
                text.append("Note: ").append(o.remark).append('\n');
            }
            String total = money(s.total(o));
            text.append("Total ").append(total).append('\n');
            // the ticket as the app's ticket models read it (TicketDataEntity): a cancelled order prints the cancel ticket
            JsonObject ticket = obj("orderID", o.id, "orderIndex", String.valueOf(o.index), "shopName", shopName,
                    "deliveryTypeText", "Platform delivery", "itemList", items,
                    "remark", o.remark, "remarkDisplay", obj("text", o.remark.isEmpty() ? "" : "Note", "remark", o.remark),
                    "subTotal", obj("name", "Subtotal", "amount", total, "display", total),
                    "priceList", List.of(obj("name", "Total", "amount", total, "display", total)),
                    "payInfoList", new JsonArray(), "totalDisplay", obj("text", "Total", "amount", total),
                    "offlinePayDisplay", obj("text", "Paid online", "amount", 0, "display", total),
                    "orderIDDisplay", obj("title", "Order ID", "content", o.id));
            return obj("orderId", o.id, "template", 1, "ticketTemplate", o.state == OrderState.CANCELLED ? 1 : 0, "ackId", ackId,
                    "printData", commands(text.toString()), "ticketData", ticket, "mode", 1);
        });
        MerchantBackend.Handler ack = r -> {
            Order o = orderOf(r);
            int ackId = r.integer("ackId", 0);
            if (!o.acks.containsKey(ackId)) {
                throw new Failure(MerchantBackend.ERRNO_NOT_FOUND, "unknown ackId " + ackId);
            }
            o.acks.put(ackId, r.integer("ackEventStatus", 0));
            return new JsonObject();
        };
        routes.put("order/setAckEvent", ack);
        routes.put("order/border/saveTicket", r -> {
            orderOf(r).ticketId = r.str("ticketId", "");
            return new JsonObject();
        });
        routes.put("order/border/saveEvidence", r -> {
            Order o = orderOf(r);
            o.evidence = r.str("imageList", "");
            return new JsonObject();
        });
        // riders, customers
        routes.put("order/border/getRiderPositionAndDistance", r -> {
            Order o = orderOf(r);
            Shop shop = s.shops.get(o.shopId);
            // the rider comes to the shop (stage 1), takes the order to the customer once handed over (2), has delivered it (3)
            int stage = o.state == OrderState.HANDED_OVER ? 2 : o.state == OrderState.FINISHED ? 3 : 1;
            double riderLat = stage == 1 ? shop.lat + 0.01 : (shop.lat + o.customerLat) / 2;
            double riderLng = stage == 1 ? shop.lng + 0.01 : (shop.lng + o.customerLng) / 2;
            int toShop = meters(riderLat, riderLng, shop.lat, shop.lng);
            int toCustomer = meters(riderLat, riderLng, o.customerLat, o.customerLng);
            return obj("riderStatus", s.staff.containsKey(o.riderId) ? 1 : 0, "riderStage", stage, "shopLat", shop.lat, "shopLng", shop.lng,
                    "riderLat", riderLat, "riderLng", riderLng, "customerLat", o.customerLat, "customerLng", o.customerLng,
                    "distance", kilometres(toShop), "expectedTime", minutes(toShop), "excessesTime", minutes(toShop),
                    "customerDistance", kilometres(toCustomer), "customerExpectedTime", minutes(toCustomer),
                    "customerExcessesTime", minutes(toCustomer), "riderCustomerStatus", stage == 3 ? 1 : 0, "remark", "");
        });
        routes.put("order/border/blockRiderPopup", r -> {
            Order o = orderOf(r);
            return obj("title", "Block this rider?", "tips", "", "riderInfo", obj("riderId", o.riderId, "name", ""));
        });
        routes.put("order/border/blockRiderSubmit", r -> {
            orderOf(r);
            s.marks.put("blockedRider:" + r.need("riderId"), r.str("reason", ""));
            return new JsonObject();
        });
        routes.put("order/order/evaluateCourier", r -> {
            Order o = orderOf(r);
            s.marks.put("evaluation:" + o.id, r.str("type", "") + ":" + r.str("content", ""));
            return new JsonObject();
        });
        routes.put("virtualtel/preCall", r -> {
            // the shop's number comes encrypted; the number to call (customer 1, courier 2) goes back encrypted
            Order o = orderOf(r);
            String shopPhone = aes(javax.crypto.Cipher.DECRYPT_MODE, r.str("userPhone", ""));
            BackendState.Staff rider = s.staff.get(o.riderId);
            String phone = r.integer("callUserType", 1) == 2 ? (rider == null ? null : rider.phone) : o.customerPhone;
            if (!shopPhone.matches("[0-9]{6,15}") || phone == null) {
                return obj("status", 2, "errInfo", phone == null ? "No courier has the order yet" : "The number " + shopPhone + " is not valid");
            }
            return obj("status", 1, "virtualPhone", aes(javax.crypto.Cipher.ENCRYPT_MODE, "+52 " + phone), "errInfo", "");
        });
        routes.put("Virtualtel/Virtualtel/callUser", r -> {
            Order o = orderOf(r);
            return obj("AXYBCall", obj("phone", "+52 " + o.customerPhone, "locator", o.id, "formatPhone", "+52 " + o.customerPhone));
        });
        // popups
        routes.put("order/border/pickupPopupInfo", r -> {
            orderOf(r);
            return obj("isShowPopup", !s.marks.containsKey("pickupPopup"), "title", "Pickup order",
                    "content", "The customer picks this order up", "buttonTitle", "OK", "popupType", "pickup");
        });
        routes.put("order/border/pickupPopupConfirm", r -> {
            s.marks.put("pickupPopup", r.str("popupType", ""));
            return new JsonObject();
        });
        routes.put("order/border/orderPopupConfirm", r -> {
            s.marks.put("orderPopup:" + r.str("popupType", ""), "1");
            return new JsonObject();
        });
    }

    /** Item ids of a list whose entries are ids or JSON objects naming one, with the count to take (cancelNum; 0 the whole line). */
    private static Map<String, Integer> cancelCounts(List<String> values) {
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (String v : values) {
            if (v.startsWith("{")) {
                JsonObject o = com.google.gson.JsonParser.parseString(v).getAsJsonObject();
                for (String k : new String[]{"itemId", "itemID", "mduId", "id"}) {
                    if (o.has(k)) {
                        counts.put(o.get(k).getAsString(), o.has("cancelNum") ? o.get("cancelNum").getAsInt() : 0);
                        break;
                    }
                }
            } else {
                counts.put(v, 0);
            }
        }
        return counts;
    }

    private static int taken(OrderItem item, Map<String, Integer> counts) {
        int count = counts.get(item.dishId);
        return count > 0 ? Math.min(count, item.count) : item.count;
    }

    private static int partialAmount(BackendState s, Order o, List<String> values) {
        Map<String, Integer> counts = cancelCounts(values);
        int amount = 0;
        for (OrderItem item : o.items) {
            if (!item.cancelled && counts.containsKey(item.dishId)) {
                amount += s.dishes.get(item.dishId).price * taken(item, counts);
            }
        }
        return amount;
    }

    /** Metres between two points (haversine). */
    private static int meters(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return (int) Math.round(6_371_000 * 2 * Math.asin(Math.sqrt(a)));
    }

    private static String kilometres(int meters) {
        return String.format(java.util.Locale.US, "%.1f km", meters / 1000.0);
    }

    /** The ride's minutes at a courier's 250 metres a minute. */
    private static String minutes(int meters) {
        return Math.max(1, Math.round(meters / 250f)) + " min";
    }

    /** The app's AES (AesUtils: ECB, its key) of a phone number, as Base64. */
    private static String aes(int mode, String text) throws Failure {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new javax.crypto.spec.SecretKeySpec("PLACEHOLDER_AES_KEY_0123456789AB".getBytes(java.nio.charset.StandardCharsets.UTF_8), "AES"));
            if (mode == javax.crypto.Cipher.ENCRYPT_MODE) {
                return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            }
            return new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(text)), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            throw new Failure(MerchantBackend.ERRNO_BAD_PARAM, "userPhone is not encrypted as the app does: " + e.getMessage());
        }
    }
}
