package recorder;

/**
 * Keeps the latest location risk info the security collector gathered.
 */
public final class LocationInfoRecorder {

    private static volatile String latest;

    private LocationInfoRecorder() {
    }

    public static void save(String info) {
        latest = info;
    }
}
