/*
 * An empty class that exists only to be a Describable implementation.
 */
package com.alvotia.core;

public class DefaultEvent2 implements Describable {}
