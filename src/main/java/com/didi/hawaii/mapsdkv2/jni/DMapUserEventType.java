/*
 * Maps native integer event-type values to named constants. The first constant takes its value
 * from the native bridge, and each later one counts up from it through swigNext. For example, if
 * the bridge returns 0, CloseLine gets 1 and ContinuousCloseLine gets 2. swigToEnum turns a native
 * value back into one of these constants.
 */
package com.didi.hawaii.mapsdkv2.jni;

public final class DMapUserEventType {
    public final static DMapUserEventType DMapUserEventType_Unknown = new DMapUserEventType("DMapUserEventType_Unknown", MapEngineJNIBridge.DMapUserEventType_Unknown_get());
    public final static DMapUserEventType DMapUserEventType_CloseLine = new DMapUserEventType("DMapUserEventType_CloseLine");
    public final static DMapUserEventType DMapUserEventType_ContinuousCloseLine = new DMapUserEventType("DMapUserEventType_ContinuousCloseLine");

    public final int swigValue() {
        return swigValue;
    }

    public String toString() {
        return swigName;
    }

    /**
     * The fast path treats the value as an array index and checks that the constant found there
     * holds that value. Otherwise a linear scan runs, and an unmatched value throws
     * IllegalArgumentException.
     */
    public static DMapUserEventType swigToEnum(int swigValue) {
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        throw new IllegalArgumentException("No enum " + DMapUserEventType.class + " with value " + swigValue);
    }

    /**
     * Takes the next value after the previous constant, so these constants depend on the textual
     * order of their declarations.
     */
    private DMapUserEventType(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
    }

    /**
     * Sets swigNext so that constants built afterwards continue from this value.
     */
    private DMapUserEventType(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue+1;
    }

    private DMapUserEventType(String swigName, DMapUserEventType swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue+1;
    }

    private static DMapUserEventType[] swigValues = { DMapUserEventType_Unknown, DMapUserEventType_CloseLine, DMapUserEventType_ContinuousCloseLine };
    /**
     * Static fields initialise in textual order, so this reset to 0 runs after the three constants
     * already hold their values and does not change them.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
}
