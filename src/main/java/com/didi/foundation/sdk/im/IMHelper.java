package com.didi.foundation.sdk.im;

import com.didi.sdk.logging.Logger2;
import com.didi.sdk.logging.LoggerFactory;

/**
 * Shared parts of the foundation's IM glue.
 */
public class IMHelper {
    public static final Logger2 logger = LoggerFactory.getLogger("FoundationIM");
}
