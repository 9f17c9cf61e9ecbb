package com.alvotia.core;

public interface Registrable {
}
