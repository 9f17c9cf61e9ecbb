package app.order.keys

/**
 * A row of the courier list; each row type has its own binder.
 */
abstract class ListItem
