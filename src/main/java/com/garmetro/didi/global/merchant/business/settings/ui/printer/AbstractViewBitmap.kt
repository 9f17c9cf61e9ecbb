/*
 * Turns a filled template View into a white-backed RGB_565 Bitmap sized for the connected printer.
 * Subclasses inflate a layout in createTemplateView, fill it through bindText and getDividerLine,
 * then pass it to renderToBitmap. renderToBitmap reads the printer type, measures the view at an
 * exact width with unbounded height, lays it out and draws it. printSize is fixed at construction
 * and is the only state; it steers both the divider string and the fallback bitmap width.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder
import com.didi.global.merchant.foundation.ability.printer.util.StarPrinterType
import logging.Logger2
import app.print.entity.TicketDataEntity
import app.print.entity.TicketInstruction

/**
 * 所有需要渲染为bitmap流程的基础父类
 */
abstract class AbstractViewBitmap(private val printSize: Int) {
    /**
     * DEFAULT_BITMAP_HEIGHT is the height renderToBitmap falls back to when layout leaves the view
     * with a height of zero or less.
     */
    companion object {
        // 默认高度
        const val DEFAULT_BITMAP_HEIGHT = 1000
    }

    /**
     * 日志打印
     */
    protected val logger = Logger2.getLogger("PrinterBitmapView")

    /**
     * 创建view
     */
    abstract fun createTemplateView(): View

    /**
     * 加载渲染文本
     */
    fun bindText(view: View, @IdRes id: Int, text: String) {
        val textView = view.findViewById<TextView>(id)
        // An empty string sets GONE rather than INVISIBLE, so the row takes no space during
        // measurement and the bitmap gets shorter.
        if (TextUtils.isEmpty(text)) {
            textView.visibility = View.GONE
            return
        }
        // Text is forced to black whatever the layout sets, so it prints dark on the white canvas.
        textView.setTextColor(Color.BLACK)
        textView.visibility = View.VISIBLE
        textView.text = text
    }

    /**
     * 根据打印宽度处理分割线
     */
    fun getDividerLine(): String {
        // printSize 58 gets the shorter dash string, and every other value, 80 included, gets the
        // longer one.
        return if (58 == printSize) {
            "--------------------------------"
        } else {
            "--------------------------------------------------"
        }
    }

    /**
     * 通过打印机的宽度，渲染对应的宽度图片
     */
    fun getBitmapWidth(modelId: Int, pageType: Int): Int {
        // A lookup result of 0 means StarPrinterType gave no width for this model, and the
        // pageType fallback applies: 80 gives 576, and any other value gives 384.
        var bitmapWidth = StarPrinterType.getPaperSizeForModel(modelId, printSize)
        if (bitmapWidth == 0) {
            bitmapWidth = if (pageType == 80) {
                576
            } else {
                384
            }
        }
        return bitmapWidth
    }

    /**
     * 通过传入的打印票机制渲染票据数据
     *
     * @param entity 纸机指令实体类
     * @return bitmap对象
     */
    abstract fun renderBitmap(entity: TicketInstruction): Bitmap

    /**
     * 完整票据样式 ticketTemplate == 0
     *
     * @param entity
     */
    abstract fun renderFullBitmap(entity: TicketDataEntity): Bitmap

    /**
     * 简洁票据样式 ticketTemplate == 1
     *
     * @param entity
     */
    abstract fun renderCompactBitmap(entity: TicketDataEntity): Bitmap

    /**
     * 极简票据样式 ticketTemplate == 2
     *
     * @param entity
     */
    abstract fun renderMinimalBitmap(entity: TicketDataEntity): Bitmap

    /**
     * 渲染bitmap兼容性处理
     *
     * @param view 模板view
     * @return bitmap 生成之后的位图
     */
    fun renderToBitmap(view: View): Bitmap {
        // 1. 首先通过蓝牙打印机获取当前类型来定向获取当前渲染的宽度
        val modelId = BluetoothServiceHolder.getConnectType()!!
        // printSize is passed as pageType, so when the model lookup returns 0 the width is 576 for
        // printSize 80 and 384 otherwise. The !! on getConnectType() throws NullPointerException
        // when it returns null, so a connect type must be available before any render.
        val bitmapWidth: Int = getBitmapWidth(modelId, printSize)

        // 2.模版View宽高分别经过父容器的测量和布局工作
        view.measure(
            View.MeasureSpec.makeMeasureSpec(bitmapWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        // Layout must follow measure: view.width and view.height stay 0 until layout assigns them,
        // and the next steps read them.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        // 3. 测量结果无效时使用默认宽高
        var bitmapDisplayWidth = view.width
        // A non-positive width falls back to the requested bitmapWidth, and a non-positive height
        // falls back to DEFAULT_BITMAP_HEIGHT, so createBitmap never receives a zero size.
        bitmapDisplayWidth = if (bitmapDisplayWidth > 0) bitmapDisplayWidth else bitmapWidth
        var bitmapHeight = view.height
        bitmapHeight = if (bitmapHeight > 0) bitmapHeight else DEFAULT_BITMAP_HEIGHT

        // 4. 通过canvas 将View绘制成位图
        val bitmap = Bitmap.createBitmap(bitmapDisplayWidth, bitmapHeight, Bitmap.Config.RGB_565)
        // The white fill comes before view.draw so that areas the view leaves transparent come out
        // white instead of black.
        val canvas = Canvas(bitmap)
        // 填充白色背景
        canvas.drawColor(Color.WHITE)
        // 将模版视图绘制到bitmap中
        view.draw(canvas)

        // byteCount is logged for size tracking; with RGB_565 it is 2 bytes per pixel, for example
        // 576 × 1000 gives 1,152,000.
        logger.info("bitmapSize: " + bitmap.byteCount)
        return bitmap
    }
}
