// Stands in for the push SDK's long-link client: a plain TCP link to the option's host, no push protocol: it signs in with
// a frame of the option's user and token, and hands each frame the server sends to the listeners of its key.
package com.didi.sdk.push;

import java.io.DataInputStream;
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

    /**
     * Connects to the option's host on a background thread, signs in and reports the server's answer (0 signed in) to the
     * connection listeners; then reads the pushes until the link drops, which it reports as -1.
     */
    public void startPush() {
        final PushOption current = getOption();
        if (current == null || current.getIp() == null || isConnected()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Socket s = new Socket();
                try {
                    s.connect(new InetSocketAddress(current.getIp(), current.getPort()), 10000);
                    writeFrame(new DataOutputStream(s.getOutputStream()), current.getRole(), String.valueOf(current.getPhone()).getBytes(),
                            String.valueOf(current.getToken()).getBytes());
                    int code = new DataInputStream(s.getInputStream()).readInt();
                    boolean taken;
                    synchronized (PushClient.this) {
                        // a second start that ended while the first link is up leaves it
                        taken = code == 0 && !isConnected();
                        if (taken) {
                            socket = s;
                        } else {
                            s.close();
                        }
                    }
                    if (code != 0 || taken) {
                        report(new PushConnResult(code, 0, null));
                    }
                    if (taken) {
                        read(s);
                    }
                } catch (IOException e) {
                    synchronized (PushClient.this) {
                        if (socket == s) {
                            stopPush();
                        }
                    }
                    report(new PushConnResult(-1, 0, e.getMessage()));
                }
            }
        }, "push-connect").start();
    }

    private void report(PushConnResult result) {
        List<PushConnectionListener> targets;
        synchronized (this) {
            targets = new ArrayList<>(connectionListeners);
        }
        for (PushConnectionListener listener : targets) {
            listener.onConnection(result);
        }
    }

    /** Hands each frame that the server sends (message type, sequence id, data) to the listeners of its key. */
    private void read(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        while (true) {
            int type = in.readInt();
            in.readFully(new byte[in.readInt()]);
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            List<PushReceiveListener> targets;
            synchronized (this) {
                List<PushReceiveListener> list = listeners.get(PushKey.Creator.createPushMsgKey(type));
                targets = list == null ? new ArrayList<>() : new ArrayList<>(list);
            }
            for (PushReceiveListener listener : targets) {
                listener.onReceive(new ByteArrayPushResponse(type, data));
            }
        }
    }

    private static void writeFrame(DataOutputStream out, int msgType, byte[] seqId, byte[] data) throws IOException {
        out.writeInt(msgType);
        out.writeInt(seqId.length);
        out.write(seqId);
        out.writeInt(data.length);
        out.write(data);
        out.flush();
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
            writeFrame(new DataOutputStream(socket.getOutputStream()), request.getMsgType(), request.getSeqIdOut(), request.getData());
        } catch (IOException e) {
            stopPush();
        }
    }
}
