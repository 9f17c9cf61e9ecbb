/*
 * Binds ApiClient to ModelResponse and passes the async HTTP client, the response converter and
 * the validator straight to the parent constructor.
 */
package request;

import com.turbomanage.httpclient.AsyncHttpClient;

import app.http3.ApiClient;
import app.http3.ResponseConverter;
import app.http3.ResponseValidator;

public class AsyncRequest extends ApiClient<ModelResponse> {
  public AsyncRequest(AsyncHttpClient asyncHttpClient, ResponseConverter<ModelResponse> converter, ResponseValidator validator) {
    super(asyncHttpClient, converter, validator);
  }
}
