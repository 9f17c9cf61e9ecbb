package com.didi.sdk.utdevice;

/**
 * Settings of the device the app runs on, as UTDeviceHolder keeps them.
 */
public class UTDevice {
}
