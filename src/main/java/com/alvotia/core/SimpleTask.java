/*
 * Single-method contract for a unit of work run with no arguments and no result.
 */
package com.alvotia.core;

public interface SimpleTask {
    void execute();
}
