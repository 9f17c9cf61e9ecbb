// Stands in for the device-management SDK's connection callback.
package com.sunmi.tms.api;

public interface TMSServiceConnection {

    void onServiceConnected();

    void onServiceDisconnected();
}
