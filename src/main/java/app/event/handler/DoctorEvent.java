package app.event.handler;

/**
 * An event that DoctorManager dispatches to the EventHandler registered for its class.
 */
public interface DoctorEvent {
}
