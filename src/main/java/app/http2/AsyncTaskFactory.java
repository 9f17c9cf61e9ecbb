package app.http2;

import com.turbomanage.httpclient.AsyncHttpClient;
import com.turbomanage.httpclient.a_2;
import com.turbomanage.httpclient.b_2;
import com.turbomanage.httpclient.c_2;

public class AsyncTaskFactory implements c_2 {

    /**
     * Each call creates a new task, because an AsyncTask can execute only once.
     */
    @Override
    public b_2 a(AsyncHttpClient httpclient, a_2 callback) {
        return new HttpRequestTask(httpclient, callback);
    }
}
