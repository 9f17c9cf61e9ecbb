/*
 * Supplies the async HTTP client with its request executor: each call to a creates a fresh
 * HttpRequestTask bound to the given client and callback.
 */
package app.http2;

import com.turbomanage.httpclient.AsyncHttpClient;
import com.turbomanage.httpclient.AsyncCallback;
import com.turbomanage.httpclient.AsyncRequestExecutor;
import com.turbomanage.httpclient.AsyncRequestExecutorFactory;

public class AsyncTaskFactory implements AsyncRequestExecutorFactory {

    @Override
    public AsyncRequestExecutor a(AsyncHttpClient httpclient, AsyncCallback callback) {
        return new HttpRequestTask(httpclient, callback);
    }
}
