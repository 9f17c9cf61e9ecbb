package com.alvotia.core;

public interface Task4 {
    void execute();
}
