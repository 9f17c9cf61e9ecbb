/*
 * Contract for a unit of work that runs through a single no-argument execute call.
 */
package com.alvotia.core;

public interface Task2 {
    void execute();
}
