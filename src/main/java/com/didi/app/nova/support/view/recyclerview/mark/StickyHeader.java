package com.didi.app.nova.support.view.recyclerview.mark;

/**
 * Marks a list item that stays pinned to the top of the list while the items below it scroll.
 */
public interface StickyHeader {
}
