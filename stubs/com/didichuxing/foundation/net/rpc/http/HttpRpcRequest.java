// Stand-in for the RPC SDK's HTTP request; the builder also reads a service method's annotations.
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.io.Deserializer;
import com.didichuxing.foundation.io.Serializer;
import com.didichuxing.foundation.io.Streams;
import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.http.HttpHeader;
import com.didichuxing.foundation.net.http.HttpMessage;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.rpc.Protocol;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rpcannotation.Converter;
import rpcannotation.Converter2;
import rpcannotation.Param;
import rpcannotation.ParamName;
import rpcannotation.Path;
import rpcannotation.Path2;
import rpcannotation.ResponseParser;
import rpcheader.ContentTypeHeader;

public class HttpRpcRequest implements RpcRequest, HttpMessage {

    private final String url;

    private final HttpMethod method;

    private final List<HttpHeader> headers;

    private final HttpEntity entity;

    private final Object tag;

    private final Deserializer<?> converter;

    HttpRpcRequest(Builder builder, String url) {
        this.url = url;
        this.method = builder.method;
        this.headers = Collections.unmodifiableList(new ArrayList<>(builder.headers));
        this.entity = builder.entity;
        this.tag = builder.tag;
        this.converter = builder.converter;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public HttpMethod getMethod() {
        return method;
    }

    /**
     * Requests are written as HTTP/1.1; the response tells the protocol the server answered in.
     */
    public Protocol getProtocol() {
        return Protocol.HTTP_1_1;
    }

    @Override
    public List<HttpHeader> getHeaders() {
        return headers;
    }

    @Override
    public String getHeader(String name) {
        for (HttpHeader header : headers) {
            if (header.getName().equalsIgnoreCase(name)) {
                return header.getValue();
            }
        }
        return null;
    }

    public HttpEntity getEntity() {
        return entity;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    public Deserializer<?> getConverter() {
        return converter;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.url = url;
        builder.method = method;
        builder.headers.addAll(headers);
        builder.entity = entity;
        builder.tag = tag;
        builder.converter = converter;
        return builder;
    }

    public static class Builder implements RpcRequest.Builder {

        private String url;

        private String path = "";

        private String query = "";

        private HttpMethod method = HttpMethod.GET;

        private final List<HttpHeader> headers = new ArrayList<>();

        private HttpEntity entity;

        private Object tag;

        private Deserializer<?> converter;

        @Override
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setMethod(HttpMethod method, HttpEntity entity) {
            this.method = method;
            this.entity = entity;
            return this;
        }

        public Builder get(String url) {
            return setUrl(url).setMethod(HttpMethod.GET, null);
        }

        public Builder post(String url, HttpEntity entity) {
            return setUrl(url).setMethod(HttpMethod.POST, entity);
        }

        public Builder put(String url, HttpEntity entity) {
            return setUrl(url).setMethod(HttpMethod.PUT, entity);
        }

        public Builder patch(String url, HttpEntity entity) {
            return setUrl(url).setMethod(HttpMethod.PATCH, entity);
        }

        public Builder delete(String url) {
            return setUrl(url).setMethod(HttpMethod.DELETE, null);
        }

        public Builder addHeader(String name, String value) {
            headers.add(new HttpHeader(name, value));
            return this;
        }

        public Builder setHeader(String name, String value) {
            removeHeaders(name);
            return addHeader(name, value);
        }

        public Builder removeHeaders(String name) {
            for (int i = headers.size() - 1; i >= 0; i--) {
                if (headers.get(i).getName().equalsIgnoreCase(name)) {
                    headers.remove(i);
                }
            }
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder setConverter(Deserializer<?> converter) {
            this.converter = converter;
            return this;
        }

        @Override
        public Builder setRpcClient(RpcClient<?, ?> client) {
            return this;
        }

        /**
         * Arguments named by @ParamName/@Param become the fields of the body (an empty name makes the
         * argument itself the body), written by the @ResponseParser serializer as a POST; without a
         * serializer they go into the query of a GET. @Converter2 names the reader of the response.
         */
        @Override
        public Builder setRpcService(Class<? extends RpcService> service, Method method, Object[] args) {
            Path2 path2 = method.getAnnotation(Path2.class);
            Path path = method.getAnnotation(Path.class);
            this.path = path2 != null ? path2.value() : path != null ? path.value() : "";

            Map<String, Object> fields = new LinkedHashMap<>();
            Object body = null;
            Annotation[][] annotations = method.getParameterAnnotations();
            for (int i = 0; args != null && i < args.length; i++) {
                String name = paramName(annotations[i]);
                if (name == null) {
                    continue;
                }
                if (name.isEmpty()) {
                    body = args[i];
                } else {
                    fields.put(name, args[i]);
                }
            }
            if (body == null) {
                body = fields;
            }

            Class<? extends Serializer> serializer = serializerOf(method);
            try {
                if (serializer != null) {
                    ContentTypeHeader contentType = method.getAnnotation(ContentTypeHeader.class);
                    MimeType type = MimeType.parse(contentType != null ? contentType.contentType()
                            : "application/x-www-form-urlencoded");
                    @SuppressWarnings("unchecked")
                    Serializer<Object> writer = newInstance(serializer, Object.class);
                    byte[] bytes = Streams.readFully(writer.serialize(body));
                    setMethod(HttpMethod.POST, HttpBody.newInstance(type, bytes));
                    setHeader("Content-Type", type.toString());
                } else {
                    setMethod(HttpMethod.GET, null);
                    query = toQuery(fields);
                }
                Class<? extends Deserializer> reader = converterOf(method);
                if (reader != null) {
                    converter = newInstance(reader, resultType(method));
                }
            } catch (IOException e) {
                throw new IllegalArgumentException(method.toGenericString(), e);
            }
            return this;
        }

        @Override
        public HttpRpcRequest build() {
            String full = url == null ? path : join(url, path);
            if (!query.isEmpty()) {
                full += (full.contains("?") ? "&" : "?") + query;
            }
            return new HttpRpcRequest(this, full);
        }

        private static String join(String base, String path) {
            if (path.isEmpty()) {
                return base;
            }
            if (base.endsWith("/") && path.startsWith("/")) {
                return base + path.substring(1);
            }
            if (!base.endsWith("/") && !path.startsWith("/")) {
                return base + "/" + path;
            }
            return base + path;
        }

        private static String paramName(Annotation[] annotations) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof ParamName) {
                    return ((ParamName) annotation).value();
                }
                if (annotation instanceof Param) {
                    return ((Param) annotation).value();
                }
            }
            return null;
        }

        private static Class<? extends Serializer> serializerOf(Method method) {
            ResponseParser parser = method.getAnnotation(ResponseParser.class);
            if (parser != null) {
                return parser.value();
            }
            rpcannotation.Serializer serializer = method.getAnnotation(rpcannotation.Serializer.class);
            return serializer != null ? serializer.value() : null;
        }

        private static Class<? extends Deserializer> converterOf(Method method) {
            Converter2 converter2 = method.getAnnotation(Converter2.class);
            if (converter2 != null) {
                return converter2.value();
            }
            Converter converter = method.getAnnotation(Converter.class);
            if (converter != null) {
                return converter.value();
            }
            rpcannotation.Deserializer deserializer = method.getAnnotation(rpcannotation.Deserializer.class);
            return deserializer != null ? deserializer.value() : null;
        }

        /**
         * The type of the result: what the trailing callback takes, else what the method returns.
         */
        static Type resultType(Method method) {
            Type[] params = method.getGenericParameterTypes();
            if (params.length > 0) {
                Type last = params[params.length - 1];
                Class<?> raw = rawType(last);
                if (raw != null && (RpcService.Callback.class.isAssignableFrom(raw) || RpcService.CallbackV2.class.isAssignableFrom(raw))) {
                    Type argument = callbackArgument(last);
                    return argument != null ? argument : Object.class;
                }
            }
            return method.getGenericReturnType();
        }

        private static Type callbackArgument(Type type) {
            if (type instanceof ParameterizedType) {
                Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
                return arguments.length > 0 ? arguments[0] : null;
            }
            if (type instanceof Class) {
                Class<?> cls = (Class<?>) type;
                for (Type parent : cls.getGenericInterfaces()) {
                    Class<?> raw = rawType(parent);
                    if (raw != null && (RpcService.Callback.class.isAssignableFrom(raw) || RpcService.CallbackV2.class.isAssignableFrom(raw))) {
                        return callbackArgument(parent);
                    }
                }
                Type parent = cls.getGenericSuperclass();
                if (parent != null && parent != Object.class) {
                    return callbackArgument(parent);
                }
            }
            return null;
        }

        private static Class<?> rawType(Type type) {
            if (type instanceof Class) {
                return (Class<?>) type;
            }
            if (type instanceof ParameterizedType) {
                return (Class<?>) ((ParameterizedType) type).getRawType();
            }
            return null;
        }

        private static String toQuery(Map<String, Object> fields) throws UnsupportedEncodingException {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Object> entry : fields.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            return sb.toString();
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static <T> T newInstance(Class cls, Type type) {
            try {
                try {
                    return (T) cls.getConstructor(Type.class).newInstance(type);
                } catch (NoSuchMethodException e) {
                    return (T) cls.getConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create " + cls.getName(), e);
            }
        }
    }
}
