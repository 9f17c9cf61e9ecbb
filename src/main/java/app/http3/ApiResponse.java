/*
 * Keeps a raw HttpResponse together with the converter that wrapped it, so a caller can decode the
 * body later into any class.
 */
package app.http3;

import com.turbomanage.httpclient.HttpResponse;

public abstract class ApiResponse<M extends BaseResponse2> {
    public HttpResponse response;
    public ResponseConverter<M> converter;
    public ApiResponse(HttpResponse response, ResponseConverter<M> converter) {
        this.response = response;
        this.converter = converter;
    }
    public HttpResponse getResponse() {
        return response;
    }
    public <T> T parseAs(Class<T> clazz) {
        // The whole body byte array is handed to the converter, which picks the decoding for
        // clazz.
        byte[] bytes = response.getBody();
        return converter.deserialize(bytes, clazz);
    }
}
