/*
 * Mutable holder for a response body string and a header map from each name to its list of values.
 * The setters store the given references as they are, and nothing here fills the fields.
 */
package net.jalvovia;

import java.util.List;
import java.util.Map;

public class HttpResponse {

    public String body;
    public Map<String, List<String>> headers;

    public String getBody() {
        return body;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }
}
