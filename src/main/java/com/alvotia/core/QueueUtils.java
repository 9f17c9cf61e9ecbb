package com.alvotia.core;

import java.util.Arrays;
import java.util.Queue;

public final class QueueUtils {

    private QueueUtils() {}

    /**
     * Equal when both are null, or both hold equal elements in the same iteration order.
     */
    public static <T> boolean equalQueues(Queue<T> first, Queue<T> second) {
        if (first == null || second == null) {
            return first == second;
        }
        return first.size() == second.size() && Arrays.equals(first.toArray(), second.toArray());
    }
}
