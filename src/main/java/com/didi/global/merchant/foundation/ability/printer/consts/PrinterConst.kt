/*
 * Collects the printer module's constants in nested objects: print methods, paper sizes, width
 * values, the print interval, and paired error codes and messages. Each group that has an
 * annotation class uses androidx IntDef or StringDef, so lint flags an annotated Int or String
 * that is not one of the listed constants. This means a new constant must be added both as a const
 * val and to its annotation's list. CommandCmdParser reports a failure by passing an ErrorCode
 * constant together with the ErrorMessage constant of the same suffix, for example
 * CODE_ERR_PRINTER_CHARSET_NULL with MSG_ERR_PRINTER_CHARSET_NULL.
 */
package com.didi.global.merchant.foundation.ability.printer.consts

import androidx.annotation.IntDef
import androidx.annotation.StringDef

/**
 * @desc  打印中心常量
 */
class PrinterConst {

    /**
     * 打印方式
     * @Method 打印方式
     */
    object PrintMethod {@Method
        /**
         * 内销指令打印
         */
        const val COMMAND = 0
        /**
         * 图片生成打印
         */
        const val BITMAP = 1
        /**
         * Epson SDK打印
         */
        const val EPSON_SDK = 2
        /**
         * Star SDK打印
         */
        const val STAR_SDK = 3

        /**
         * RUNTIME retention keeps Method visible to reflection. The IntDef list limits values
         * annotated with Method to the four codes 0 to 3, so a new print method needs its constant
         * listed here too.
         */
        @Retention(AnnotationRetention.RUNTIME)
        @IntDef(
            COMMAND,
            BITMAP,
            EPSON_SDK,
            STAR_SDK
        )
        /**
         * Apply this to Int parameters, fields or return values that hold a print method, so lint
         * checks them against the list above.
         */
        annotation class Method
    }

    /**
     * 打印尺寸枚举
     * @Size 打印尺寸枚举
     */
    object PrintPaperSize {@Size
        /**
         * 58
         */
        const val PRINT_SIZE_58 = 58
        /*
         * 80
         */
        const val PRINT_SIZE_80 = 80

        /**
         * Only 58 and 80 are accepted where PrintPaperSize.Size is applied; each constant's value
         * equals the number in its name.
         */
        @Retention(AnnotationRetention.RUNTIME)
        @IntDef(
                PRINT_SIZE_58,
                PRINT_SIZE_80
        )

        /**
         * Shares the simple name Size with PrintSizeType.Size, so code that uses both must qualify
         * each by its enclosing object to avoid an import clash.
         */
        annotation class Size
    }

    /**
     * 打印纸张宽度类型
     */
    object PrintSizeType {

        // 210
        const val PAPER_SIZE_DOT_THREE_INCH = 210
        // 384
        const val PAPER_SIZE_TWO_INCH = 384
        // 432
        const val PAPER_SIZE_SK1_TWO_INCH = 432
        // 512
        const val PAPER_SIZE_ESCPOS_THREE_INCH = 512
        // 576
        const val PAPER_SIZE_THREE_INCH = 576
        // 832
        const val PAPER_SIZE_FOUR_INCH = 832

        /**
         * Lists all six width constants in an order that differs from their declarations; the
         * check depends only on membership, not on order.
         */
        @IntDef(
                PAPER_SIZE_DOT_THREE_INCH,
                PAPER_SIZE_TWO_INCH,
                PAPER_SIZE_SK1_TWO_INCH,
                PAPER_SIZE_THREE_INCH,
                PAPER_SIZE_ESCPOS_THREE_INCH,
                PAPER_SIZE_FOUR_INCH
        )
        /**
         * With this annotation a value such as 210 passes the check while 58 does not, because
         * this set and PrintPaperSize.Size share no values.
         */
        @Retention(AnnotationRetention.RUNTIME)
        annotation class Size
    }

    /**
     * 定时器常量
     */
    object PrinterTimer {
        /**
         * 打印时间间隔
         */
        const val PRINTER_PRINT_INTERVAL_TIME = 2000L
    }

    /**
     * 打印异常码
     */
    object ErrorCode {

        /**
         * 错误码类型枚举
         * @Type Code
         */
        @Type
        @IntDef(
                CODE_ERR_PRINTER_COVER_OPEN,
                CODE_ERR_PRINTER_PAPER_EMPTY,
                CODE_ERR_PRINTER_OFFLINE,
                CODE_ERR_PRINTER_MAC_ADDRESS_DIFFERENT,
                CODE_ERR_PRINTER_CHARSET_NULL,
                CODE_ERR_PRINTER_CONNECT_INFO_NULL,
                CODE_ERR_PRINTER_DATA_NULL,
                CODE_ERR_PRINTER_WRITE_EXCEPTION,
                CODE_ERR_PRINTER_RETRY,
                CODE_ERR_PRINTER_ORIGIN_DATA_NULL,
                CODE_ERR_PRINTER_DISCONNECTED,
                CODE_ERR_PRINTER_INSTRUCTION_NULL,
                CODE_ERR_PRINTER_INSTRUCTION_ERROR,
                CODE_ERR_PRINTER_INTERNAL
        )
        /**
         * Kotlin's Retention with no argument defaults to RUNTIME. The fourteen codes fall in
         * three ranges: 4097 to 4105, 19 and 20, and 0x10010 to 0x10012 (65552 to 65554). A new
         * code needs a value outside these to stay distinguishable.
         */
        @kotlin.annotation.Retention
        annotation class Type
        /**
         * 打印机缺纸
         */
        const val CODE_ERR_PRINTER_PAPER_EMPTY = 4098

