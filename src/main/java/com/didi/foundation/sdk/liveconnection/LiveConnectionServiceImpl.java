package com.didi.foundation.sdk.liveconnection;

import android.content.Context;

import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.sdk.push.ByteArrayPushResponse;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushConnResult;
import com.didi.sdk.push.PushConnectionListener;
import com.didi.sdk.push.PushKey;
import com.didi.sdk.push.PushOption;
import com.didi.sdk.push.PushReceiveListener;
import com.didi.sdk.push.PushRequest;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import spi.ServiceProvider;

/**
 * The long connection over the push SDK's client: init points it at the environment's push socket
 * with the options' user and token, start connects, each connection result goes to the state
 * listeners (return code, sub code) and each push to the listeners of its key.
 */
@ServiceProvider(LiveConnectionManager.class)
public class LiveConnectionServiceImpl implements LiveConnectionManager, PushConnectionListener {

    private final List<ConnectionStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final Map<LiveConnectionListener2, PushReceiveListener> receivers = new ConcurrentHashMap<>();
    private ConnectionChannel channel;

    @Override
    public void init(Context context, ConnectionOptions options) {
        EnvironmentRepo env = RepoFactory.getRepo(EnvironmentRepo.class);
        PushClient.getClient().setOption(new PushOption.Builder().context(context).ip(env.getLiveConnectionIp())
                .port(Integer.parseInt(env.getLiveConnectionPort())).role(options.getRole()).phone(options.getUserId())
                .appId(options.getAppId()).token(options.getToken()).build());
        PushClient.getClient().unregisterConnectionListener(this);
        PushClient.getClient().registerConnectionListener(this);
    }

    @Override
    public void onConnection(PushConnResult result) {
        for (ConnectionStateListener listener : stateListeners) {
            listener.onStateChanged(result.getRetCode(), result.getSubCode());
        }
    }

    @Override
    public void start() {
        PushClient.getClient().startPush();
    }

    @Override
    public void stop() {
        PushClient.getClient().stopPush();
    }

    @Override
    public void release() {
        PushClient.getClient().unregisterConnectionListener(this);
    }

    @Override
    public void connect() {
        start();
    }

    @Override
    public void disconnect() {
        stop();
    }

    @Override
    public boolean isConnected() {
        return PushClient.getClient().isConnected();
    }

    @Override
    public void setChannel(ConnectionChannel connectionChannel) {
        channel = connectionChannel;
    }

    @Override
    public ConnectionChannel getChannel() {
        return channel;
    }

    @Override
    public void registerListener(LiveConnectionListener2 listener) {
        PushReceiveListener receiver = response -> listener.onReceive(new LiveConnectionMessage(response.getMsgType(),
                response.getMsgType(), new byte[0], ((ByteArrayPushResponse) response).getOriginData()));
        if (receivers.putIfAbsent(listener, receiver) != null) {
            return;
        }
        PushClient.getClient().registerMessageListener(PushKey.Creator.createPushMsgKey(listener.getPushKey()), receiver);
    }

    @Override
    public void unregisterListener(LiveConnectionListener2 listener) {
        PushReceiveListener receiver = receivers.remove(listener);
        if (receiver != null) {
            PushClient.getClient().unregisterMessageListener(PushKey.Creator.createPushMsgKey(listener.getPushKey()), receiver);
        }
    }

    @Override
    public void setCallback(LiveConnectionCallback callback) {
        PushClient.getClient().sendRequest(new PushRequest.Builder().msgType(callback.getChannel())
                .data(callback.getData()).seqIdOut(callback.getSeqId()).build());
    }

    @Override
    public void addStateListener(ConnectionStateListener listener) {
        stateListeners.add(listener);
    }

    @Override
    public void removeStateListener(ConnectionStateListener listener) {
        stateListeners.remove(listener);
    }
}
