package driver;

/**
 * The trip the location reports are tagged with. A merchant device drives no trip, so every
 * value stays empty.
 */
public final class DriverState {

    private static final DriverState INSTANCE = new DriverState();

    private final String driverId = "";
    private final String orderId = "";
    private final String orderStage = "";
    private final String appVersion = "";

    private DriverState() {
    }

    public static DriverState getInstance() {
        return INSTANCE;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStage() {
        return orderStage;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
