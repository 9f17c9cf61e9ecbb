/*
 * Holds fixed log text for the printer flow, such as printed content, connection info, Star port
 * events, release and write errors, as string constants. Entries that end in a colon character are
 * prefixes that are followed by a value when logged. The rest are complete messages.
 */
package com.didi.global.merchant.foundation.ability.printer.consts

import androidx.annotation.StringDef

/**
 * Because this is an object, its const vals compile to static final fields that Java callers read
 * as PrinterLogConst.NAME.
 */
object PrinterLogConst {

    /**
     * 打印内容
     */
    const val printContentLog = "Printer - Print content \uff1a"

    /**
     * 打印Unicode
     */
    const val printUnicodeLog = "Printer - Print unicode\uff1a"

    /**
     * 打印信息连接类为空
     */
    const val connectInfoNullLog = "Printer - ConnectInfo is null\uff1a"

    /**
     * 打印链接类信息
     */
    const val connectInfoLog = "Printer - ConnectInfo is \uff1a"

    /**
     * mac地址不一致
     */
    const val macAddressDifferentLog = "Printer - Mac Address is different"

    /**
     * Star打印port为空
     */
    const val starPortNullLog = "Printer - StarIOPort is null"

    /**
     * Star打印异常
     */
    const val starPrintErrorLog = "Printer - Star print error :"

    /**
     * 释放port
     */
    const val releasePortLog = "Printer - Printer release port"

    /**
     * 释放异常
     */
    const val releaseErrorLog = "Printer - Printer release error :"

    /**
     * Star写入异常
     */
    const val starWriteErrorLog = "Printer - Star write error :"

    /**
     * 打印port为空
     */
    const val printerPortNullLog = "Printer -  : Printer port null"

    /**
     * 打印data为空
     */
    const val printerDataNullLog = "Printer -  : Printer data null"

    /**
     * 打印成功
     */
    const val printSuccessLog = "Printer -  : Print data success"

    /**
     * Star打印offline
     */
    const val starOfflineLog = "Printer -  : Printer star offline"
    /**
     * 打印信息
     */
    @StringDef(
        printContentLog,
        printUnicodeLog,
        connectInfoNullLog,
        connectInfoLog,
        macAddressDifferentLog,
        starPrintErrorLog,
        starPortNullLog,
        releasePortLog,
        releaseErrorLog,
        starWriteErrorLog,
        printerPortNullLog,
        printerDataNullLog,
        printSuccessLog,
        starOfflineLog
    )
    /**
     * StringDef accepts exactly these fourteen strings where Message is applied, so a constant
     * added above must also be listed here, or lint rejects its use.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Message
}
