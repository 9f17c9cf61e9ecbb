package app.order.keys

/**
 * The line between the current courier and the others.
 */
class DividerItem : ListItem()
