package com.didi.beatles.im.api.entity;

import java.io.Serializable;

/**
 * What this client keeps about a chat: whether the add-common-word guide was put in it.
 */
public class IMSessionClientExtendInfo implements Serializable {
    public boolean isInsertAddCommonWordGuideMsg;
}
