// Stands in for the push SDK's long-link client: a plain TCP link to the option's host, no push protocol.
package com.didi.sdk.push;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PushClient {
    private static final PushClient CLIENT = new PushClient();

    private final Map<PushKey, List<PushReceiveListener>> listeners = new HashMap<>();

    private final List<PushConnectionListener> connectionListeners = new ArrayList<>();
    private PushOption option;
    private Socket socket;

    private PushClient() {
    }

    public static PushClient getClient() {
        return CLIENT;
    }

    public synchronized void registerMessageListener(PushKey key, PushReceiveListener listener) {
        List<PushReceiveListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        list.add(listener);
    }

    public synchronized void unregisterMessageListener(PushKey key, PushReceiveListener listener) {
        List<PushReceiveListener> list = listeners.get(key);
        if (list != null) {
            list.remove(listener);
        }
    }

    public synchronized void setOption(PushOption option) {
        this.option = option;
    }

    public synchronized PushOption getOption() {
        return option;
    }

    public synchronized void registerConnectionListener(PushConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public synchronized void unregisterConnectionListener(PushConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** Connects to the option's host on a background thread and reports the result to the connection listeners. */
    public void startPush() {
        final PushOption current = getOption();
        if (current == null || current.getIp() == null || isConnected()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                PushConnResult result;
                try {
                    Socket s = new Socket();
                    s.connect(new InetSocketAddress(current.getIp(), current.getPort()), 10000);
                    synchronized (PushClient.this) {
                        socket = s;
                    }
                    result = new PushConnResult(0, 0, null);
                } catch (IOException e) {
                    result = new PushConnResult(-1, 0, e.getMessage());
                }
                List<PushConnectionListener> targets;
                synchronized (PushClient.this) {
                    targets = new ArrayList<>(connectionListeners);
                }
                for (PushConnectionListener listener : targets) {
                    listener.onConnection(result);
                }
            }
        }, "push-connect").start();
    }

    public synchronized void stopPush() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    public synchronized boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    /** Writes the request as one frame: message type, sequence id and data, each byte array led by its length. */
    public synchronized void sendRequest(PushRequest request) {
        if (!isConnected()) {
            return;
        }
        try {
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeInt(request.getMsgType());
            out.writeInt(request.getSeqIdOut().length);
            out.write(request.getSeqIdOut());
            out.writeInt(request.getData().length);
            out.write(request.getData());
            out.flush();
        } catch (IOException e) {
            stopPush();
        }
    }
}
