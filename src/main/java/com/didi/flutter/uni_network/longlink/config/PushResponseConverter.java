/*
 * Converts push responses from the push SDK into the PushResponseModel sent to Flutter. A
 * PushMsgResponse already carries a parsed PushMsg, while a ByteArrayPushResponse carries raw
 * bytes that are parsed with Wire. In both cases the payload is decoded as UTF-8 into data, the
 * message type is copied, and a present sequence id is turned from bytes into a decimal string. A
 * null response, a missing message or payload, a parse failure, or any other response type returns
 * a model with none of these fields set.
 */
package com.didi.flutter.uni_network.longlink.config;

import com.didi.sdk.logging.Logger2;
import com.didi.sdk.logging.LoggerFactory;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.ByteArrayPushResponse;
import com.didi.sdk.push.PushMsgResponse;
import com.didi.sdk.push.PushResponse;
import com.squareup.wire.Wire;

import java.nio.ByteBuffer;

import okio.ByteString;

public final class PushResponseConverter {
    public static Logger2 logger = LoggerFactory.getLogger("PushResponseHelper");
    /**
     * Holds one Wire per thread, created on that thread's first parse, so threads never share an
     * instance.
     */
    public static final ThreadLocal<Wire> WIRE_HOLDER = new ThreadLocal<>();

    /**
     * 将 psdk 回调的数据转换成 flutter 期望的数据
     */
    public static com.didi.flutter.uni_network.longlink.PushResponseModel toMessageModel(final PushResponse response) {
        com.didi.flutter.uni_network.longlink.PushResponseModel model = new com.didi.flutter.uni_network.longlink.PushResponseModel();
        // A null response yields an empty model rather than null, so callers always get an object
        // back.
        if (response == null) {
            return model;
        }

        if (response instanceof PushMsgResponse) {
            logger.debug("LongLinkResponseHelper onReceive PushMsgResponse");
            PushMsg pushMsg = ((PushMsgResponse) response).getPushMsg();
            if (pushMsg == null) {
                return model;
            }
            ByteString byteString = pushMsg.payload;
            if (byteString == null) {
                return model;
            }
            String data = byteString.utf8();
            model.setMsgType(response.getMsgType());
            model.setData(data);
            if (response.getSeqId() != null) {
                // getLong reads the first eight bytes big-endian and ignores any further bytes.
                // For example, 00 00 00 00 00 00 01 02 gives 258, which is stored as "258".
                long seqId = ByteBuffer.wrap(response.getSeqId()).getLong();
                model.setSeqId(seqId + "");
            }
        } else if (response instanceof ByteArrayPushResponse) {
            logger.debug("LongLinkResponseHelper onReceive ByteArrayPushResponse");
            byte[] bytes = ((ByteArrayPushResponse) response).getOriginData();
            if (bytes == null) {
                return model;
            }

            PushMsg msg;
            try {
                Wire wire = WIRE_HOLDER.get();
                if (wire == null) {
                    wire = new Wire();
                    WIRE_HOLDER.set(wire);
                }

                msg = wire.parseFrom(bytes, PushMsg.class);
            } catch (Throwable e) {
                logger.debug("LongLinkResponseHelper onReceive Wire parse exception");
                e.printStackTrace();
                return model;
            }

            if (msg == null) {
                logger.debug("LongLinkResponseHelper onReceive PushMsg null");
                return model;
            }

            if (msg.payload == null) {
                logger.debug("LongLinkResponseHelper onReceive msg.payload null");
                return model;
            }

            // Type and data are set only after parsing and the payload check succeed, so a partly
            // filled model is never returned.
            model.setMsgType(response.getMsgType());
            model.setData(msg.payload.utf8());

            if (response.getSeqId() != null) {
                long seqId = ByteBuffer.wrap(response.getSeqId()).getLong();
                model.setSeqId(seqId + "");
            }
        }

        return model;
    }
}
