/*
 * Deserializes a passkey response body twice. One parse uses the adapter's Gson to build a typed
 * PasskeyResponse, and the other builds a plain JsonObject that is attached to it with setRawJson,
 * so callers get both the typed fields and the untyped tree. Any parse failure is reported to
 * analytics and rethrown as JsonSyntaxException.
 */
package com.didi.unifylogin.flutter.request

import com.didi.unifylogin.base.net.BaseDeserializer
import com.didi.unifylogin.base.net.pojo.response.PasskeyResponse
import com.didi.unifylogin.utils.LoginOmegaUtil
import com.didichuxing.foundation.gson.GsonAdapter
import com.didichuxing.foundation.io.Streams
import com.didichuxing.omega.sdk.Omega
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import java.io.InputStream
import java.io.InputStreamReader

class PasskeyDeserializer : BaseDeserializer<PasskeyResponse>(PasskeyResponse::class.java) {

    @JvmField
    val gsonAdapter = GsonAdapter()

    override fun deserialize(input: InputStream): PasskeyResponse? {
        try {
            // The stream is read fully into one string because both parses need the same text.
            val root = Streams.readFully(InputStreamReader(input))
            StringBuilder().append("原始JSON数据: ").append(root)

            // 先用普通 Gson 将 JSON 字符串转为 JsonObject
            val gson = Gson()
            val jsonObject = gson.fromJson(root, JsonObject::class.java)

            // 再用 GsonAdapter 的 Gson 转为 PasskeyResponse
            val response = gsonAdapter.gson.fromJson(root, PasskeyResponse::class.java)

            // 将普通 Gson 解析的 JsonObject 保存到 rawJson 字段
            response.setRawJson(jsonObject)

            return response
        } catch (e: Exception) {
            LoginOmegaUtil("tech_pax_event_login_error")
                .add("err_type", 3)
                .add("err_msg", "json deserialize error")
                .add("module", type.toString())
                .send()
            Omega.trackError("Login", "invalid_json_rsp", "", "", null)
            e.printStackTrace()
            // lastError is cleared before rethrowing, and the original message is kept in the new
            // exception.
            BaseDeserializer.lastError = ""
            throw JsonSyntaxException(e.message)
        }
    }

}
