// Stand-in for the hybrid web container SDK: the callback function a JS method is handed.
package com.didi.onehybrid.jsbridge;

public class CallbackUtils {

    private final JsReply reply;

    public CallbackUtils(JsReply reply) {
        this.reply = reply;
    }

    public void send(Object result) {
        reply.send(result);
    }

    public void onCallBack(Object result) {
        reply.send(result);
    }

    public void respond(Object result) {
        reply.send(result);
    }

    public void reply(Object result) {
        reply.send(result);
    }
}
