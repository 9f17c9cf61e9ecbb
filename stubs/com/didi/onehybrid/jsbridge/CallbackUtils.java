// Stand-in for the hybrid web container SDK: the callback function a JS method is handed.
package com.didi.onehybrid.jsbridge;

public class CallbackUtils {

    private final c_2 reply;

    public CallbackUtils(c_2 reply) {
        this.reply = reply;
    }

    public void send(Object result) {
        reply.a(result);
    }

    public void onCallBack(Object result) {
        reply.a(result);
    }

    public void respond(Object result) {
        reply.a(result);
    }

    public void reply(Object result) {
        reply.a(result);
    }
}
