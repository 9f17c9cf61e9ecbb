/*
 * Process-wide static store for request state shared with UniNetworkAdapter. rpcMap maps request
 * ids to their in-flight Rpc, and recentIds is a short queue of ids that the adapter treats as
 * canceled when a response or failure arrives. Every method synchronizes on the class, on top of
 * the concurrent collections.
 */
package com.didi.flutter.uni_network.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.Rpc;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class RequestRegistry {

    public static final Map<String, Rpc<HttpRpcRequest, HttpRpcResponse>> rpcMap = new ConcurrentHashMap<>();

    public static final ConcurrentLinkedQueue<String> recentIds = new ConcurrentLinkedQueue<>();

    public static synchronized void putRpc(@NonNull String requestId,
                                           @NonNull Rpc<HttpRpcRequest, HttpRpcResponse> rpc) {
        rpcMap.put(requestId, rpc);
    }

    @Nullable
    public static synchronized Rpc<HttpRpcRequest, HttpRpcResponse> getRpc(@NonNull String requestId) {
        return rpcMap.get(requestId);
    }

    public static synchronized void removeRpc(@NonNull String requestId) {
        rpcMap.remove(requestId);
    }

    @NonNull
    public static synchronized String generateRequestId() {
        // Yields a 32-character hex string: a random UUID with its four hyphens removed.
        return UUID.randomUUID().toString()
                .replace("-", "");
    }

    public static synchronized boolean containsRecentId(@NonNull String requestId) {
        return recentIds.contains(requestId);
    }

    public static synchronized void addRecentId(@NonNull String requestId) {
        // The oldest id is dropped only when more than 20 are held before adding, so the queue
        // settles at 21 ids.
        int recentIdsSize = 20;
        if (recentIds.size() > recentIdsSize) {
            recentIds.poll();
        }
        recentIds.add(requestId);
    }

    public static synchronized void removeRecentId(@NonNull String requestId) {
        recentIds.remove(requestId);
    }


}
