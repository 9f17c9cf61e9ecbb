/*
 * Single-method contract for anything that reports a float score.
 */
package com.alvotia.core;

public interface Scorer {
    float getScore();
}
