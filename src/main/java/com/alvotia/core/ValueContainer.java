package com.alvotia.core;

public interface ValueContainer {
}
