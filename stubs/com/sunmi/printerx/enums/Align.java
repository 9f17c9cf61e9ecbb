// Stands in for the terminal printer SDK's alignment values.
package com.sunmi.printerx.enums;

public enum Align {
    DEFAULT,
    LEFT,
    CENTER,
    RIGHT
}
