/*
 * Sets fields by name through reflection, searching the target's runtime class and then each
 * superclass in turn, so inherited private fields are found too.
 */
package com.didi.flutter.nacho2.v2;

import java.lang.reflect.Field;

public class ReflectionFieldUtils {

    public static Field setFieldValue(
            Object target, String fieldName, Object newValue) throws NoSuchFieldException, IllegalAccessException {
        Field field = findField(target.getClass(), fieldName);
        field.setAccessible(true);
        field.set(target, newValue);
        return field;
    }

    public static Field findField(Class targetClass, String fieldName) throws NoSuchFieldException {
        try {
            return targetClass.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            Class superClass = targetClass.getSuperclass();
            if (superClass == null) {
                // Once the hierarchy is exhausted, this rethrows the exception from the last class
                // searched.
                throw e;
            } else {
                return findField(superClass, fieldName);
            }
        }
    }
}
