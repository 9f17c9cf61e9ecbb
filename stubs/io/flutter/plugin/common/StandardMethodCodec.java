// Stand-in for the Flutter engine's method codec over the standard message codec.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StandardMethodCodec implements MethodCodec {

    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(StandardMessageCodec.INSTANCE);

    private final StandardMessageCodec messageCodec;

    public StandardMethodCodec(StandardMessageCodec messageCodec) {
        this.messageCodec = messageCodec;
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall methodCall) {
        return messageCodec.encodeMessage(Arrays.asList(methodCall.method, methodCall.arguments));
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer methodCall) {
        Object call = messageCodec.decodeMessage(methodCall);
        if (call instanceof List && ((List<?>) call).size() == 2 && ((List<?>) call).get(0) instanceof String) {
            return new MethodCall((String) ((List<?>) call).get(0), ((List<?>) call).get(1));
        }
        throw new IllegalArgumentException("Method call corrupted");
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        List<Object> envelope = new ArrayList<>();
        envelope.add(result);
        return messageCodec.encodeMessage(envelope);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return messageCodec.encodeMessage(Arrays.asList(errorCode, errorMessage, errorDetails));
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        Object decoded = messageCodec.decodeMessage(envelope);
        if (decoded instanceof List) {
            List<?> list = (List<?>) decoded;
            if (list.size() == 1) {
                return list.get(0);
            }
            if (list.size() == 3 && list.get(0) instanceof String) {
                throw new FlutterException((String) list.get(0), (String) list.get(1), list.get(2));
            }
        }
        throw new IllegalArgumentException("Envelope corrupted");
    }
}
