/*
 * Triggers a time sync and returns the current time in milliseconds.
 */
package app.service;

public interface TimeSyncer {

    void sync();

    long getCurrentTimeMillis();

}
