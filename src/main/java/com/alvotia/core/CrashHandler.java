/*
 * Declares installing an uncaught exception handler and reading message and stack-trace text.
 */
package com.alvotia.core;

public interface CrashHandler {
   void setUncaughtHandler(Thread.UncaughtExceptionHandler handler);

   String getMessage();

   String getStackTrace();
}
