/*
 * Extracts payload bytes from a long-connection push response for the IM layer. Two response kinds
 * are handled: one already holding a decoded PushMsg, and one holding raw bytes that are decoded
 * into a PushMsg with Wire. In both cases the payload's UTF-8 text is turned back into bytes.
 * Every other case yields null: null input, an unknown response type, a missing message or
 * payload, or a decode failure.
 */
package com.didi.flutter.uni_im.config;

import com.didi.sdk.logging.Logger2;
import com.didi.sdk.logging.LoggerFactory;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.ByteArrayPushResponse;
import com.didi.sdk.push.PushMsgResponse;
import com.didi.sdk.push.PushResponse;
import com.squareup.wire.Wire;

/**
 * @Description: 长连响应帮助类
 */
public class PushResponseParser {
    private static final Logger2 logger = LoggerFactory.getLogger("LongLinkResponseHelper");
    /**
     * Each thread gets its own Wire instance, created on first use, so it is reused without being
     * shared across threads.
     */
    private static final ThreadLocal<Wire> wireHolder = new ThreadLocal<>();

    public static byte[] parsePayload(PushResponse lcResponse) {
        if (lcResponse != null) {
            if (lcResponse instanceof PushMsgResponse) {
                PushMsg pushMsg = ((PushMsgResponse)lcResponse).getPushMsg();
                if (pushMsg == null) {
                    return null;
                } else {
                    if (pushMsg.payload == null) {
                        return null;
                    } else {
                        // getBytes uses the platform default charset, which is UTF-8 on Android,
                        // so the bytes match the payload text.
                        return pushMsg.payload.utf8().getBytes();
                    }
                }
            } else if (lcResponse instanceof ByteArrayPushResponse) {
                byte[] origin = ((ByteArrayPushResponse)lcResponse).getOriginData();
                if (origin == null) {
                    return null;
                }
                PushMsg pushMsg = null;
                try {
                    Wire wire = wireHolder.get();
                    if (wire == null) {
                        wire = new Wire();
                        wireHolder.set(wire);
                    }

                    pushMsg = wire.parseFrom(origin, PushMsg.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                    logger.error("LongLinkResponseHelper onReceive Wire parse exception");
                    return null;
                }

                if (pushMsg == null) {
                    return null;
                } else {
                    if (pushMsg.payload == null) {
                        return null;
                    } else {
                        return pushMsg.payload.utf8().getBytes();
                    }
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
}
