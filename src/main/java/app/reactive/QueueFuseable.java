package app.reactive;

/**
 * A {@link SimpleQueue} that supports requesting a fusion mode.
 *
 * @param <T> the value type
 */
public interface QueueFuseable<T> extends SimpleQueue<T> {

    /** No fusion. */
    int NONE = 0;

    /** Only allow the synchronous fusion mode. */
    int SYNC = 1;

    /** Only allow the asynchronous fusion mode. */
    int ASYNC = 2;

    /** Allow any fusion mode. */
    int ANY = SYNC | ASYNC;

    /**
     * Bit 4 overlaps none of SYNC, ASYNC or ANY (3), so it can be ORed onto a requested mode.
     */
    int BOUNDARY = 4;

    /**
     * Requests the specified fusion mode.
     *
     * @param mode the requested fusion mode
     */
    int requestFusion(int mode);
}
