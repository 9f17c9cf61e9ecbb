/*
 * Reads a value from MMKV whose type was saved under a companion key "<key>#type". That type
 * string is mapped through FusionPreRequestLogger.toMMKVValueType to a
 * GlobalFKNetPreRequestModule.MMKVValueType, which picks the matching decode call. Anything that
 * writes values for this reader must also store the type key.
 */
@file:JvmName("MMKVUtilsKt")

package com.didi.onehybrid.util

import com.didi.onehybrid.jsbridge.module.FusionPreRequestLogger
import com.didi.onehybrid.jsbridge.module.GlobalFKNetPreRequestModule
import com.tencent.mmkv.MMKV

/**
 * Reads the value stored under [keyString], decoding it by the type recorded under "[keyString]#type".
 */
fun MMKV.decodeTypedValue(keyString: String): Any? {
    val mmkv = this
    return try {
        // Without the companion key the decoder cannot be chosen, so null is returned. For
        // example, key "token" is readable only if "token#type" exists.
        if (mmkv.contains("$keyString#type")) {
            val storedType = mmkv.decodeString("$keyString#type")

            // Any mapped type outside these five branches reaches else and yields null.
            when (FusionPreRequestLogger.toMMKVValueType(storedType)) {
                GlobalFKNetPreRequestModule.MMKVValueType.STRING -> {
                    mmkv.decodeString(keyString)
                }

                GlobalFKNetPreRequestModule.MMKVValueType.INT -> {
                    mmkv.decodeInt(keyString)
                }

                GlobalFKNetPreRequestModule.MMKVValueType.DOUBLE -> {
                    mmkv.decodeDouble(keyString)
                }

                GlobalFKNetPreRequestModule.MMKVValueType.LONG -> {
                    mmkv.decodeLong(keyString)
                }

                GlobalFKNetPreRequestModule.MMKVValueType.BOOLEAN -> {
                    mmkv.decodeBool(keyString)
                }

                else -> null
            }
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
}
