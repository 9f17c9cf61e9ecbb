@file:JvmName("JsonUtils")

package com.didi.onehybrid.util

import org.json.JSONArray
import org.json.JSONObject

/**
 * The object's entries as a map; nested objects and arrays become maps and lists, JSON null becomes null.
 */
fun JSONObject.toMap(): Map<String, Any?> {
    val map = LinkedHashMap<String, Any?>()
    for (key in keys()) {
        map[key] = convertJsonValue(opt(key))
    }
    return map
}

fun JSONArray.toList(): List<Any?> {
    val list = ArrayList<Any?>(length())
    for (i in 0 until length()) {
        list.add(convertJsonValue(opt(i)))
    }
    return list
}

/**
 * The request body sent as a map, in the same form as the bodies H5 passes in (see [toMap]), so both compare equal.
 */
fun getAfterConvertDataMap(data: JSONObject): Map<String, Any?> = data.toMap()

private fun convertJsonValue(value: Any?): Any? = when (value) {
    is JSONObject -> value.toMap()
    is JSONArray -> value.toList()
    JSONObject.NULL -> null
    else -> value
}
