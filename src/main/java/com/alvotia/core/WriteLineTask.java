/*
 * Runnable that stamps one message with the current time and appends it to the log through
 * FileLogger.writeLine.
 */
package com.alvotia.core;

class WriteLineTask implements Runnable {

    private final FileLogger logger;
    private final String line;

    public WriteLineTask(final FileLogger logger, final String line) {
        this.logger = logger;
        this.line = line;
    }

    @Override
    public void run() {
        try {
            String line = this.line;
            logger.getDate().setTime(System.currentTimeMillis());
            // Builds millis, tab, formatted date, tab, message, then a line separator. Line
            // separators inside the message become spaces, so each entry stays on one line, which
            // parseEntryLine relies on.
            line = logger.getDate().getTime() + "\t"
              + logger.getDateFormat().format(logger.getDate()) + "\t"
              + (line.contains(FileLogger.getLineSeparator())
              ? line.replaceAll(FileLogger.getLineSeparator(), " ") : line)
              + FileLogger.getLineSeparator();
            logger.writeLine(line);
        } catch (Throwable ignored) {
        }
    }
}
