// Stand-in for the analytics SDK's network probe: runs the system ping and reads its summary.
package com.didichuxing.omega.sdk.common.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TraceRouteWithPing {

    private static final Pattern IP = Pattern.compile("\\((\\d{1,3}(?:\\.\\d{1,3}){3})\\)");
    private static final Pattern AVG = Pattern.compile("= [\\d.]+/([\\d.]+)/");
    private static final Pattern LOSS = Pattern.compile("([\\d.]+)% packet loss");

    /**
     * The whole output of "ping -c count -w timeoutSeconds host", or the error text when it can't run.
     */
    public static String ping(int count, int timeoutSeconds, String host) {
        StringBuilder out = new StringBuilder();
        try {
            Process process = new ProcessBuilder("ping", "-c", String.valueOf(count),
                    "-w", String.valueOf(timeoutSeconds), host).redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    out.append(line).append('\n');
                }
            }
            process.waitFor();
        } catch (Exception e) {
            out.append(e);
        }
        return out.toString();
    }

    public static String parseIpFromPing(String result) {
        Matcher m = IP.matcher(result == null ? "" : result);
        return m.find() ? m.group(1) : "";
    }

    public static float parseAvgTimeFromPing(String result) {
        Matcher m = AVG.matcher(result == null ? "" : result);
        return m.find() ? Float.parseFloat(m.group(1)) : -1f;
    }

    /**
     * Lost packets as a share of those sent, from 0 to 1; 1 when the output has no summary.
     */
    public static float parseErrorRatio(String result) {
        Matcher m = LOSS.matcher(result == null ? "" : result);
        return m.find() ? Float.parseFloat(m.group(1)) / 100f : 1f;
    }
}
