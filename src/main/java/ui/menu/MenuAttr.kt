package ui.menu

/**
 * One entry of a title-bar menu: an icon or a text, with its click listener.
 */
interface MenuAttr
