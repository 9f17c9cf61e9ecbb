/*
 * Acts as the dynamic-proxy handler behind an RPC service interface. Each call to a method of the
 * service class builds a fresh RpcClient from the factory's client for the URI scheme. It then
 * adds interceptors, retries, timeouts, DNS resolvers and TLS settings read from annotations on
 * the method and the class, and hands the built Rpc to the factory's raw-call adapter. Methods of
 * Object run against the handler itself, and any other method is rejected. The class-level
 * certificate is parsed once in the constructor, while a method-level certificate is parsed again
 * on every call that carries it.
 */
package com.didi.soda.rpc;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;

import com.didichuxing.foundation.io.Streams;
import com.didichuxing.foundation.net.DnsResolver;
import com.didichuxing.foundation.net.Transporter;
import com.didichuxing.foundation.net.X509CertificateTransporter;
import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.RpcInterceptor;
import com.didichuxing.foundation.rpc.RpcInterceptorDefaults;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcResponse;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.spi.ServiceProviders;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import annotations.AfterSalesInfoEntity;
import annotations.MiSafetyDetectServer;
import annotations.RpcDnsResolver;
import rpcannotation.RpcThread;
import rpcannotation.RpcTimeout;
import annotations.RpcTimeoutConfig;

public class SodaRpcServiceProxy implements InvocationHandler {
    public static final String TAG = "SodaRpcServiceProxy";

    /**
     * Public methods of Object, which invoke uses to run calls such as equals, hashCode or
     * toString on the proxy against this handler instead of the network.
     */
    public final static Set<Method> OBJECT_METHODS;

    static {
        OBJECT_METHODS = Collections.unmodifiableSet(new HashSet<>(Arrays
                .asList(Object.class.getMethods())));
    }

    public final SodaRpcServiceFactory factory;

    public final Class<? extends RpcService> serviceClass;

    public final Uri uri;

    /**
     * Public methods of the service interface, including inherited ones. invoke only sends calls
     * whose Method is in this set, and equals and hashCode include it.
     */
    public final Set<Method> serviceMethods;

    public final Object target;

    /**
     * Certificate transporter built from the class-level annotation, or null when the class has
     * none. configureSsl falls back to it for methods without their own certificate.
     */
    public final Transporter sslConfig;

