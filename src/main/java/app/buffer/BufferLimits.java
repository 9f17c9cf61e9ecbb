package app.buffer;

/**
 * 缓冲区大小限制常量接口
 */
public interface BufferLimits {
    /**
     * 最大缓冲区大小
     */
    int MAX_BUFFER_SIZE = 1024;
}
