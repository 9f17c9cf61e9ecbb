package config;

/**
 * How one feature registers with Ninja: its name, a version and an interval in seconds.
 */
public class NinjaConfig {
    public final String name;
    public final int version;
    public final long intervalSeconds;

    public NinjaConfig(String name, int version, long intervalSeconds) {
        this.name = name;
        this.version = version;
        this.intervalSeconds = intervalSeconds;
    }
}
