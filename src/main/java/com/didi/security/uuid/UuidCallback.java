package com.didi.security.uuid;

public interface UuidCallback {
}