    public SodaRpcServiceProxy(final SodaRpcServiceFactory factory, final Class<? extends RpcService> serviceClass,
                               final Uri uri, final Object target) {
        this.factory = factory;
        this.serviceClass = serviceClass;
        this.uri = uri;
        this.serviceMethods = Collections.unmodifiableSet(new HashSet<>(Arrays
                .asList(serviceClass.getMethods())));
        this.target = target;
        // Runs last, after factory is assigned, because createSslConfig reads the context from the
        // factory. An unreadable certificate makes construction throw.
        this.sslConfig = resolveCertificate(serviceClass);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SodaRpcServiceProxy)) {
            return false;
        }
        final SodaRpcServiceProxy other = (SodaRpcServiceProxy) obj;
        // Two handlers are equal when they cover the same class, URI and method set. Factory,
        // target and sslConfig are not compared, which matches hashCode.
        return serviceClass.equals(other.serviceClass)
                && uri.equals(other.uri)
                && serviceMethods.equals(other.serviceMethods);
    }

    /**
     * Reports the exception straight to the callback. The request argument is not read.
     */
    public final void notifyFailure(RpcRequest request,
                               RpcService.Callback<Object> callback, IOException exception) {
        callback.onFailure(exception);
    }

    public final Object executeRpc(Object proxy, Method method, Object[] args) throws Throwable {
        // Each call starts a new builder from the client registered for the URI scheme, for
        // example "https", so annotations are applied afresh per invocation. Class and method
        // interceptors are added before the retry interceptor, so they sit earlier in the
        // builder's interceptor list.
        final RpcClient.Builder builder = factory.getRpcClient(uri.getScheme()).newBuilder();
        addInterceptors(method, builder);
        configureRetryAndTimeouts(method, builder);
        addDnsResolvers(method, builder);
        configureSsl(method, builder);
        final RpcClient client = builder.build();
        final Rpc rpc = client.newRpc(
                client.newRequestBuilder()
                        .setUrl(uri.toString())
                        .setRpcClient(client)
                        .setRpcService(serviceClass, method, args)
                        .build());
        // The generic return type of the interface method tells the factory how to adapt the raw
        // call, and whatever adapt() returns becomes the proxy method's result.
        return factory.createRawCall(method.getGenericReturnType(),
                rpc, method, args).adapt();
    }

    public final Transporter resolveCertificate(Class<? extends RpcService> service) {

        //如果没有AfterSalesInfoEntity证书注解，则直接返回空
        if (!service.isAnnotationPresent(AfterSalesInfoEntity.class)) {
            return null;
        }

        // Checked failures from reading or parsing the certificate are wrapped in
        // RuntimeException, so the constructor can call this without declaring them. Runtime
        // exceptions pass through unchanged.
        try {
            final AfterSalesInfoEntity annotation = service.getAnnotation(AfterSalesInfoEntity.class);
            return createSslConfig(annotation.cert());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public final ThreadType getThreadType(final Method method, final Object... args) {
        // Only the annotations of the last parameter are examined, and the first RpcThread found
        // there decides the result. Without one the result is MAIN.
        final Annotation[] annotations = method.getParameterAnnotations()[args.length - 1];
        for (final Annotation annotation : annotations) {
            if (RpcThread.class.equals(annotation.annotationType())) {
                return ((RpcThread) annotation).value();
            }
        }

        return ThreadType.MAIN;
    }

    public final Transporter createSslConfig(String cert) throws KeyManagementException, CertificateException, NoSuchAlgorithmException,
            KeyStoreException, IOException {
        final Uri uri = Uri.parse(cert);
        final String scheme = uri.getScheme();
        if ("file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme)) {
            final ContentResolver resolver = factory.getContext().getContentResolver();
            InputStream in = resolver.openInputStream(uri);
            try {
                return new X509CertificateTransporter(in);
            } finally {
                // The stream is closed quietly whether or not parsing succeeds, so a bad
                // certificate does not leave it open.
                Streams.closeQuietly(in);
            }
        } else if (cert.startsWith("asset://")) {
            final AssetManager assets = factory.getContext().getResources().getAssets();
            final InputStream in = assets.open(cert.substring(8));
            try {
                return new X509CertificateTransporter(in);
            } finally {
                Streams.closeQuietly(in);
            }
        } else {
            // Converts the text with the platform default charset.
            return new X509CertificateTransporter(cert.getBytes());
        }
    }

    public final void addDnsResolvers(Method method, RpcClient.Builder builder) throws Throwable {
        // Resolvers are gathered in a fixed order: those registered through ServiceProviders, then
        // the one named on the method, then the one named on the class. Each annotated resolver
        // class is instantiated with its no-arg constructor on every call.
        final List<DnsResolver> resolvers = new ArrayList<>();
        final Iterable<DnsResolver> dnsResolvers = ServiceProviders.load(DnsResolver.class);
        for (DnsResolver dnsResolver : dnsResolvers) {
            resolvers.add(dnsResolver);
        }
        if (method.isAnnotationPresent(RpcDnsResolver.class)) {
            resolvers.add(method.getAnnotation(RpcDnsResolver.class).value().newInstance());
        }
        if (serviceClass.isAnnotationPresent(RpcDnsResolver.class)) {
            resolvers.add(serviceClass.getAnnotation(RpcDnsResolver.class).value().newInstance());
        }

        // With no resolvers the builder keeps its default, one resolver is used directly, and
        // several are merged into one.
        final int size = resolvers.size();
        if (size == 1) {
            builder.setDnsResolver(resolvers.get(0));
        } else if (size > 1) {
            builder.setDnsResolver(new DnsResolver() {
                @Override
                public List<InetAddress> resolve(final String hostname) throws UnknownHostException {
                    // Concatenates the results of every resolver in order and keeps duplicates. A
                    // resolver that throws UnknownHostException or returns null or an empty list
                    // adds nothing. If every resolver fails, the result is an empty list rather
                    // than an exception.
                    final List<InetAddress> addresses = new ArrayList<>();
                    for (final DnsResolver resolver : resolvers) {
                        try {
                            final List<InetAddress> inetAddresses = resolver.resolve(hostname);
                            if (inetAddresses != null && inetAddresses.size() > 0) {
                                addresses.addAll(inetAddresses);
                            }
                        } catch (UnknownHostException e) {
                            // ignored, the remaining resolvers are tried
                        }
                    }
                    return addresses;
                }
            });
        }
    }

    public final void addInterceptors(Method method, RpcClient.Builder builder)
            throws InstantiationException, IllegalAccessException {
        // Class-level interceptors are added before method-level ones, each as a new instance per
        // call. A null array adds nothing.
        if (serviceClass.isAnnotationPresent(MiSafetyDetectServer.class)) {
            final Class<? extends RpcInterceptor>[] interceptors = serviceClass
                    .getAnnotation(MiSafetyDetectServer.class).value();
            if (interceptors != null) {
                for (final Class<? extends RpcInterceptor> interceptor : interceptors) {
                    builder.addInterceptor(interceptor.newInstance());
                }
            }
        }
        if (method.isAnnotationPresent(MiSafetyDetectServer.class)) {
            final Class<? extends RpcInterceptor>[] interceptors = method
                    .getAnnotation(MiSafetyDetectServer.class).value();
            if (interceptors != null) {
                for (final Class<? extends RpcInterceptor> interceptor : interceptors) {
                    builder.addInterceptor(interceptor.newInstance());
                }
            }
        }
    }

    public final void configureRetryAndTimeouts(Method method, RpcClient.Builder builder) {
        RpcTimeout rpcTimeout = null;
        // The method annotation takes precedence, and the class annotation is read only when the
        // method has none.
        if (method.isAnnotationPresent(RpcTimeout.class)) {
            rpcTimeout = method.getAnnotation(RpcTimeout.class);
        } else {
            rpcTimeout = serviceClass.getAnnotation(RpcTimeout.class);
        }
        if (rpcTimeout != null && rpcTimeout.value() > 0) {
            // RpcTimeout's value is used here as a retry count, capped at 10. A value of 3 gives
            // up to 1 + 3 = 4 attempts, and a value of 25 gives at most 11. A value of zero or
            // less adds no retry interceptor.
            final int max = Math.min(rpcTimeout.value(), 10);
            // repeats unsuccessful requests up to max times
            builder.addInterceptor(new RpcInterceptor<RpcRequest, RpcResponse>() {
                @Override
                public RpcResponse intercept(RpcChain<RpcRequest, RpcResponse> chain) throws IOException {
                    final RpcRequest request = chain.getRequest();
                    RpcResponse response = chain.proceed(request);
                    int i = 0;
                    // Retries stop at the first successful response. Otherwise the last
                    // unsuccessful response is returned, and an IOException from proceed
                    // propagates without further retries.
                    while (!response.isSuccessful() && i < max) {
                        response = chain.proceed(request);
                        i++;
                    }
                    return response;
                }

                @Override
                public Class okInterceptor() {
                    return RpcInterceptorDefaults.okInterceptor(this);
                }
            });
        }
        RpcTimeoutConfig rpcTimeoutConfig;
        // Same precedence as above. A method-level config replaces the class-level one entirely,
        // and all three timeouts are set together.
        if (method.isAnnotationPresent(RpcTimeoutConfig.class)) {
            rpcTimeoutConfig = method.getAnnotation(RpcTimeoutConfig.class);
        } else {
            rpcTimeoutConfig = serviceClass.getAnnotation(RpcTimeoutConfig.class);
        }
        if (rpcTimeoutConfig != null) {
            builder.setConnectTimeout(rpcTimeoutConfig.connectTimeout());
            builder.setReadTimeout(rpcTimeoutConfig.readTimeout());
            builder.setWriteTimeout(rpcTimeoutConfig.writeTimeout());
        }
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal handlers hash equally.
        int result = 16337 + serviceClass.hashCode();
        result = 31 * result + uri.hashCode();
        result = 31 * result + serviceMethods.hashCode();
        return result;
    }

    public final void configureSsl(Method method, RpcClient.Builder builder) throws Throwable {
        // A method-level certificate, trimmed of surrounding whitespace, replaces the class-level
        // sslConfig for this call only.
        final AfterSalesInfoEntity afterSalesInfoEntity = method.getAnnotation(AfterSalesInfoEntity.class);
        Transporter config = sslConfig;
        if (afterSalesInfoEntity != null) {
            config = createSslConfig(afterSalesInfoEntity.cert().trim());
        }

        if (config == null) {
            return;
        }

        final SocketFactory socketFactory = config.getSocketFactory();
        if (socketFactory != null) {
            builder.setSocketFactory(socketFactory);
        }

        final SSLSocketFactory sslSocketFactory = config.getSSLSocketFactory();
        final TrustManager trustManager = config.getTrustManager();
        // The SSL socket factory and trust manager are applied only as a pair, so neither is set
        // if either is null. The plain socket factory and the hostname verifier are each applied
        // independently.
        if (sslSocketFactory != null && trustManager != null) {
            builder.setSSLSocketFactory(sslSocketFactory, trustManager);
        }

        final HostnameVerifier hostnameVerifier = config.getHostnameVerifier();
        if (hostnameVerifier != null) {
            builder.setHostnameVerifier(hostnameVerifier);
        }
    }

    @SuppressWarnings({"unchecked", "SuspiciousMethodCalls"})
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Service methods go over the network, Object methods run on this handler, and anything
        // else raises NoSuchMethodException.
        if (serviceMethods.contains(method)) {
            final Class<?>[] exceptionTypes = method.getExceptionTypes();
            try {
                return executeRpc(proxy, method, args);
            } catch (HttpException e) {
                throw e;
            } catch (RuntimeException e) {
                throw e;
            } catch (Throwable e) {
                // HttpException and runtime exceptions are rethrown as they are. Another checked
                // exception is rethrown only if the interface method declares a compatible type;
                // otherwise it is wrapped in RuntimeException, so the proxy never throws an
                // undeclared checked exception.
                for (final Class<?> exceptionType : exceptionTypes) {
                    if (exceptionType.isAssignableFrom(e.getClass())) {
                        throw e;
                    }
                }
                throw new RuntimeException(e);
            }
        } else if (OBJECT_METHODS.contains(method)) {
            // Runs on this handler rather than the proxy, so proxy.equals compares handlers and
            // proxy.toString returns "Proxy for" followed by the class name.
            return method.invoke(this, args);
        } else {
            throw new NoSuchMethodException(method.toGenericString());
        }
    }

    @Override
    public String toString() {
        return "Proxy for " + serviceClass.getName();
    }
}
