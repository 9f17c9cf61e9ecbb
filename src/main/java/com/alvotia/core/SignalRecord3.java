package com.alvotia.core;

public class SignalRecord3 {
    private final Integer code;
    private final Long timestamp;
    private final String value;

    public SignalRecord3(Integer code, Long timestamp, String value) {
        this.code = code;
        this.timestamp = timestamp;
        this.value = value;
    }

    public Integer getCode() {
        return code;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getValue() {
        return value;
    }
}
