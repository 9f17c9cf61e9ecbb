/*
 * Describable implementation with no state or behavior of its own.
 */
package com.alvotia.core;

public class DefaultEvent implements Describable {}
