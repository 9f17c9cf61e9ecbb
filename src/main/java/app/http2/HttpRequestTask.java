/*
 * Runs one HTTP request off the main thread through Android's AsyncTask and reports the outcome to
 * a callback. a starts the task, and an AsyncTask instance can execute only once, so each request
 * needs a new task. doInBackground executes the first request through the client. On any exception
 * it stores the exception in error and cancels the task, so onCancelled reports that error in
 * place of onPostExecute delivering a response.
 */
package app.http2;

import android.os.AsyncTask;

import com.turbomanage.httpclient.AsyncHttpClient;
import com.turbomanage.httpclient.AsyncCallback;
import com.turbomanage.httpclient.AsyncRequestExecutor;
import com.turbomanage.httpclient.HttpRequest;
import com.turbomanage.httpclient.HttpResponse;

public class HttpRequestTask extends AsyncTask<HttpRequest, Void, HttpResponse> implements AsyncRequestExecutor {
    public AsyncHttpClient client;
    public AsyncCallback callback;
    public Exception error;

    public HttpRequestTask(AsyncHttpClient client, AsyncCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void a(HttpRequest request) {
        super.execute(request);
    }

    @Override
    public HttpResponse doInBackground(HttpRequest... requests) {
        try {
            // A null or empty argument array is turned into an exception here so it follows the
            // same error path as a failed request.
            if (requests == null || requests.length <= 0) {
                throw new IllegalArgumentException("DoHttpRequestTask takes exactly one argument of type HttpRequest");
            }
            HttpRequest hr = requests[0];
            HttpResponse res = this.client.execute(hr);
            return res;
        } catch (Exception e) {
            this.error = e;
            cancel(true);
            return null;
        }
    }

    @Override
    public void onPostExecute(HttpResponse res) {
        // Runs on the main thread with the value returned by client.execute.
        this.callback.onComplete(res);
    }

    @Override
    public void onCancelled() {
        this.callback.onError(error);
    }
}
