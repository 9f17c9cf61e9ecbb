/*
 * Pings one host and turns the raw output into a PingResult holding the parsed ip, average time,
 * error ratio and, when needed, the raw text.
 */
package net.jalvitra;

import com.didichuxing.omega.sdk.common.utils.TraceRouteWithPing;

public class PingProbe {

    public String host;

    public PingProbe(String domain) {
        this.host = domain;
    }

    public PingResult ping(){
        String result = TraceRouteWithPing.ping(5, 10, this.host);
        String ip = TraceRouteWithPing.parseIpFromPing(result);
        float avgTime = TraceRouteWithPing.parseAvgTimeFromPing(result);
        float errRatio = TraceRouteWithPing.parseErrorRatio(result);

        // keep the raw ping output only when no usable ip could be parsed
        String detail = result;
        // An ip counts as usable only if it is non-null, longer than two characters and starts
        // with a digit. For example, "123" clears detail, while "12" or null keeps the raw output.
        if (ip != null && ip.length() > 2 && Character.isDigit(ip.charAt(0))) {
            detail = "";
        }

        return new PingResult(ip, avgTime, errRatio, detail);
    }
}
