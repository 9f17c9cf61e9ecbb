/*
 * Wraps one shared Gson instance to turn objects into JSON text and back while swallowing
 * exceptions: toJson yields an empty string for null input or on failure, and fromJson yields null
 * for empty text, a null class, or a parse error.
 */
package app.util2

import androidx.annotation.Nullable
import com.google.gson.Gson

object JsonUtils {

    const val TAG = "JsonUtilsTAG"

    private var gson: Gson = Gson()

    /**
     * 转换为 json 字符串
     * @param json Any 任意类对象
     * @return String
     */
    fun toJson(json: Any?): String {
        var result = ""
        if (json != null) {
            try {
                result = gson.toJson(json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * 将 json 转换为指定类对象
     * @param json String
     * @return T?
     */
    @Nullable
    fun <T> fromJson(json: String, classOfT: Class<T>?): T? {
        var result: T? = null
        if (!isEmpty(json) && classOfT != null) {
            try {
                // Text that does not fit classOfT makes Gson throw, which is caught below, leaving
                // null.
                result = gson.fromJson(json, classOfT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * 判断传入的字符串是否为空
     */
    fun isEmpty(str: String?): Boolean {
        return str == null || str.isEmpty()
    }
}
