package com.didi.beatles.im.utils;

import com.didi.beatles.im.module.entity.IMMessage;

/**
 * Kinds of messages by their type: the high half of a type is its family, 0x60000 being the
 * system messages.
 */
public final class IMCommandUtils {
    private static final int TYPE_FAMILY_MASK = 0xFFFF0000;
    private static final int TYPE_FAMILY_SYSTEM = 0x60000;
    private static final int SID_TYPE_SINGLE = 1;

    private IMCommandUtils() {
    }

    /** A system message of a one-to-one chat. */
    public static boolean isSingleChatSysMsg(IMMessage message) {
        return message != null && message.getSidType() == SID_TYPE_SINGLE
                && (message.getType() & TYPE_FAMILY_MASK) == TYPE_FAMILY_SYSTEM;
    }
}
