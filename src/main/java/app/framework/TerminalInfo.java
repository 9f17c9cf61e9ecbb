/*
 * Contract for reporting a terminal's identifier and its type as strings.
 */
package app.framework;

public interface TerminalInfo {
    String getTerminalId();

    String getTerminalType();
}
