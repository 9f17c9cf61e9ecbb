package route;

/**
 * One tunnel stretch of a route, given by the indexes of the route points where it starts and ends.
 */
public class TunnelInfo {

    private final String id;
    private final int startIndex;
    private final int endIndex;
    private final float speedLimit;

    public TunnelInfo(String id, int startIndex, int endIndex, float speedLimit) {
        this.id = id;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.speedLimit = speedLimit;
    }

    public String getId() {
        return id;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public float getSpeedLimit() {
        return speedLimit;
    }
}
