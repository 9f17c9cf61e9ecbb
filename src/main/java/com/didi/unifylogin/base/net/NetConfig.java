package com.didi.unifylogin.base.net;

/**
 * Values of the host app that passport requests need.
 */
public interface NetConfig {
    String getLanguage();
}
