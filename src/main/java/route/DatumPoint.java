package route;

/**
 * A location bound to the route: where it lies (segment, also called link, and the offset into it
 * in metres), its fix time (also called the GPS time or timestamp), the local clock time it was
 * taken or last refreshed at, and its provider.
 */
public class DatumPoint {

    private final double longitude;
    private final double latitude;
    private final int segmentIndex;
    private final int offset;
    private long time;
    private long systemTime;
    private final String provider;

    public DatumPoint(double longitude, double latitude, int segmentIndex, int offset, long time,
                      long systemTime, String provider) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.segmentIndex = segmentIndex;
        this.offset = offset;
        this.time = time;
        this.systemTime = systemTime;
        this.provider = provider;
    }

    public DatumPoint copy() {
        return new DatumPoint(longitude, latitude, segmentIndex, offset, time, systemTime, provider);
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getSegmentIndex() {
        return segmentIndex;
    }

    public int getLinkIndex() {
        return segmentIndex;
    }

    public int getOffset() {
        return offset;
    }

    public int getSegmentOffset() {
        return offset;
    }

    public int getLinkOffset() {
        return offset;
    }

    public long getTime() {
        return time;
    }

    public long getGpsTime() {
        return time;
    }

    public long getTimestamp() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimestamp(long timestamp) {
        this.time = timestamp;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public long getLocalTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public void setUpdateTime(long updateTime) {
        this.systemTime = updateTime;
    }

    public String getProvider() {
        return provider;
    }

    @Override
    public String toString() {
        return "DatumPoint{lon=" + longitude + ", lat=" + latitude + ", segment=" + segmentIndex
                + ", offset=" + offset + ", time=" + time + ", systemTime=" + systemTime
                + ", provider=" + provider + "}";
    }
}
