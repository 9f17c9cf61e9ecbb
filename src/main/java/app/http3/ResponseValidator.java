/*
 * Decides when a response counts as success; by default an error only prints its stack trace.
 */
package app.http3;

import com.turbomanage.httpclient.HttpResponse;

public abstract class ResponseValidator {
    public abstract boolean isSuccess(HttpResponse response);
    public void onError(Exception e) {
        e.printStackTrace();
    }
}
