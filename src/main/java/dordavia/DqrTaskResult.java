/*
 * Carries the request, config, decode output and callback from one chain step to the next; the
 * chain stamps taskType and checks isBodyPresent to decide whether to stop.
 */
package dordavia;

import com.didi.dqr.DqrCallback;
import com.didi.dqr.DqrConfig;
import com.didi.dqr.DqrRequest;
import com.didi.dqr.task.base.DqrTaskType;

import decode.DecodeResponse;
import decode.DecodeResult;
import decode.TextUtil;

public class DqrTaskResult {

    public DqrRequest request;
    public DqrConfig config;
    public DecodeResult body;
    public DecodeResponse response;
    /**
     * Set by DqrTaskChain to the type of the step that produced this result, overwriting any value
     * the step wrote.
     */
    public DqrTaskType taskType;
    public boolean completed;
    public DqrCallback callback;

    public DqrRequest getRequest() {
        return request;
    }

    public DqrConfig getConfig() {
        return config;
    }

    public DecodeResult getBody() {
        return body;
    }

    public DecodeResponse getResponse() {
        return response;
    }

    public DqrCallback getCallback() {
        return callback;
    }

    public void setRequest(DqrRequest request) {
        this.request = request;
    }

    public void setConfig(DqrConfig config) {
        this.config = config;
    }

    public void setBody(DecodeResult body) {
        this.body = body;
    }

    public void setResponse(DecodeResponse response) {
        this.response = response;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setCallback(DqrCallback callback) {
        this.callback = callback;
    }

    /**
     * True only when a body exists and its text is not empty by TextUtil.isEmpty; the chain
     * returns early on true.
     */
    public boolean isBodyPresent() {
        return body != null && !TextUtil.isEmpty(body.getText());
    }
}
