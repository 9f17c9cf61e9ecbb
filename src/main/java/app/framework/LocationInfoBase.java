/*
 * Deprecated base for location data that reports its name as "FRAMEWORK_LOCATION". Subclasses
 * supply the provider, coordinates, altitude, accuracy and address.
 */
package app.framework;

@Deprecated
public abstract class LocationInfoBase implements FrameEndGenerator {

    /**
     * Same value as FrameworkKeys.LOCATION_KEY, so registered subclasses sit under that registry
     * name.
     */
    public static final String LOCATION_KEY = "FRAMEWORK_LOCATION";

    @Override
    public String getName() {
        return LOCATION_KEY;
    }

    public abstract String getProvider();

    public abstract double getLatitude();

    public abstract double getLongitude();

    public abstract double getAltitude();

    public abstract double getAccuracy();

    public abstract String getAddress();

}