        /**
         * 打印机仓盖开着
         */
        const val CODE_ERR_PRINTER_COVER_OPEN = 4097

        /**
         * 打印机连接不成功
         */
        const val CODE_ERR_PRINTER_OFFLINE = 4099

        /**
         * 连接设备mac地址判断
         */
        const val CODE_ERR_PRINTER_MAC_ADDRESS_DIFFERENT = 4100

        /**
         * 打印过程字符集为空
         */
        const val CODE_ERR_PRINTER_CHARSET_NULL = 4105

        /**
         * 打印过程连接信息为空
         */
        const val CODE_ERR_PRINTER_CONNECT_INFO_NULL = 4104

        /**
         * 打印过程中数据为空
         */
        const val CODE_ERR_PRINTER_DATA_NULL = 4102

        /**
         * 写入流数据异常
         */
        const val CODE_ERR_PRINTER_WRITE_EXCEPTION = 4101

        /**
         * 打印过程连接信息重试
         */
        const val CODE_ERR_PRINTER_RETRY = 4103

        /**
         * 任务完成，无原始数据
         */
        const val CODE_ERR_PRINTER_ORIGIN_DATA_NULL = 20

        /**
         * 打印机链接已断开
         */
        const val CODE_ERR_PRINTER_DISCONNECTED = 19

        /**
         * 打印指令为空
         */
        const val CODE_ERR_PRINTER_INSTRUCTION_NULL = 0x10010

        /**
         * 打印指令解析异常
         */
        const val CODE_ERR_PRINTER_INSTRUCTION_ERROR = 0x10012

        /**
         * 内部错误
         */
        const val CODE_ERR_PRINTER_INTERNAL = 0x10011
    }

    /**
     * 打印异常信息
     */
    object ErrorMessage {

        /**
         * 错误码信息类型枚举
         * @Message Message
         */
        @StringDef(
                MSG_ERR_PRINTER_COVER_OPEN,
                MSG_ERR_PRINTER_PAPER_EMPTY,
                MSG_ERR_PRINTER_OFFLINE,
                MSG_ERR_PRINTER_MAC_ADDRESS_DIFFERENT,
                MSG_ERR_PRINTER_CHARSET_NULL,
                MSG_ERR_PRINTER_CONNECT_INFO_NULL,
                MSG_ERR_PRINTER_DATA_NULL,
                MSG_ERR_PRINTER_WRITE_EXCEPTION,
                MSG_ERR_PRINTER_RETRY,
                MSG_ERR_PRINTER_DISCONNECTED,
                MSG_ERR_PRINTER_INSTRUCTION_NULL,
                MSG_ERR_PRINTER_INSTRUCTION_ERROR
        )
        /**
         * Retention also defaults to RUNTIME here. The list covers twelve messages; the
         * origin-data-null and internal codes have no matching message constant, so callers that
         * report those codes must supply their own text.
         */
        @kotlin.annotation.Retention
        annotation class Message
        /**
         * 打印机缺纸
         */
        const val MSG_ERR_PRINTER_PAPER_EMPTY = "Printer is out of paper"

        /**
         * 打印机仓盖开着
         */
        const val MSG_ERR_PRINTER_COVER_OPEN = "Printer cover open"

        /**
         * 打印机连接不成功
         */
        const val MSG_ERR_PRINTER_OFFLINE = "Printer is offline"

        /**
         * 连接设备mac地址判断
         */
        const val MSG_ERR_PRINTER_MAC_ADDRESS_DIFFERENT = "The connected MAC addresses are inconsistent"

        /**
         * 打印过程字符集为空
         */
        const val MSG_ERR_PRINTER_CHARSET_NULL = "The print character set is not set"

        /**
         * 打印过程连接信息为空
         */
        const val MSG_ERR_PRINTER_CONNECT_INFO_NULL = "Bluetooth connection information is null"

        /**
         * 打印过程中数据为空
         */
        const val MSG_ERR_PRINTER_DATA_NULL = "Print data is empty"

        /**
         * 写入流数据异常
         */
        const val MSG_ERR_PRINTER_WRITE_EXCEPTION = "Write data exception"

        /**
         * 打印过程连接信息重试
         */
        const val MSG_ERR_PRINTER_RETRY = "Print Retry"

        /**
         * 打印机链接已断开
         */
        const val MSG_ERR_PRINTER_DISCONNECTED = "The print connection has been disconnected"

        /**
         * 打印指令为空
         */
        const val MSG_ERR_PRINTER_INSTRUCTION_NULL = "The print command is empty"

        /**
         * 打印指令解析异常
         */
        const val MSG_ERR_PRINTER_INSTRUCTION_ERROR = "The print command parse error"
    }
}
