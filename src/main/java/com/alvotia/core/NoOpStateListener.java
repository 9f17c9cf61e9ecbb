/*
 * Implements Describable and adds no members of its own.
 */
package com.alvotia.core;

public class NoOpStateListener implements Describable {
}
