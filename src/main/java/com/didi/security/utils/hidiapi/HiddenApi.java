package com.didi.security.utils.hidiapi;

import java.lang.reflect.Field;

public class HiddenApi {

    /** The declared field of the class, made accessible, found by name. */
    public static Field getHiddenField(Class<?> clazz, String name) throws NoSuchFieldException {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
