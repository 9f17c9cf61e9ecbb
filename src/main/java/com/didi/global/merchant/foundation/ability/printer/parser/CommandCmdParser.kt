/*
 * Turns Base64-encoded command markup into raw printer bytes. send decodes the content, splits it
 * on angle brackets into tokens and splits out image-start markers. encodeInstructions then
 * converts each token into hex bytes, hex image data or charset-encoded text. Failures are posted
 * to the main handler as PrintCallback errors while the method returns null, so the callback
 * arrives after the call has already returned.
 */
package com.didi.global.merchant.foundation.ability.printer.parser

import android.text.TextUtils
import android.util.Base64
import app.printer3.PrintCallback
import com.didi.global.merchant.foundation.ability.printer.consts.PrinterConst
import com.didi.global.merchant.foundation.ability.tooth.util.HandlerThreadFactory
import device.command.DeviceCommandSender
import instruction.DeviceInstructions
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset

/**
 * 内销指令解析
 */
class CommandCmdParser : DeviceCommandSender {

    companion object {

        /**
         * 回调字符集为空错误
         */
        private fun notifyCharsetNull(callback: PrintCallback?) {
            callback?.onError(PrinterConst.ErrorCode.CODE_ERR_PRINTER_CHARSET_NULL, PrinterConst.ErrorMessage.MSG_ERR_PRINTER_CHARSET_NULL)
        }

        /**
         * 回调打印指令为空错误
         */
        private fun notifyEmptyInstruction(callback: PrintCallback?) {
            callback?.onError(PrinterConst.ErrorCode.CODE_ERR_PRINTER_INSTRUCTION_NULL, PrinterConst.ErrorMessage.MSG_ERR_PRINTER_INSTRUCTION_NULL)
        }

        /**
         * Reads two hex digits per byte and ignores a trailing odd character: "0A0B" gives [10,
         * 11], and "ABC" gives the single byte 0xAB. A non-hex pair throws NumberFormatException
         * to the caller.
         */
        private fun hexString2Bytes(src: String): ByteArray {
            val l = src.length / 2
            val ret = ByteArray(l)
            for (i in 0 until l) {
                ret[i] = src.substring(i * 2, i * 2 + 2).toInt(16).toByte()
            }
            return ret
        }
    }

    /**
     * The markup is turned into a String with the platform default charset, independent of the
     * charset parameter. For example, the decoded text "<0x1B><Hi>" splits on "<" into "0x1B>" and
     * "Hi>", then on ">" into the tokens "0x1B" and "Hi". Missing or empty encoded content decodes
     * to an empty string and takes the empty-instruction branch.
     */
    override fun send(instructions: DeviceInstructions?, charset: Charset?, deviceAddress: String, callback: PrintCallback?): ByteArray? {
        // 将内销指令数据进行base64解码
        var decodeStr = String(Base64.decode(instructions?.getEncodedContent() ?: "", Base64.NO_WRAP))
        // 内销指令指令列表
        var codeList = ArrayList<String>()

        if (!TextUtils.isEmpty(decodeStr)) {
            val delimitersOne = decodeStr.split("<".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // 过滤空字符串
            val contentList = delimitersOne.filterNot { it.isEmpty() }
            contentList.forEach {
                if (!TextUtils.isEmpty(it)) {
                    val subDelimiters = it.split(">".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val subContentList = subDelimiters.filterNot { it.isEmpty() }
                    subContentList.forEach {
                        if (!TextUtils.isEmpty(it)) {
                            if (it.contains("_soda_img_div_start_")) {
                                // A token "_soda_img_div_start_0A0B_soda_img_div_end_" splits into
                                // "" and "0A0B_soda_img_div_end_".
                                codeList.addAll(it.split("_soda_img_div_start_"))
                            } else {
                                codeList.add(it)
                            }
                        }
                    }
                }
            }
            // Removes every empty string, including the ones produced by the marker split above.
            codeList.removeAll(listOf(""))
        } else {
            HandlerThreadFactory.getDefaultMainHandler().post {
                notifyEmptyInstruction(callback)
            }
            return null
        }
        return encodeInstructions(codeList, charset, callback)
    }

    /**
     * 编码转化
     * @param instructionList List<String> 待转化内容
     * @return ByteArray?
     */
    fun encodeInstructions(instructionList: List<String>, charset: Charset?, callback: PrintCallback?): ByteArray? {
        val byteArrayOutputStream = ByteArrayOutputStream()

        // An empty list, for example from the decoded text "<>", yields an empty array rather than
        // null.
        if (instructionList.isNotEmpty()) {
            for (content in instructionList) {
                val dataStr: ByteArray = when {
                    // Removes every "0x" and keeps the low 8 bits: "0x1B" gives 27, and "0xFF"
                    // gives -1 as a signed byte.
                    content.startsWith("0x") -> byteArrayOf(content.replace("0x", "").toInt(16).toByte())
                    // Checked only when the token has no 0x prefix. The end marker is stripped and
                    // the rest is read as hex pairs.
                    content.contains("_soda_img_div_end_") -> hexString2Bytes(content.replace("_soda_img_div_end_", ""))
                    else -> {
                        var newContent = content
                        // Literal angle brackets cannot appear in the text because send splits on
                        // them, so they arrive escaped and are restored here, along with the
                        // slash.
                        if (newContent.contains("&lt;")) {
                            newContent = newContent.replace("&lt;", "<")
                        }
                        if (newContent.contains("&gt;")) {
                            newContent = newContent.replace("&gt;", ">")
                        }
                        if (newContent.contains("&#47;")) {
                            newContent = newContent.replace("&#47;", "/")
                        }
                        // 字符集为空时回调错误
                        if (charset == null) {
                            // A null charset aborts the whole call at the first text token and
                            // discards the bytes already gathered. Tokens that are only hex never
                            // need a charset.
                            HandlerThreadFactory.getDefaultMainHandler().post {
                                notifyCharsetNull(callback)
                            }
                            return null
                        }
                        newContent.toByteArray(charset)
                    }
                }
                // write(ByteArray) is inherited from OutputStream, which declares IOException. A
                // caught exception is printed and the loop moves on to the next token.
                try {
                    byteArrayOutputStream.write(dataStr)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return byteArrayOutputStream.toByteArray()
    }
}
