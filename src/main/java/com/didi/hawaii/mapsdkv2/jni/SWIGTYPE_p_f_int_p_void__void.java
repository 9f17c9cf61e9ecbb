/*
 * Holds a raw native function pointer as a long. It frees nothing, and the boolean constructor
 * argument is ignored.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class SWIGTYPE_p_f_int_p_void__void {
    private transient long swigCPtr;

    public SWIGTYPE_p_f_int_p_void__void(long cPtr, boolean futureUse) {
        swigCPtr = cPtr;
    }


    public SWIGTYPE_p_f_int_p_void__void() {
        swigCPtr = 0;
    }

    public static long getCPtr(SWIGTYPE_p_f_int_p_void__void obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
