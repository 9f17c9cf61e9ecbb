/*
 * Reads a whole asset file as text, line by line, and returns it as one string, or null when
 * opening or reading throws.
 */
package com.didi.global.merchant.foundation.utility.utils

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader

object AssetReader {
    /**
     * 读取assets文件
     */
    fun readAssetFile(context: Context, fileName: String): String? {
        var bufferedReader: BufferedReader? = null
        try {
            val inputReader = InputStreamReader(context.resources.assets.open(fileName))
            bufferedReader = BufferedReader(inputReader)
            var line: String? = ""
            var result = ""
            // readLine strips line terminators, and lines are joined with nothing between them, so
            // a file holding "a\nb" comes back as "ab".
            while ((bufferedReader.readLine().also { line = it }) != null) {
                result += line
            }
            return result
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on success and on failure; if open threw, bufferedReader is still null and
            // nothing is closed.
            bufferedReader?.close()
        }
        return null
    }
}
