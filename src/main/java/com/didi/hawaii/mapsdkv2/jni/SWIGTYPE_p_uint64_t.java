/*
 * Holds a raw native pointer to a 64-bit value. It never frees memory, and the boolean argument
 * goes unused.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class SWIGTYPE_p_uint64_t {
    private transient long swigCPtr;

    public SWIGTYPE_p_uint64_t(long cPtr, boolean futureUse) {
        swigCPtr = cPtr;
    }


    public SWIGTYPE_p_uint64_t() {
        swigCPtr = 0;
    }

    public static long getCPtr(SWIGTYPE_p_uint64_t obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

}
