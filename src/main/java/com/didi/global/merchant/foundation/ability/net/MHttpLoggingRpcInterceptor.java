/*
 * An HTTP RPC interceptor that times each call, feeds the round trip into RttTracker, and writes
 * one log entry per call whose detail follows the volatile level string. At none it only passes
 * the request on, with no timing or sample. Basic logs the request and status lines with body
 * sizes, headers adds request and response headers, and body also appends small, unencoded,
 * non-multipart bodies. A logged response body is buffered and the response rebuilt around an
 * in-memory copy, so the caller can still read it. Lines are joined with the separator, which
 * useHtmlSeparator switches to an HTML break.
 */
package com.didi.global.merchant.foundation.ability.net;

import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.http.HttpHeader;
import com.didichuxing.foundation.net.http.HttpMessage;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.HttpRpcInterceptor;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.InterceptorUtils;
import com.didichuxing.foundation.rpc.Protocol;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.Logger2;
import okio.Buffer;

public final class MHttpLoggingRpcInterceptor implements HttpRpcInterceptor {

    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 不打印
     */
    public static final String LEVEL_NONE = "none";

    /**
     * 基础
     */
    public static final String LEVEL_BASIC = "basic";

    /**
     * 请求响应头
     */
    public static final String LEVEL_HEADERS = "headers";

    /**
     * 请求响应头和Body
     */
    public static final String LEVEL_BODY = "body";

    /**
     * 执行开始
     */
    public static final String HTTP_START_MARKER = "|\n**************************HTTP_START*******************************\n";

    /**
     * 执行结束
     */
    public static final String HTTP_END_MARKER = "============================HTTP_END================================\n";

    /**
     * 支持的等级
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Level {
    }

    /**
     * 日志输出
     */
    public interface Logger {

        /**
         * 日志输出
         *
         * @param message Log信息
         */
        void log(String message);

        /**
         * 默认
         */
        Logger DEFAULT = new Logger() {
            @Override
            public void log(String message) {
                Logger2.log("SofaHttpLogging", message);
            }
        };
    }

    /**
     * Receives the single message that intercept assembles for each call.
     */
    public final Logger logger;

    /**
     * 换行符
     */
    public static final String NEWLINE = "\n";

    /**
     * 换行
     */
    public static final String HTML_NEWLINE = "<br>";

    /**
     * 换行
     */
    public String separator = NEWLINE;

    /**
     * 执行等级
     */
    public volatile String level = LEVEL_NONE;

    public MHttpLoggingRpcInterceptor() {
        this(Logger.DEFAULT);
    }

    public MHttpLoggingRpcInterceptor(Logger logger) {
        this.logger = logger;
    }

