/*
 * Builds fixed printer control byte sequences, each led by the ESC or GS byte defined below, as
 * arrays or lists, and converts byte lists back into arrays.
 */
package com.didi.global.merchant.foundation.ability.printer.util

object PrinterCommands {
  const val ESC: Byte = 27
  const val GS: Byte = 29

  @JvmStatic
  fun partialCutList(): List<Byte> = mutableListOf(GS, 86, 66, 0)

  fun feedAndCutList(): List<Byte> = mutableListOf(GS, 86, 66, 0)

  @JvmStatic
  fun partialCutBytes(): ByteArray = byteArrayOf(GS, 86, 66, 0)

  @JvmStatic
  fun feedLines(lines: Int): ByteArray = byteArrayOf(ESC, 100, lines.toByte())

  @JvmStatic
  fun feedLinesList(lines: Int): List<Byte> = mutableListOf(ESC, 100, lines.toByte())

  @JvmStatic
  fun listToByteArray(list: List<Byte>): ByteArray = ByteArray(list.size) { list[it] }
}
