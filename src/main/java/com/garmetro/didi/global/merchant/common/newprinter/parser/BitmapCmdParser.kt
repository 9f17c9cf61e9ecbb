/*
 * Turns a ticket instruction into printer command bytes. send renders the ticket to a bitmap at
 * the configured paper width, then encodes it through toGsRasterBytes as one ESC/POS GS v 0 raster
 * image followed by a cut. toMonoBytes packs pixels at one bit per dot, eight dots per byte, with
 * the leftmost dot in the most significant bit. toRasterBytes and toRasterStreamBytes instead emit
 * 24-dot ESC * column bands, judging each pixel with isDarkPixel. toGsRasterBytes and
 * toRasterStreamBytes recycle the bitmap they are given, so callers must not use it afterwards.
 */
package com.garmetro.didi.global.merchant.common.newprinter.parser

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import app.printer3.PrintCallback
import com.didi.global.merchant.foundation.ability.printer.util.PrinterCommands
import com.didi.global.merchant.foundation.ability.tooth.util.HandlerThreadFactory
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain
import com.garmetro.didi.global.merchant.business.settings.ui.printer.PrinterBitmapFactory
import device.command.DeviceCommandSender
import instruction.DeviceInstructions
import logging.Logger
import app.print.entity.TicketInstruction
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.charset.Charset
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt

class BitmapCmdParser : DeviceCommandSender {

    private val logger = Logger.getLogger("BitmapCmdParser")

    @SuppressLint("WrongConstant")
    override fun send(
        instructions: DeviceInstructions?,
        charset: Charset?,
        deviceAddress: String,
        callback: PrintCallback?
    ): ByteArray {
        // A missing instructions object and a payload of another type both reach the empty branch,
        // because the safe cast yields null for either.
        val ticket = instructions?.payload as? TicketInstruction
        if (ticket == null) {
            logger.debug("origin data is null")
            // The error callback is posted to the main handler, so it runs after send has already
            // returned the empty array.
            HandlerThreadFactory.getDefaultMainHandler().post {
                reportEmptyCommand(callback)
            }
            return ByteArray(0)
        }

        val config = SettingsDomain.getConfig()
        // printSize from the settings config is what the bitmap factory receives as the paper
        // width.
        val paperWidth = config.printSize

        val generator = PrinterBitmapFactory()
        val bitmap = generator.createBitmap(
            paperWidth,
            ticket
        )

        return toGsRasterBytes(bitmap)
    }

    fun toMonoBytes(
        bitmap: Bitmap,
        threshold: Int,
        reverseBits: Boolean = false
    ): ByteArray {
        val width = bitmap.width
        val height = bitmap.height
        // Rounds up to whole bytes: a width of 384 gives 48 bytes per row, and a width of 10 gives
        // 2, with the last 6 bits of each row left zero.
        val bytesPerRow = (width + 7) ushr 3

        val raster = ByteArray(bytesPerRow * height)
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        for (y in 0 until height) {
            for (x in 0 until width) {
                val pixel = pixels[y * width + x]
                val r = (pixel shr 16) and 0xFF
                val g = (pixel shr 8) and 0xFF
                val b = pixel and 0xFF
                // Luma weights: for r=100, g=150, b=200 the sum is 140.75, which rounds to 141, so
                // at threshold 128 the pixel is not dark.
                val gray = (0.299 * r + 0.587 * g + 0.114 * b).roundToInt()

                // A set bit means a printed dot; reverseBits flips the test so that light pixels
                // are set instead.
                val dark = if (reverseBits) gray >= threshold else gray < threshold
                if (dark) {
                    val index = y * bytesPerRow + (x ushr 3)
                    val bitPos = x and 0x07
                    // x=10 lands in byte 1 of its row with bitPos 2 and mask 0x20.
                    val mask = 0x80 ushr bitPos

                    raster[index] = (raster[index].toInt() or mask).toByte()
                }
            }
        }

        return raster
    }

    fun toRasterBytes(bitmap: Bitmap): ByteArray {
        val width = bitmap.width
        val height = bitmap.height
        val data = ArrayList<Byte>()

        // ESC 3 0: line spacing 0
        data += ESC
        data += '3'.code.toByte()
        data += 0.toByte()

        data += PrinterCommands.feedLinesList(2)

        // Each band covers 24 rows. A height of 50 gives 3 bands, and rows 50 to 71 of the last
        // band read as blank because of the y < height check below.
        val lines = ceil(height / 24.0).toInt()

        for (line in 0 until lines) {
            // ESC * 33 nL nH: 24-dot double-density bit image
            data += ESC
            data += ASTERISK
            data += DOUBLE_DENSITY_MODE

            // nL and nH give the dots per band in little-endian order, so a width of 384 sends 128
            // and then 1.
            data += (width % 256).toByte()
            data += (width / 256).toByte()

            for (col in 0 until width) {
                for (seg in 0 until 3) {
                    var byteValue = 0
                    for (bit in 0 until 8) {
                        val y = line * 24 + seg * 8 + bit
                        // Shifting before setting puts the topmost row of each 8-row segment in
                        // the high bit, and each column sends its three segments from top to
                        // bottom.
                        byteValue = byteValue shl 1
                        if (y < height && isDarkPixel(bitmap.getPixel(col, y))) {
                            byteValue = byteValue or 1
                        }
                    }
                    data += byteValue.toByte()
                }
            }

            data += 10.toByte()
        }

        data += PrinterCommands.partialCutList()

        return data.toByteArray()
    }

