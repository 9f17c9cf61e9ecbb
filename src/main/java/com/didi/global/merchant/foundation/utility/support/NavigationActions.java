/*
 * Open and close commands for the main and the right-hand navigation.
 */
package com.didi.global.merchant.foundation.utility.support;

public interface NavigationActions {
    void open();
    void openRight();
    void close();
    void closeRight();
}
