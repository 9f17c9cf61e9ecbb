package com.didi.app.nova.skeleton.title;

/**
 * Anything a title bar shows besides its title: the items of its left and right areas.
 */
public interface BaseTitleAttr {
}
