/*
 * Declares a one-method callback that handles a single event of some DoctorEvent subtype.
 */
package app.event.handler;

public interface EventHandler<Event extends DoctorEvent> {
    void handle(Event event);
}
