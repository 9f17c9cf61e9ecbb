package com.didi.unifoundation.core.uni_foundation_core_manager.common;

/**
 * The SDKs whose configuration comes from the Dart side.
 */
public enum SDKType {
    Apollo,
    IM,
    Location,
    Logger,
    LongLink,
    NetWork,
    OmegaMas,
    Push
}
