package app.rx

/**
 * Anything posted on RxBus; subscribers pick events by their class.
 */
interface Event
