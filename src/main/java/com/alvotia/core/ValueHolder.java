package com.alvotia.core;

public class ValueHolder<ValueType> {

    private ValueType value;

    public ValueHolder() {
    }

    public ValueType getValue() {
        return value;
    }

    public void clear() {
        this.value = null;
    }

    public ValueHolder(ValueType value) {
        this.value = value;
    }

    public void setValue(ValueType value) {
        this.value = value;
    }
}
