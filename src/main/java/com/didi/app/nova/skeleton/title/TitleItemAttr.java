package com.didi.app.nova.skeleton.title;

/**
 * An item of the left or right area of a title bar.
 */
public interface TitleItemAttr extends BaseTitleAttr {
}
