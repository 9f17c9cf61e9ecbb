/*
 * Process-wide holder of one SodaRpcServiceFactory and a per-interface cache of RPC service
 * instances. The singleton is created lazily with double-checked locking on a volatile field. Its
 * factory combines DeserializerFactory with RpcResultHandler, so services unwrap envelopes the way
 * that handler does. getService returns the cached instance for an interface and creates it with
 * the given base URL only on first use.
 */
package com.didi.global.merchant.foundation.ability.net;

import android.app.Application;

import androidx.collection.ArrayMap;

import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.soda.rpc.DeserializerFactory;
import com.didi.soda.rpc.SodaRpcServiceFactory;
import com.didichuxing.foundation.rpc.RpcService;

import service.ServiceLocator;

public class RpcServiceManager {


    public static volatile RpcServiceManager instance;
    public ArrayMap<Class<?>, RpcService> serviceCache = new ArrayMap<>();
    public SodaRpcServiceFactory serviceFactory;

    public static final Object lock = new Object();

    public static String getEnvironmentUrl() {
        return RepoFactory.getRepo(EnvironmentRepo.class).getBaseUrl();
    }

    public static RpcServiceManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RpcServiceManager();
                }
            }
        }
        return instance;
    }

    public RpcServiceManager() {
        serviceFactory = new SodaRpcServiceFactory.Builder()
                .addFactory(new DeserializerFactory())
                .resultHandler(new RpcResultHandler())
                .build(ServiceLocator.getService(Application.class));
    }

    /**
     * The cache key is the class alone, so a later call with a different baseUrl still gets the
     * service built with the first one.
     */
    public static <T extends RpcService> T getService(Class<T> serviceClass, String baseUrl) {
        RpcService service;
        synchronized (RpcServiceManager.class) {
            // ArrayMap is not thread-safe, so lookup and insert happen together under the class
            // lock.
            service = getInstance().serviceCache.get(serviceClass);
            if (service == null) {
                service = getInstance().serviceFactory.newRpcService(serviceClass, baseUrl);
                getInstance().serviceCache.put(serviceClass, service);
            }
        }
        return (T) service;
    }


}
