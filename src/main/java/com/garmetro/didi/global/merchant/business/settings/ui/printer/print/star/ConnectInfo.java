/*
 * A plain mutable holder for the six string details of one printer connection, with a toString
 * that lists all of them for logging.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star;

import android.annotation.SuppressLint;

@SuppressLint("MemberName")
public class ConnectInfo {

    public String modelName;
    public String portName;
    public String macAddress;
    public String portSettings;
    public String deviceName;
    public String deviceAddress;

    /**
     * Takes the values in field order and checks none of them, so any may be null; toString then
     * prints null inside the quotes.
     */
    @SuppressLint("ParameterNumber")
    public ConnectInfo(String modelName, String portName, String macAddress, String portSettings,
                       String deviceName, String deviceAddress) {
        this.modelName = modelName;
        this.portName = portName;
        this.macAddress = macAddress;
        this.portSettings = portSettings;
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
    }

    @Override
    public String toString() {
        return "ConnectInfo{" +
                "modelName='" + modelName + '\'' +
                ", portName='" + portName + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", portSettings='" + portSettings + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceAddress='" + deviceAddress + '\'' +
                '}';
    }

}
