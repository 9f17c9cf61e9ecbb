/*
 * OkHttp counterpart of the RPC interceptor, with the same readiness and path checks. Here the
 * body is read through AbilityDispatcher. When that read gives bytes, the request is rebuilt with
 * a new body holding them, keeping its content type and method, and that rebuilt request goes down
 * the chain.
 */
package com.didi.security.external.intecepter;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.didi.security.external.AbilityDispatcher;
import com.didi.security.external.SdkConfig;
import com.didi.security.external.WSGRiskDeviceprintGlobal;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import spi.ServiceProvider;

@Keep
@ServiceProvider(Interceptor.class)
public class ONENetWSGVendorInteceptorRabbit implements Interceptor {
  private Request parse(Request request) {
      try {
          if (!WSGRiskDeviceprintGlobal.isInit()) {
              return request;
          }
          if (!SdkConfig.isInitialized()) {
              return request;
          }
          if (!SdkConfig.getInstance().shouldRefresh()) {
              return request;
          }
          String requestPath = AbilityDispatcher.getRequestPath(request);
          if (TextUtils.isEmpty(requestPath)) {
              return request;
          }

          byte[] body = null;
          if (AbilityDispatcher.isAbilityPath(requestPath) && request.body() != null) {
              body = AbilityDispatcher.readRequestBody(request);
              // A null or empty read keeps the original request. Otherwise the copy replaces it,
              // so the chain sends exactly the bytes that were read.
              if (body != null && body.length > 0) {
                  final RequestBody bodyNew = RequestBody.create(request.body().contentType(), body);
                  Request newRequest = request.newBuilder().method(request.method(), bodyNew).build();
                  request = newRequest;
              }
          }
          // Reported even when body is null, which happens for non-ability paths and for requests
          // without a body.
          AbilityDispatcher.reportAsync(requestPath, body);
      } catch (Throwable e) {
      }
      return request;
  }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(parse(chain.request()));
    }
}
