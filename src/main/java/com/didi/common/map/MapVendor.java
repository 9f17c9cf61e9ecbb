package com.didi.common.map;

public enum MapVendor {
    GOOGLE
}
