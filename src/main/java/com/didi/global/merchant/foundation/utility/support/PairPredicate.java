/*
 * A boolean test that takes two values, for callers comparing a pair.
 */
package com.didi.global.merchant.foundation.utility.support;

/**
 * 一对一predicate
 */
public interface PairPredicate<T1, T2> {
    boolean test(T1 t1, T2 t2);
}