    /**
     * HEAD never counts as having a body. For 1xx, 204 and 304 it requires a known entity length
     * or chunked transfer encoding, and any exception there means no body. Every other status
     * counts as having a body.
     */
    public static boolean hasBody(HttpRpcResponse response) {
        // HEAD requests never yield a body regardless of the response headers.
        if (response.getRequest().getMethod() == HttpMethod.HEAD) {
            return false;
        }

        int responseCode = response.getStatus();

        // Example: status 204 with entity length -1 and no chunked header gives false, while
        // status 200 gives true without looking at the entity.
        if ((responseCode >= 100
                && responseCode < HttpURLConnection.HTTP_OK)
                || responseCode == HttpURLConnection.HTTP_NO_CONTENT
                || responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
            try {
                return response.getEntity().getContentLength() != -1 || "chunked".equalsIgnoreCase(response.getHeader("Transfer-Encoding"));
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    public static String formatProtocol(Protocol protocol) {
        return protocol.toString();
    }

    /**
     * Returns true if the message declares a Content-Encoding other than identity.
     */
    public final boolean isEncoded(HttpMessage message) {
        final String contentEncoding = message.getHeader("Content-Encoding");
        return contentEncoding != null && !"identity".equalsIgnoreCase(contentEncoding);
    }

    /**
     * Reads the Content-Length header, not the entity. A missing or non-numeric header makes
     * parseLong throw, so the result falls back to 0, which always passes the size limits in
     * intercept.
     */
    public final long getContentLength2(HttpMessage message) {
        long contentLength = 0;
        try {
            contentLength = Long.parseLong(message.getHeader("Content-Length"));
        } catch (Exception e) {
            // ignored
        }
        return contentLength;
    }

    /**
     * Returns the log level.
     */
    public
    @Level
    String getLevel() {
        return level;
    }

    @Override
    public HttpRpcResponse intercept(RpcInterceptor.RpcChain<HttpRpcRequest, HttpRpcResponse> chain) throws IOException {
        // Reads the volatile level once, so a single call uses one level even if setLevel runs at
        // the same time.
        String tempLevel = this.level;
        HttpRpcRequest request = chain.getRequest();
        if (LEVEL_NONE.equals(tempLevel)) {
            return chain.proceed(request);
        }

        // Body implies headers, so logHeaders is true at both the headers and body levels.
        boolean logBody = LEVEL_BODY.equals(tempLevel);
        boolean logHeaders = logBody || LEVEL_HEADERS.equals(tempLevel);

        HttpEntity requestBody = request.getEntity();
        boolean hasRequestBody = requestBody != null;
        Protocol protocol = request.getProtocol();

        final String prefix = HTTP_START_MARKER + "--> " + request.getMethod() + ' '
                + request.getUrl() + ' ' + formatProtocol(protocol);

        String startLine;
        // Without header logging, the request body size goes on the start line instead.
        if (!logHeaders && hasRequestBody) {
            startLine = prefix + " (" + requestBody.getContentLength() + "-byte body)";
        } else {
            startLine = prefix;
        }

        StringBuilder builder = new StringBuilder(startLine);
        if (logHeaders) {
            if (hasRequestBody) {
                // Force the request body headers to be included (when available).
                if (requestBody.getContentType() != null) {
                    builder.append(separator).append("Content-Type: ").append(requestBody.getContentType());
                }
                if (requestBody.getContentLength() != -1) {
                    builder.append(separator).append("Content-Length: ").append(requestBody.getContentLength());
                }
            }

            List<HttpHeader> headers = request.getHeaders();
            for (int i = 0, count = headers.size(); i < count; i++) {
                String name = headers.get(i).getName();
                // Skip headers from the request body as they are explicitly logged above.
                if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                    builder.append(separator).append(name).append(": ").append(headers.get(i).getValue());
                }
            }

            // Chooses one ending for the request. No body, or a level below body, gives a plain
            // END. Encoded bodies, bodies whose Content-Length header exceeds 3096 bytes, and
            // multipart uploads are named but not printed. Anything else is copied out and
            // printed.
            if (!logBody || !hasRequestBody) {
                builder.append(separator).append("--> END ").append(request.getMethod());
            } else if (isEncoded(request)) {
                builder.append(separator).append("--> END ").append(request.getMethod())
                        .append(" (encoded body omitted)");
            } else if (getContentLength2(request) > 3096) {
                builder.append(separator).append("<-- END (body size ").append(getContentLength2(request)).append("bytes)");
            } else if (requestBody.getContentType() != null && requestBody.getContentType().toString().startsWith("multipart/form-data;")) {
                builder.append(separator).append("--> END ").append(" (file upload.)");
            } else {
                try {
                    ByteArrayOutputStream outrequest = new ByteArrayOutputStream();
                    requestBody.writeTo(outrequest);
                    builder.append(separator);
                    builder.append(new String((outrequest).toByteArray(), "UTF-8"));
                    builder.append(separator).append("--> END ").append(request.getMethod())
                            .append(" (").append(requestBody.getContentLength()).append("-byte body)");
                } catch (Exception e) {
                    // A failure while copying the body is rethrown here, before chain.proceed, so
                    // the request is not sent.
                    throw new IOException(e);
                }
            }
        }

        // Timing starts after request logging, so only the downstream chain is measured.
        final long startNs = System.nanoTime();
        HttpRpcResponse response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // Non-IO exceptions from the chain are wrapped, so intercept only throws IOException.
            throw new IOException(e);
        }

        final long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        // Every call at a level other than none adds a sample that RttTracker later uses to adjust
        // server time.
        RttTracker.addSample(tookMs);

        HttpEntity responseBody = response.getEntity();
        builder.append(separator).append("<-- ").append(formatProtocol(response.getProtocol())).append(' ')
                .append(response.getStatus()).append(' ').append(response.getReason())
                .append(" (").append(tookMs).append("ms")
                .append(!logHeaders ? ", " + responseBody.getContentLength() + "-byte body" : "")
                .append(')');

        if (logHeaders) {
            List<HttpHeader> headers = response.getHeaders();
            for (int i = 0, count = headers.size(); i < count; i++) {
                HttpHeader header = headers.get(i);
                builder.append(separator).append(header.getName()).append(": ").append(header.getValue());
            }

            // The response body is printed only when hasBody agrees, the body is not encoded, and
            // its Content-Length header is at most 10240.
            if (logBody && hasBody(response)) {
                if (isEncoded(response)) {
                    builder.append(separator).append("<-- END HTTP (encoded body omitted)\n");
                } else if (getContentLength2(response) > 10240) {
                    builder.append(separator).append("<-- END HTTP (").append(getContentLength2(response)).append("-byte body)\n");
                } else {
                    final HttpEntity entity = response.getEntity();
                    // Reading the content consumes the original stream, so it is fully buffered
                    // and the response is rebuilt with an entity that serves the buffer. Closing
                    // the new entity still closes the original one.
                    final Buffer buffer = new Buffer().readFrom(entity.getContent());
                    HttpBody result = new HttpBody() {
                        @Override
                        public void close() throws IOException {
                            entity.close();
                        }

                        @Override
                        public InputStream getContent() throws IOException {
                            return buffer.inputStream();
                        }

                        @Override
                        public MimeType getContentType() {
                            return entity.getContentType();
                        }
                    };

                    response = response.newBuilder().setEntity(result).build();
                    builder.append(separator);
                    // A clone is read, so the buffer behind the new entity keeps all its bytes for
                    // the caller.
                    builder.append(buffer.clone().readString(Charset.forName("UTF-8")));
                    builder.append(separator)
                            .append("<-- END HTTP (").append(buffer.size()).append("-byte body)\n");
                    // This is the only branch that appends the end marker; the other endings leave
                    // it out.
                    builder.append(HTTP_END_MARKER);
                }

            } else {
                builder.append(separator).append("<-- END HTTP\n");
            }
        }

        // The message is logged only after the response arrives, so a call that throws earlier
        // logs nothing.
        logger.log(builder.toString());

        return response;
    }

    /**
     * 设置Log等级
     *
     * @param level log等级
     * @return 拦截器
     */
    public MHttpLoggingRpcInterceptor setLevel(@Level String level) {
        // Null is rejected, but any other string is accepted. An unrecognized string behaves like
        // basic, because intercept only tests for none, headers and body.
        if (level == null) throw new NullPointerException("level == null. Use Level.NONE instead.");
        this.level = level;
        return this;
    }

    /**
     * 设置换行符
     *
     * @return 拦截器
     */
    public MHttpLoggingRpcInterceptor useHtmlSeparator() {
        // Switches line joins to an HTML break. The fixed start and end markers still contain
        // plain newlines.
        this.separator = HTML_NEWLINE;
        return this;
    }

    /**
     * Returns whatever class InterceptorUtils maps this interceptor to.
     */
    @Override
    public Class okInterceptor() {
        return InterceptorUtils.getOkInterceptorClass(this);
    }
}
