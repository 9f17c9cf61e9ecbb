package com.didi.app.nova.skeleton.title;

/**
 * A title bar item shown as text.
 */
public interface TitleTextAttr extends TitleBarAttr {
}
