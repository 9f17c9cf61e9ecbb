/*
 * Process-wide static settings: two field-name arrays, a record limit, three intervals in
 * milliseconds, and report, debug and verbose flags. The backup copies start equal to their
 * primaries. Every field but the two arrays is non-final and unsynchronized, so any code can
 * change it at run time.
 */
package app.config2;

public class SdkConfig {

    public static final String[] errorFields = new String[]{"tls", "ver", "ec", "ct", "fct", "cfc"};

    public static final String[] statFields = new String[]{"tls", "ver", "seqid", "time", "up", "down", "type"};

    public static int maxRecords = 1500;

    /**
     * 60000 ms is one minute; the medium value below is ten minutes and the long value 24 hours.
     */
    public static long shortIntervalMs = 60000;

    public static long mediumIntervalMs = 600000;

    public static long longIntervalMs = 86400000;

    public static boolean reportEnabled = true;

    public static boolean debugEnabled = false;

    public static boolean verboseEnabled = false;

    /**
     * Backups start as 60000, 1500, 600000, 86400000 and true, the same as the primary values.
     */
    public static long backupShortIntervalMs = 60000;

    public static int backupMaxRecords = 1500;

    public static long backupMediumIntervalMs = 600000;

    public static long backupLongIntervalMs = 86400000;

    public static boolean backupReportEnabled = true;
}
