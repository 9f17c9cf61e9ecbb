package com.didi.app.nova.skeleton.title;

/**
 * An item that a title bar places in one of its areas.
 */
public interface TitleBarItem extends BaseTitleAttr {
}
