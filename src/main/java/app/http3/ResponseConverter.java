/*
 * Declares the three conversions ApiClient uses: wrapping responses, decoding body bytes and
 * encoding request bodies.
 */
package app.http3;

import com.turbomanage.httpclient.HttpResponse;

public abstract class ResponseConverter<M extends BaseResponse2> {
    public abstract ApiResponse<M> wrap(HttpResponse response);
    public abstract <T> T deserialize(byte[] bytes, Class<T> clazz);
    public abstract <T> byte[] serialize(T value);
}
