package app.service;

/**
 * Callers depend only on this single method to get the channel id.
 */
public interface ChannelProvider {

    /**
     * 获取当前包的渠道号
     *
     * @return 渠道号字符串
     */
    String getChannelId();

}
