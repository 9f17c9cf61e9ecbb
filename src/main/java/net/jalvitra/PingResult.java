/*
 * One ping outcome: parsed ip, average time, error ratio and raw-output detail, readable as public
 * fields or through getters.
 */
package net.jalvitra;

public class PingResult {
    public String ip;

    public float avgTime;

    public float errorRatio;

    public String detail;

    /**
     * The parameter errRatio fills errorRatio and details fills detail.
     */
    public PingResult(String ip, float avgTime, float errRatio, String details) {
        this.ip = ip;
        this.avgTime = avgTime;
        this.errorRatio = errRatio;
        this.detail = details;
    }

    public String getIp() {
        return ip;
    }


    public float getErrorRatio() {
        return errorRatio;
    }

    public String getDetail() {
        return detail;
    }

    public float getAvgTime() {
        return avgTime;
    }
}
