/*
 * Receives a single show flag each time a toggle occurs.
 */
package com.didi.soda.web;

public interface ToggleListener {

    void onToggle(boolean show);
}
