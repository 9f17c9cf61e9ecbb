package app.prism.monitor;

/**
 * Decides per view label whether monitoring applies and supplies its parameters.
 */
public interface MonitorPolicy {
    boolean allow(String viewLabel);

    /**
     * @param key 参数名
     * @param defaultValue 参数默认值
     */
    <T> T getParams(String viewLabel, String key, T defaultValue);
}