    fun toGsRasterBytes(bitmap: Bitmap): ByteArray {
        val pixels = toMonoBytes(
            bitmap,
            threshold = 128
        )
        val widthPx = bitmap.width
        val heightPx = bitmap.height

        // xL first holds the row length in bytes, not pixels, and only its low byte is sent while
        // xH carries the rest; a width of 384 gives 48 and 0.
        val xL = (widthPx + 7) / 8
        val xH = xL shr 8
        // Height in dots, little-endian: 600 rows give yL 88 and yH 2.
        val yL = heightPx and 0xFF
        val yH = heightPx shr 8

        // 16 bytes are reserved around the raster but 13 are written, so the returned array ends
        // with 3 zero bytes after the cut command.
        val buffer = ByteBuffer.allocate(16 + pixels.size)

        // GS v 0: raster bit image
        buffer.put(0x1D)
        buffer.put('v'.code.toByte())
        buffer.put('0'.code.toByte())
        // Mode byte 0 selects normal scale for GS v 0.
        buffer.put(0)

        buffer.put((xL and 0xFF).toByte())
        buffer.put(xH.toByte())
        buffer.put(yL.toByte())
        buffer.put(yH.toByte())

        buffer.put(pixels)
        buffer.put(0x0A)

        // GS V A 0: feed and cut
        buffer.put(0x1D)
        buffer.put('V'.code.toByte())
        buffer.put('A'.code.toByte())
        buffer.put(0)
        // Recycling comes after toMonoBytes has read the pixels and after the width and height
        // were taken.
        bitmap.recycle()
        return buffer.array()
    }

    fun toRasterStreamBytes(bitmap: Bitmap): ByteArray {
        val widthPx = bitmap.width
        val heightPx = bitmap.height

        val printData = ByteArrayOutputStream()
        // Pixels are reduced once to a 0/1 matrix, one byte per pixel, before any band is encoded.
        val pixels = Array(heightPx) { ByteArray(widthPx) }

        for (y in 0 until heightPx) {
            for (x in 0 until widthPx) {
                val pixel = bitmap.getPixel(x, y)
                pixels[y][x] = if (isDarkPixel(pixel)) 1 else 0
            }
        }

        printData.write(byteArrayOf(ESC, '3'.code.toByte(), 0x00))
        printData.write(PrinterCommands.feedLines(2))

        val bandHeight = 24
        val totalBands = ceil(heightPx.toDouble() / bandHeight).toInt()

        for (band in 0 until totalBands) {
            val bandTopY = band * bandHeight
            // This is the exclusive bottom row of the band, clamped to the image height. With 50
            // rows, the third band starts at 48 and stops before 50.
            val currentBandHeight = min(heightPx, bandTopY + bandHeight)
            printData.write(
                byteArrayOf(
                    ESC,
                    ASTERISK,
                    DOUBLE_DENSITY_MODE,
                    (widthPx % 256).toByte(),
                    (widthPx / 256).toByte()
                )
            )

            val bandBytes = ByteArray(widthPx * 3)
            for (x in 0 until widthPx) {
                var byte0 = 0
                var byte1 = 0
                var byte2 = 0

                for (bitY in 0 until 24) {
                    val actualY = bandTopY + bitY
                    if (actualY >= currentBandHeight) break

                    val bit = if (actualY < heightPx) {
                        pixels[actualY][x].toInt()
                    } else {
                        0
                    }

                    when {
                        // Rows 0 to 7 of the band fill byte0, rows 8 to 15 fill byte1 and rows 16
                        // to 23 fill byte2, each with the topmost row in the high bit.
                        bitY in 0..7 -> byte0 = byte0 or (bit shl (7 - bitY))
                        bitY in 8..15 -> byte1 = byte1 or (bit shl (15 - bitY))
                        bitY in 16..23 -> byte2 = byte2 or (bit shl (23 - bitY))
                    }
                }

                bandBytes[x * 3] = byte0.toByte()
                bandBytes[x * 3 + 1] = byte1.toByte()
                bandBytes[x * 3 + 2] = byte2.toByte()
            }

            printData.write(bandBytes)
            printData.write(10)
        }

        printData.write(PrinterCommands.partialCutBytes())
        bitmap.recycle()
        return printData.toByteArray()
    }

    fun isDarkPixel(pixel: Int): Boolean {
        val red = Color.red(pixel)
        val green = Color.green(pixel)
        val blue = Color.blue(pixel)
        val gray = red * 0.299 + green * 0.587 + blue * 0.114
        // This truncates rather than rounds, so a gray of 127.6 counts as dark here but becomes
        // 128, which is not dark, in toMonoBytes.
        return gray.toInt() < 128
    }

    private fun reportEmptyCommand(callback: PrintCallback?) {
        callback?.onError(
            65552,
            "The print command is empty"
        )
    }

    companion object {
        const val ESC: Byte = 0x1B
        const val ASTERISK: Byte = 0x2A
        /**
         * Mode 33 of ESC * is the 24-dot double-density bit image, in which each column takes
         * three bytes.
         */
        const val DOUBLE_DENSITY_MODE: Byte = 33
    }
}
