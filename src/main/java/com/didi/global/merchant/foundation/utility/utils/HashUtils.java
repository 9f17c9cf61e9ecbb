/*
 * Turns int, long and boolean values into int hash codes; hashLong XORs the high and low 32 bits,
 * so 2^32 + 1 hashes to 0.
 */
package com.didi.global.merchant.foundation.utility.utils;

public class HashUtils {

    public static int hashInt(int v){
        return v;
    }

    public static int hashLong(long v){
        return (int)(v ^ (v >>> 32));
    }

    public static int hashBoolean(boolean value){
        return value ? 1 : 0;
    }

}
