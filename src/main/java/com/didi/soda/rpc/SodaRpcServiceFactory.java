/*
 * Builds dynamic proxies for RpcService interfaces, each handled by a SodaRpcServiceProxy that is
 * given this factory, the service, the base URI and a tag. The factory holds an ordered list of
 * Call.Factory entries and one RpcResultHandler; createRawCall asks the factories in order and
 * uses the first non-null call. Instances come only from Builder, which puts caller factories
 * first, then DefaultCallFactory and DefaultRpcCallFactory, and requires a result handler.
 */
package com.didi.soda.rpc;

import android.content.Context;
import android.net.Uri;

import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.DefaultRpcServiceFactory;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SodaRpcServiceFactory extends DefaultRpcServiceFactory {
	public List<Call.Factory> callFactories = new ArrayList<>();

	public RpcResultHandler resultHandler;

	/**
	 * Private, so construction goes through Builder, which fills the factory list and checks the
	 * handler.
	 */
	private SodaRpcServiceFactory(Context appContext) {
		super(appContext);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends RpcService> T createRpcService(Class<T> serviceClass, Uri baseUrl) {
		return createService(serviceClass, baseUrl, null);
	}

	public <T extends RpcService> T createService(Class<T> service, Uri baseUri, Object rpcTag) {
		// The proxy implements only the service interface and is defined in that interface's class
		// loader.
		return (T) Proxy
				.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
						new SodaRpcServiceProxy(this, service, baseUri, rpcTag));
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends RpcService> T createRpcService(Class<T> serviceClass, String baseUrl) {
		// The string is parsed into a Uri and no tag is attached.
		return createService(serviceClass, Uri.parse(baseUrl), null);
	}

	/**
	 * Creates a {@link RawCall} for {@code returnType} on service method invocation. The
	 * factories are tried in the order they were added. The first non-null call is used.
	 */
	public RawCall<?> createRawCall(Type returnType, Rpc rpc, Method method, Object[] args) {
		int start = 0;
		int count = callFactories.size();
		for (int i = start; i < count; i++) {
			Call.Factory factory = callFactories.get(i);
			// The cast requires every factory to return a RawCall or null; any other Call type
			// throws ClassCastException.
			RawCall<?> call = (RawCall<?>) factory.get(returnType, rpc, method, args, resultHandler);
			if (call != null) {
				return call;
			}
		}

		// With the list built by Builder this is not reached, because DefaultRpcCallFactory always
		// returns a call; it applies when the public list has been changed.
		StringBuilder builder = new StringBuilder("Count not locate call adapter for ")
				.append(returnType)
				.append(".\n");

		throw new IllegalArgumentException(builder.toString());
	}

	public static class Builder {

		List<Call.Factory> factories = new ArrayList<>();

		RpcResultHandler resultHandler;

		public Builder addFactory(Call.Factory factory) {
			factories.add(factory);
			return this;
		}

		public SodaRpcServiceFactory build(Context appContext) {
			// Keeps the application context rather than the one passed in, so an Activity is not
			// held.
			SodaRpcServiceFactory serviceFactory = new SodaRpcServiceFactory(appContext.getApplicationContext());
			for (int i = 0; i < factories.size(); i++) {
				serviceFactory.callFactories.add(factories.get(i));
			}
			// The defaults go last and in this order, so a method returning Call gets a plain call
			// before the catch-all DefaultRpcCallFactory takes everything else.
			serviceFactory.callFactories.add(new DefaultCallFactory());
			serviceFactory.callFactories.add(new DefaultRpcCallFactory());
			serviceFactory.resultHandler = resultHandler;
			// The check comes after the defaults are added, but a null handler still throws before
			// any factory is returned.
			if (null == serviceFactory.resultHandler) {
				throw new IllegalArgumentException("RpcResultHandler is null.");
			}
			return serviceFactory;
		}

		public Builder resultHandler(RpcResultHandler resultHandler) {
			this.resultHandler = resultHandler;
			return this;
		}
	}
}
