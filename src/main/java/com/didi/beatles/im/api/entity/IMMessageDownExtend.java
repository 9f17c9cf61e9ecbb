package com.didi.beatles.im.api.entity;

import androidx.annotation.Keep;

/**
 * The extend info a message comes down with: the plugin that renders it, if any.
 */
@Keep
public class IMMessageDownExtend {
    public String plugin;
    public int pluginId;
    public long activity_id;
}
