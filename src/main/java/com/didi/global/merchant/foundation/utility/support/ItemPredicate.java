/*
 * A boolean test applied to one item, supplied by callers.
 */
package com.didi.global.merchant.foundation.utility.support;

/**
 * predicate
 */
public interface ItemPredicate<T1> {
    boolean test(T1 t1);
}
