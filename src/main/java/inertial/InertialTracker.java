package inertial;

import route.DatumPoint;

/**
 * Interface for inertial navigation tracking, supporting both tunnel and standard inertial modes.
 */
public interface InertialTracker {

    /**
     * @return Length of the current tunnel, or -1.0 if there is no current tunnel.
     */
    float getTunnelLength();

    /**
     * Retrieves the most recent datum point for inertial calculations.
     *
     * @return The datum point used for inertial calculations, or {@code null} if no valid point is available.
     */
    DatumPoint getDatumPoint();


    /**
     * Determines if inertial tracking is currently allowed.
     *
     * @return true if inertial navigation is allowed in the current mode and tunnel state.
     */
    boolean isInertialAllowed();

    /**
     * Sets the starting point for inertial tracking.
     *
     * @param startPoint The starting point.
     */
    void setInertialStartPoint(DatumPoint startPoint);

    /**
     * Updates the timestamps of the latest bound point.
     *
     * @param toTimestamp The new timestamp.
     */
    void updateTimestamp(long toTimestamp);
}
