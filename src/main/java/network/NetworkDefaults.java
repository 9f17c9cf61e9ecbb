package network;

/**
 * 网络配置默认值
 */
public interface NetworkDefaults {
    /** 网络超时时间 */
    long TIMEOUT_MS = 1000L;

    /** 重试间隔 */
    long RETRY_INTERVAL_MS = 600L;

    /** 缓存过期时间（秒） */
    long CACHE_EXPIRE_SECONDS = 60L;

    /** 批量请求的大小 */
    long BATCH_SIZE = 50L;

    /** 缓存最大延迟（毫秒） */
    long MAX_DELAY_MS = 400L;

    /** 是否开启重试 */
    boolean ENABLE_RETRY = true;

    /** 重试次数 */
    int MAX_RETRY_COUNT = 10;

    /** 缓冲区大小 */
    int BUFFER_SIZE = 1024;

    /** 单页大小 */
    int PAGE_SIZE = 50;

    /** 退避因子 */
    float BACKOFF_FACTOR = 0.3f;
}
