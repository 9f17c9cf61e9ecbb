package app.rx

/**
 * A list item's model that is posted on RxBus when the item is picked.
 */
open class BaseItemViewModel : Event
