package request;

import app.http3.ApiResponse;
import app.http3.ResponseConverter;

import com.turbomanage.httpclient.l_2;

/**
 * Binds ApiResponse to ModelResponse and adds no behaviour of its own.
 */
public class SyncRequest extends ApiResponse<ModelResponse> {
  public SyncRequest(l_2 httpClient, ResponseConverter<ModelResponse> converter) {
    super(httpClient, converter);
  }
}
