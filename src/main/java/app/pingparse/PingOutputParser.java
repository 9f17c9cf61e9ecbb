package app.pingparse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the output of the ping command, e.g. "PING host (1.2.3.4) ..." and
 * "64 bytes from 1.2.3.4: icmp_seq=1 ttl=57 time=10.1 ms".
 */
public class PingOutputParser {

    private static final Pattern IP = Pattern.compile("\\((\\d{1,3}(?:\\.\\d{1,3}){3})\\)");

    private static final Pattern TIME = Pattern.compile("time=([0-9.]+)");

    /**
     * The address the host resolved to, or "" when the output names none.
     */
    public static String parseIp(String output) {
        if (output == null) {
            return "";
        }
        Matcher matcher = IP.matcher(output);
        return matcher.find() ? matcher.group(1) : "";
    }

    /**
     * The reply times in milliseconds, one per answered packet, as written in the output.
     */
    public static List<String> parseTimes(String output) {
        List<String> times = new ArrayList<>();
        if (output == null) {
            return times;
        }
        Matcher matcher = TIME.matcher(output);
        while (matcher.find()) {
            times.add(matcher.group(1));
        }
        return times;
    }
}
