package com.alvotia;

public enum ConsentState {
    GIVEN,
    DENIED,
    UNDEFINED
}
