package app.http2;

import android.os.AsyncTask;

import com.turbomanage.httpclient.AsyncHttpClient;
import com.turbomanage.httpclient.a_2;
import com.turbomanage.httpclient.b_2;
import com.turbomanage.httpclient.k;
import com.turbomanage.httpclient.l_2;

public class HttpRequestTask extends AsyncTask<k, Void, l_2> implements b_2 {
    public AsyncHttpClient client;
    public a_2 callback;
    public Exception error;

    public HttpRequestTask(AsyncHttpClient client, a_2 callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void a(k request) {
        // Only requests[0] is used, and this task can be started only once.
        super.execute(request);
    }

    @Override
    public l_2 doInBackground(k... requests) {
        try {
            if (requests == null || requests.length <= 0) {
                throw new IllegalArgumentException("DoHttpRequestTask takes exactly one argument of type HttpRequest");
            }
            k hr = requests[0];
            l_2 res = this.client.G(hr);
            return res;
        } catch (Exception e) {
            this.error = e;
            // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so the stored
            // error reaches onError.
            cancel(true);
            return null;
        }
    }

    @Override
    public void onPostExecute(l_2 res) {
        // Runs on the main thread with the value returned by client.G.
        this.callback.onComplete(res);
    }

    @Override
    public void onCancelled() {
        this.callback.onError(error);
    }
}
