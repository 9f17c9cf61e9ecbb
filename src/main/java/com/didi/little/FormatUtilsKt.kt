/*
 * Formats byte counts as readable sizes and converts Int or Long values to whole kilobytes or
 * megabytes. Also turns org.json arrays and objects into plain lists and maps, recursing through
 * nested values.
 */
package com.didi.little

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Example: 1536 gives 1.5, printed as "1.5 KB". Negative input gives "N/A". String.format uses the
 * default locale, so the decimal separator may be a comma.
 */
fun Long.humanSize(): String {
    var hrSize: String? = null

    val k = this.toDouble() / KILOBYTE
    val m = ((this.toDouble() / MEGABYTE))
    val g = ((this.toDouble() / GIGABYTE))
    val t = ((this.toDouble() / TERABYTE))
    val p = ((this.toDouble() / PETABYTE))
    val e = ((this.toDouble() / EXABYTE))

    // each unit ends a twentieth of the smaller unit before the next one, so "%.1f" never prints 1024.0
    if (this == Long.MIN_VALUE || this < 0) hrSize = "N/A"
    else if (this < KILOBYTE) hrSize = "$this B"
    else if (this < MEGABYTE - KILOBYTE / 20) hrSize = String.format("%.1f KB", k)
    else if (this < GIGABYTE - MEGABYTE / 20) hrSize = String.format("%.1f MB", m)
    else if (this < TERABYTE - GIGABYTE / 20) hrSize = String.format("%.1f GB", g)
    else if (this < PETABYTE - TERABYTE / 20) hrSize = String.format("%.1f TB", t)
    else if (this < EXABYTE - PETABYTE / 20) hrSize = String.format("%.1f PiB", p)
    else hrSize = String.format("%.1f EiB", e)

    return hrSize
}

/**
 * KILOBYTE and MEGABYTE are Int compile-time constants; GIGABYTE also fits in an Int at
 * 1073741824.
 */
const val KILOBYTE = 1 shl 10
const val MEGABYTE = 1 shl 20

private val GIGABYTE = 1 shl 30
private val TERABYTE = 1L shl 40
private val PETABYTE = 1L shl 50
private val EXABYTE = 1L shl 60

/**
 * Integer division truncates, so 2047.toKB() is 1.
 */
fun Int.toKB() = this / KILOBYTE
fun Long.toKB() = this / KILOBYTE

fun Int.toMB() = this / MEGABYTE
fun Long.toMB() = this / MEGABYTE


@Throws(JSONException::class)
fun jsonArrayToList(array: JSONArray): List<Any> {
    var result = ArrayList<Any>()
    try {
        var i = 0
        var length = array.length()
        while (i < length) {
            var value = array.get(i)
            if (value is JSONArray) {
                result.add(jsonArrayToList(value))
            } else if (value is JSONObject) {
                result.add(jsonObjectToMap(value))
            } else {
                result.add(value)
            }
            i++
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}

@Throws(JSONException::class)
fun jsonObjectToMap(jsonObject: JSONObject): MutableMap<String, Any> {
    var map = HashMap<String, Any>()
    try {
        var keys: Iterator<String> = jsonObject.keys()
        while (keys.hasNext()) {
            var key = keys.next()
            var value = jsonObject.get(key)
            if (value is JSONArray) {
                value = jsonArrayToList(value)
            } else if (value is JSONObject) {
                value = jsonObjectToMap(value)
            }
            map.put(key, value)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return map
}
