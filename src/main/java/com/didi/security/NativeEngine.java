/*
 * Declares one native, JNI-backed static method that returns an Object array for a Class.
 */
package com.didi.security;

import androidx.annotation.Keep;

@Keep
public class NativeEngine {

    @Keep
    public static native Object[] ChooseJvm(Class<?> cls);
}
