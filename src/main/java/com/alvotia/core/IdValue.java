package com.alvotia.core;

import androidx.annotation.NonNull;

public class IdValue implements Describable {
    private String value;


    public IdValue(String value) {
        this.value = value;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IdValue idValue = (IdValue) o;

        return value != null ? value.equals(idValue.value) : idValue.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    public String getValue() {
        return value;
    }


    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
