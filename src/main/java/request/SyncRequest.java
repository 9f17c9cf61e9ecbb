/*
 * Binds ApiResponse to ModelResponse and hands an HTTP response and its converter to the parent
 * constructor.
 */
package request;

import app.http3.ApiResponse;
import app.http3.ResponseConverter;

import com.turbomanage.httpclient.HttpResponse;

public class SyncRequest extends ApiResponse<ModelResponse> {
  public SyncRequest(HttpResponse httpClient, ResponseConverter<ModelResponse> converter) {
    super(httpClient, converter);
  }
}
