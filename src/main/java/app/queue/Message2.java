package app.queue;

import java.util.Map;

/**
 * A pooled message that is dispatched to its target {@link MessageHandler}.
 */
public class Message2 {

    //The pool is a cache of free message objects to be reused.
    //sPoolLock synchronizes free message object operations.
    public static final int MAX_POOL_SIZE = 10;
    public static final Object sPoolLock = new Object();
    public static Message2 sPool;
    public static int sPoolSize;

    //The next reference is used to set the linked list in the free message pool
    public Message2 next;

    public int what;
    public Object obj;
    public Object payload;
    public Object extra;
    public long when;
    public Map<String, Object> data;
    public MessageHandler target;

    /**
     * Reuses the most recently recycled message, or allocates a new one when the pool is empty.
     * Pooled messages come back with every field cleared.
     */
    public static Message2 obtain() {
        synchronized (sPoolLock) {
            if (sPool != null) {
                Message2 pooled = sPool;
                sPool = pooled.next;
                pooled.next = null;
                sPoolSize--;

                return pooled;
            }
        }
        return new Message2();
    }

    public static Message2 obtainFor(MessageHandler target) {
        Message2 message = Message2.obtain();
        message.target = target;
        message.when = System.currentTimeMillis();
        return message;
    }

    public void recycle() {
        what = 0;
        obj = null;
        payload = null;
        extra = null;
        when = 0;
        data = null;
        target = null;

        //now we can pool it!
        synchronized (sPoolLock) {
            // The pool keeps at most MAX_POOL_SIZE (10) messages, and any beyond that are dropped.
            // Fields are cleared before the lock is taken, so a pooled message holds no
            // references.
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }
}
