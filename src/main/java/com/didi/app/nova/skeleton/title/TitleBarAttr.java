package com.didi.app.nova.skeleton.title;

/**
 * An item or style setting that a page hands to its title bar.
 */
public interface TitleBarAttr extends TitleItemAttr {
}
