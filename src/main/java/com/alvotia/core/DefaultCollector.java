/*
 * Declares a Describable type with no members of its own.
 */
package com.alvotia.core;

public class DefaultCollector implements Describable {}
