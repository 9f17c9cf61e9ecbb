/*
 * Reads text from app assets and plain files, writes text only into files that already exist, and
 * makes a lowercase hex MD5 digest of a string; the functions are independent and share no state.
 */
package com.didi.foundation.sdk.utils

import android.content.Context
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * 文件工具类
 */
object FileUtils2 {
    /**
     * 读取资产中的文件内容
     * @param context 上下文
     * @param fileName 文件名
     * @return 文件内容字符串
     */
    fun readAssetText(context: Context, fileName: String): String? {
        val sb = StringBuilder()
        var ips: InputStream? = null
        try {
            ips = context.assets.open(fileName)
            val br = BufferedReader(InputStreamReader(ips, "UTF-8"))
            var line: String?
            while (br.readLine().also { line = it } != null) {
                sb.append(line)
            }
            br.close()
            return sb.toString()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The stream is closed in finally even when reading fails; an IOException is printed
            // and the function returns an empty string.
            ips?.close()
        }
        return ""
    }

    /**
     * 将字符串转换为 MD5 哈希值
     * @param s 要转换的字符串
     * @return MD5 哈希值
     */
    fun md5(s: String): String {
        try {
            val digest = MessageDigest.getInstance("MD5")
            val bytes = digest.digest(s.toByteArray())
            val hexString = StringBuffer()
            for (b in bytes) {
                // Masking with 0xff turns the signed byte into 0..255, and a single digit gets a
                // leading zero, e.g. 10 → "a" → "0a", so each byte gives two hex chars.
                var temp = Integer.toHexString(b.toInt() and 0xff)
                if (temp.length < 2) {
                    temp = "0$temp"
                }
                hexString.append(temp)
            }
            return hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 写入文件内容
     * @param path 文件路径
     * @param content 文件内容
     */
    fun writeFileText(path: String, content: String) {
        val file = File(path)
        // A missing path is silently skipped, not created.
        if (file.exists()) {
            file.writeText(content)
        }
    }

    /**
     * 读取文件内容
     * @param path 文件路径
     * @return 文件内容字符串
     */
    fun readFileText(path: String): String {
        val file = File(path)
        return if (file.exists()) {
            file.readText()
        } else {
            ""
        }
    }
}
