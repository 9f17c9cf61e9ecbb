/*
 * Holds 76 public string fields, each computed once by CryptoHelper.decryptToString when the class
 * is first initialized, in declaration order from jsonKey01 to jsonKey76. Nothing in the class
 * reads them; callers use the fields directly. Because each value comes from a method call, none
 * of them is a compile-time constant.
 */
package com.alvotia.core;

/**
 * Touching any field runs the whole static initializer, so all the decrypt calls happen together
 * on first access rather than one per field.
 */
public final class JsonKeys2 {

    /**
     * A static final field that is not a compile-time constant is not inlined into other classes,
     * so callers always read the value produced at run time. It also cannot appear as a switch
     * case label or as an annotation argument.
     */
    public static final String jsonKey01 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey02 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey03 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey04 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey05 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey06 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey07 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey08 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey09 = CryptoHelper.decryptToString(new byte[]{ });

    /**
     * Each call receives its own new array literal, so no field shares a buffer with another,
     * whatever decryptToString does with its argument.
     */
    public static final String jsonKey10 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey11 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey12 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey13 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey14 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey15 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey16 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey17 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey18 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey19 = CryptoHelper.decryptToString(new byte[]{ });

    /**
     * If decryptToString throws for any field, class initialization fails with
     * ExceptionInInitializerError. Every later access to the class in the same class loader then
     * throws NoClassDefFoundError, so one failing entry makes every key unavailable.
     */
    public static final String jsonKey20 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey21 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey22 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey23 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey24 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey25 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey26 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey27 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey28 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey29 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey30 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey31 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey32 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey33 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey34 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey35 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey36 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey37 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey38 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey39 = CryptoHelper.decryptToString(new byte[]{ });

    /**
     * Fields initialize strictly from top to bottom, so an initializer that read a later field
     * here would see null. None do, since each depends only on its own byte array.
     */
    public static final String jsonKey40 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey41 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey42 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey43 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey44 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey45 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey46 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey47 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey48 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey49 = CryptoHelper.decryptToString(new byte[]{ });

    /**
     * Values are fixed for the life of the class loader. Loading the class again in another loader
     * runs the initializer again and holds separate strings.
     */
    public static final String jsonKey50 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey51 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey52 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey53 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey54 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey55 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey56 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey57 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey58 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey59 = CryptoHelper.decryptToString(new byte[]{ });

    /**
     * The class does not check that the decoded strings differ. If two were equal and used in one
     * JSONObject, the later put would replace the earlier value under that key.
     */
    public static final String jsonKey60 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey61 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey62 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey63 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey64 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey65 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey66 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey67 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey68 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey69 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey70 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey71 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey72 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey73 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey74 = CryptoHelper.decryptToString(new byte[]{ });

    public static final String jsonKey75 = CryptoHelper.decryptToString(new byte[]{ });

    /**
     * This is the last field initialized. Once this assignment completes, class initialization is
     * done, and the JVM makes all 76 values visible to any thread that then uses the class.
     */
    public static final String jsonKey76 = CryptoHelper.decryptToString(new byte[]{ });
}
