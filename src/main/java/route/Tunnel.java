package route;

import com.didichuxing.bigdata.dp.locsdk.LonLat;

/**
 * A tunnel on the route, made of one or more touching tunnel stretches: its route point indexes,
 * its end points and length once known, and whether it has been passed.
 */
public class Tunnel {

    private final int startIndex;
    private int endIndex;
    private String id;
    private float speedLimit = -1;
    private double length;
    private LonLat startPoint;
    private LonLat endPoint;
    private boolean passed;

    public Tunnel(int startIndex, int endIndex, float speedLimit) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.speedLimit = speedLimit;
    }

    public Tunnel(int startIndex, int endIndex, String id) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.id = id;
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

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public float getSpeedLimit() {
        return speedLimit;
    }

    public double getLength() {
        return length;
    }

    public float getLengthAsFloat() {
        return (float) length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public LonLat getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(LonLat startPoint) {
        this.startPoint = startPoint;
    }

    public LonLat getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(LonLat endPoint) {
        this.endPoint = endPoint;
    }

    public boolean isPassed() {
        return passed;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }
}
