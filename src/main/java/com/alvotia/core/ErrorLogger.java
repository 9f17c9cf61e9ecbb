/*
 * Error logging contract in which each entry carries a module, with flush and close as lifecycle
 * calls.
 */
package com.alvotia.core;

public interface ErrorLogger {
    void flush() ;
    void log(String message, Throwable throwable, Module module);
    void logDetailed(String message, Throwable throwable, Module module, boolean asPartial);
    void close();

}
