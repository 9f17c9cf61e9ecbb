/*
 * Wraps an AsyncHttpClient so that every GET, DELETE, POST and PUT response is first checked by
 * the ResponseValidator and, if accepted, wrapped by the ResponseConverter into an ApiResponse. A
 * rejected response comes back to the caller as null. Request bodies for POST and PUT go through
 * the same converter and are sent as UTF-8 JSON. The client, converter and validator are set once
 * in the constructor and shared by every call.
 */
package app.http3;

import com.turbomanage.httpclient.AsyncHttpClient;
import com.turbomanage.httpclient.HttpResponse;
import com.turbomanage.httpclient.ParameterMap;

public abstract class ApiClient<M extends BaseResponse2> {
    public AsyncHttpClient client;
    public ResponseConverter<M> converter;
    public ResponseValidator  validator;

    public ApiClient(AsyncHttpClient client,
                     ResponseConverter<M> converter,
                     ResponseValidator validator) {
        this.client = client;
        this.converter = converter;
        this.validator = validator;
    }

    public ApiResponse<M> get(String cgi, ParameterMap params) {
        HttpResponse response = client.get(cgi, params);
        if (validator.isSuccess(response)) {
            return converter.wrap(response);
        }
        else {
            // Null means the validator rejected the response, so callers must check for it before
            // reading a result.
            return null;
        }
    }

    public <T> T getAs(String cgi, ParameterMap params, Class<T> clazz) {
        HttpResponse response = client.get(cgi, params);
        if (validator.isSuccess(response) && response != null) {
            // Wraps the response and decodes its body into clazz in one step, for callers that
            // don't need the raw ApiResponse.
            return converter.wrap(response).parseAs(clazz);
        }
        return null;
    }

    public ApiResponse<M> delete(String cgi, ParameterMap params) {
        HttpResponse response = client.delete(cgi, params);
        if (validator.isSuccess(response)) {
            return converter.wrap(response);
        } else {
            return null;
        }
    }

    public <T> ApiResponse<M> post(String cgi, T body) {
        // The body is encoded by serializeBody before sending, and the content type is fixed to
        // JSON whatever T is.
        HttpResponse response = client.post(cgi, "application/json;charset=UTF-8", serializeBody(body));
        if (validator.isSuccess(response)) {
            return converter.wrap(response);
        } else {
            return null;
        }
    }

    public <T> ApiResponse<M> put(String cgi, T body) {
        HttpResponse response = client.put(cgi, "application/json;charset=UTF-8", serializeBody(body));
        if (validator.isSuccess(response)) {
            return converter.wrap(response);
        } else {
            return null;
        }
    }

    /**
     * Delegates to the converter, so one ResponseConverter handles both request encoding and
     * response decoding.
     */
    public <T> byte[] serializeBody(T body) {
        return converter.serialize(body);
    }
}
