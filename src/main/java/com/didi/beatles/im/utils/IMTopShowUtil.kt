/*
 * Parses top-show JSON into IMTopShowData with a Gson that is built once and given a custom
 * deserializer. topShowToJson catches parse errors and returns null. The deserializer reads style
 * and fills body only for style 1, so other styles get a null body.
 */
package com.didi.beatles.im.utils

import com.didi.beatles.im.api.entity.IMTopShowBodyOne
import com.didi.beatles.im.api.entity.IMTopShowData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

object IMTopShowUtil {

    var gson: Gson? = null
    const val TAG = "IMTopShowUtil"

    init {
        val gb = GsonBuilder()
        gb.registerTypeAdapter(IMTopShowData::class.java, TypeResultDeserializer())
        gb.disableHtmlEscaping()
        gson = gb.create()
    }


    fun topShowToJson(topShowJsonStr: String?): IMTopShowData? {
        var data: IMTopShowData? = null
        try {
            if (gson != null) {
                // Gson returns null for a null input, so data stays null in that case.
                data = gson?.fromJson(topShowJsonStr, IMTopShowData::class.java)
            }
        } catch (e: Exception) {
            IMLog.d(TAG, "[topShowToJson] fail : " + e.message)
            e.printStackTrace()
        }
        return data
    }

    class TypeResultDeserializer : JsonDeserializer<IMTopShowData> {

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): IMTopShowData? {

            var result: IMTopShowData? = null

            val jO: JsonObject? = json?.asJsonObject
            // An object without style or body gives null; input that is not an object makes
            // asJsonObject throw, and topShowToJson catches that.
            if (jO != null && jO.has("style") && jO.has("body")) {
                val ele = jO.get("body")
                val style = jO.get("style").asInt
                result = IMTopShowData()
                result.style = style
                if (style == 1) {
                    // A fresh plain Gson parses the body, so the custom adapter is not used again;
                    // style 2, for example, keeps body null.
                    result.body = Gson().fromJson(ele, IMTopShowBodyOne::class.java)
                }
            }
            return result
        }

    }



}
