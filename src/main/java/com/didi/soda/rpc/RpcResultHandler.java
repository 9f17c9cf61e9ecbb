package com.didi.soda.rpc;

import java.io.IOException;

/**
 * Turns the deserialized response into the value handed to the caller; null means the call
 * failed.
 */
public interface RpcResultHandler {

    Object handleResult(Object result) throws IOException;
}
