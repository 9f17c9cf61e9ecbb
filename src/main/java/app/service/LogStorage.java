/*
 * Exposes the list of log files and the log directory.
 */
package app.service;

import java.io.File;

public interface LogStorage {

    File[] getLogFiles();

    File getLogDirectory();

}
