// Stands in for the merchant backend's push calls (PushApi, PushTicketApi): join, switch, status polling, notification confirm.
package standin.backend;

import com.google.gson.JsonObject;

import java.util.Map;

import static standin.backend.MerchantBackend.obj;

final class PushRoutes {
    private PushRoutes() {
    }

    static void register(Map<String, MerchantBackend.Handler> routes, BackendState s) {
        routes.put("push/joinpush", r -> {
            s.pushJoined = true;
            return obj("result", true);
        });
        routes.put("push/switch", r -> {
            s.marks.put("pushSwitchFrom", r.str("from", ""));
            return obj("result", s.pushJoined, "state", s.pushJoined ? 1 : 0, "from", r.str("from", ""));
        });
        routes.put("push/polling", r -> {
            BackendState.Shop shop = r.shop();
            int newOrders = 0;
            for (BackendState.Order o : s.ordersOf(shop.id)) {
                newOrders += o.state == BackendState.OrderState.NEW ? 1 : 0;
            }
            return obj("result", true, "ret", 0, "bizStatus", shop.bizStatus, "shopOnlineStatus", shop.bizStatus, "sysStatus", 1,
                    "suspendTime", shop.suspendTime, "busyState", 0, "newOrderCount", newOrders);
        });
        routes.put("push/notification/confirm", r -> {
            JsonObject note = obj("actionType", r.integer("actionType", 0), "sodaMsgType", r.integer("sodaMsgType", 0),
                    "payload", r.str("payload", ""), "time", System.currentTimeMillis());
            s.notifications.add(note);
            return note;
        });
        routes.put("passport/login/v5/pushTicket", r -> {
            String q = r.need("q");
            s.marks.put("pushTicket", q);
            return obj("ticket", Integer.toHexString(q.hashCode()), "result", true);
        });
    }
}
