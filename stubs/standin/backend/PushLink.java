// Stands in for the push server's long link: a TCP server on 127.0.0.1 that takes the app's link (signed in once the
// merchant joined the push through /push/joinpush, else answered -17, auth failed) and sends it a frame when the
// backend's state changes: a new order (key 100), an order the customer cancelled (101), a customer's cancel request (110), a
// shop opened or closed (104).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static standin.backend.MerchantBackend.obj;

final class PushLink {
    private final BackendState state;
    private final ServerSocket server;
    private final List<DataOutputStream> links = new CopyOnWriteArrayList<>();
    /** What the last look at the state saw, by "order id", "apply id" and "shop id". */
    private final Map<String, String> seen = new HashMap<>();

    PushLink(BackendState state, int port) throws IOException {
        this.state = state;
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        look();
        daemon(this::accept);
        daemon(this::watch);
    }

    int port() {
        return server.getLocalPort();
    }

    private static void daemon(Runnable run) {
        Thread thread = new Thread(run, "push-link");
        thread.setDaemon(true);
        thread.start();
    }

    /** Each link sends one frame (role, user, token) and is answered 0 when the merchant joined the push. */
    private void accept() {
        while (true) {
            try {
                Socket socket = server.accept();
                DataInputStream in = new DataInputStream(socket.getInputStream());
                in.readInt();
                in.readFully(new byte[in.readInt()]);
                in.readFully(new byte[in.readInt()]);
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                out.writeInt(state.pushJoined ? 0 : -17);
                out.flush();
                if (state.pushJoined) {
                    links.add(out);
                } else {
                    socket.close();
                }
            } catch (IOException e) {
                if (server.isClosed()) {
                    return;
                }
            }
        }
    }

    private void watch() {
        while (true) {
            try {
                Thread.sleep(100);
                look();
            } catch (InterruptedException e) {
                return;
            } catch (RuntimeException e) {
                // the state changed under the look (a request's thread): the next look sees it
            }
        }
    }

    private void look() {
        for (BackendState.Order o : new ArrayList<>(state.orders.values())) {
            String was = seen.put("order " + o.id, o.state.name());
            if (was == null && o.state == BackendState.OrderState.NEW) {
                JsonArray ids = new JsonArray();
                ids.add(o.id);
                send(100, obj("shopId", o.shopId, "osType", -1, "orderIds", ids, "text", "New order #" + o.index));
            }
            // cancelled without the merchant's reason: the customer cancelled it (type 2)
            if (was != null && !was.equals(o.state.name()) && o.state == BackendState.OrderState.CANCELLED && o.cancelReason.isEmpty()) {
                send(101, obj("shopId", o.shopId, "osType", -1, "type", "2", "text", "Order #" + o.index + " was cancelled by the customer"));
            }
            if ("".equals(seen.put("apply " + o.id, o.applyCancelReason)) && !o.applyCancelReason.isEmpty()) {
                send(110, obj("shopId", o.shopId, "osType", -1, "text", o.applyCancelReason));
            }
        }
        for (BackendState.Shop shop : new ArrayList<>(state.shops.values())) {
            String was = seen.put("shop " + shop.id, String.valueOf(shop.bizStatus));
            if (was != null && !was.equals(String.valueOf(shop.bizStatus)) && shop.bizStatus != BackendState.BIZ_SUSPENDED) {
                // opened (1), closed with the merchant's reason (3, by hand) or without one (2, closed by itself)
                String type = shop.bizStatus == BackendState.BIZ_OPEN ? "1" : shop.closeReason.isEmpty() ? "2" : "3";
                send(104, obj("shopId", shop.id, "osType", -1, "type", type));
            }
        }
    }

    private void send(int key, JsonObject message) {
        byte[] data = message.toString().getBytes(StandardCharsets.UTF_8);
        for (DataOutputStream out : links) {
            try {
                out.writeInt(key);
                out.writeInt(0);
                out.writeInt(data.length);
                out.write(data);
                out.flush();
            } catch (IOException e) {
                links.remove(out);
            }
        }
    }
}
