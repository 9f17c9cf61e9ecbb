package com.didi.app.nova.skeleton.title;

/**
 * A title bar item that makes its own view.
 */
public interface TitleComponent extends TitleBarItem {
}
