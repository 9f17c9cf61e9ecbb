package com.alvotia.core;

public class ClassChecker {
    public boolean isClassAvailable(String className) {
        try {
            Class.forName(className);

            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
