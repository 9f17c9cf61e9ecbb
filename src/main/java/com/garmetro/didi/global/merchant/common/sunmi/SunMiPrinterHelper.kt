/*
 * Prints order receipts on the device's built-in SunMi printer. On first use of the object, it
 * asks the printer SDK for the default printer when the device brand is SUNMI and keeps the first
 * one it receives. printOrder checks the auto-print setting and whether a printer is held, then
 * fetches a ticket instruction from the order service on an IO coroutine. It renders that
 * instruction to a bitmap and prints the configured number of copies, and shows a failure toast on
 * the main thread when the fetch or the printing fails.
 */
package com.garmetro.didi.global.merchant.common.sunmi

import android.os.Handler
import android.os.Looper
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didi.global.merchant.foundation.utility.utils.DeviceUtils
import com.didi.go_design.widget.toast.ToastHelper
import com.sunmi.printerx.PrinterSdk
import com.sunmi.printerx.api.LineApi
import com.sunmi.printerx.enums.Align
import com.sunmi.printerx.style.BaseStyle
import com.sunmi.printerx.style.BitmapStyle
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager
import com.garmetro.didi.global.merchant.business.settings.constants.SettingConstants
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain
import com.garmetro.didi.global.merchant.business.settings.ui.printer.PrinterBitmapFactory
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.print.entity.TicketInstruction

/**
 * 商米打印助手
 */
object SunMiPrinterHelper {
    private const val TAG = "SunMiPrinterHelper"
    /**
     * Set only from the SDK's default-printer callback; it stays null on other brands or until
     * that callback fires, and printOrder stops while it is null.
     */
    private var printer: PrinterSdk.Printer? = null;
    private val logger: Logger = Logger.getLogger(TAG)
    /**
     * Lets the disabled-printer toast be posted to the main thread whatever thread printOrder runs
     * on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    init{
        logger.info("init ${DeviceUtils.getBrand()}")
        // Any exception while setting up the SDK is logged and swallowed, which leaves printer
        // null.
        try {
            // The brand check ignores case; on any other brand the SDK is never asked for a
            // printer.
            if (DeviceUtils.getBrand().equals(PrinterConstants.BRAND_SUNMI,true)) {
                PrinterSdk.getInstance().getPrinter(
                    AppContextHolder.getAppContext(),
                    object : PrinterSdk.PrinterListen {
                        override fun onDefPrinter(printer: PrinterSdk.Printer?) {
                            getLogger().info("onDefPrinter $printer")
                            // Keeps the first printer received; later callbacks do not replace it.
                            if (getPrinter2() == null) {
                                setPrinter(printer)
                            }
                        }

                        override fun onPrinters(printers: MutableList<PrinterSdk.Printer>?) {
                            getLogger().info("onPrinters: size=" + printers?.size.toString())
                        }
                    }
                )
            }
        }catch (e: Exception){
            logger.error("init error: ${e.message}")
        }
    }

    private fun getPrinter2(): PrinterSdk.Printer? {
        return printer;
    }

    private fun getLogger(): Logger {
        return logger;
    }

    private fun setPrinter(newPrinter: PrinterSdk.Printer?) {
        printer = newPrinter;
    }

    fun release() {
    }

    /**
     * Ready only when the TMS brand check says SUNMI, a printer is held, and both the speaker and
     * TTS settings are on.
     */
    fun isPrinterReady(): Boolean {
        return TMSHelper.isSunMi() && getPrinter2() != null &&
               SettingsDomain.isSpeakerEnabled() && SettingsDomain.isTtsEnabled()
    }

    fun printOrder(orderId: String?, @SettingConstants.PrintType.Type printType: Int){
        // 0 为自动打印
        if(printType == 0){
            // Automatic prints are skipped when the auto-print receipt setting is off; other print
            // types skip this check.
            val isAutoPrint = SettingsDomain.getConfig().autoPrintReceipt
            if(!isAutoPrint){
                getLogger().info("自动打印未开启")
                return
            }
        }
        // With no printer, the caller gets the disabled toast and no request is sent.
        if (getPrinter2() == null) {
            mainHandler.post { showPrinterDisabledToast() }
            return
        }
        getLogger().info("start print")
        GlobalScope.launch(Dispatchers.IO) continuation@{
            // Copies are read inside the coroutine, so the setting at run time applies; zero or a
            // negative count prints nothing.
            val copies = SettingsDomain.getConfig().printAmount
            val shop = RepoFactory.getRepo(MerchantRepo::class.java).getCurrentShop()
            val shopId = OrderDataManager.getInstance().getShopIdByOrderId(orderId)
            var ret: TicketInstruction?
            ret = try {
                // Requests a ticket instruction for width 58 with the fixed inner printer name and
                // MAC; any exception is logged and treated as a null result.
                NetServiceFactory.getOrderService().printOrder(orderId,printType,1,"","",
                                                       shop?.getShopName(),58,shopId,
                                                       PrinterConstants.PRINTER_NAME,
                                                       PrinterConstants.PRINTER_MAC)
            } catch (e: Exception) {
                getLogger().error("getTicketInstruction error: " + e.message)
                null
            }
            // A null result shows the failure toast on the main thread and ends the job without
            // printing.
            if (ret == null) {
                withContext(Dispatchers.Main) {
                    ToastHelper.showFail(AppContextHolder.getAppContext().getString(R.string.FoodOpB_Suggestion_Small_ticket_QDDX))
                }
                return@continuation
            }
            // Print type 2 forces ticket template 2 on the returned instruction before it is
            // rendered.
            if(2 == printType){
                ret.ticketTemplate = 2
            }
            // The bitmap is rendered once and reused for every copy.
            val bitmap =
                PrinterBitmapFactory().createBitmap(58, ret)
            // Reads the printer again after the network call; the job ends without a toast if the
            // printer or its line API is missing.
            val printer = getPrinter2() ?: return@continuation
            val layoutApi: LineApi? = printer.lineApi()
            if(layoutApi == null) return@continuation
            try {
                // Each copy starts a line with the base style, prints the bitmap centered, then
                // calls autoOut.
                for (i in 0 until copies) {
                    layoutApi.initLine(BaseStyle.getStyle())
                    layoutApi.printBitmap(bitmap, BitmapStyle.getStyle().setAlign(Align.CENTER))
                    layoutApi.autoOut()
                }
            }catch (e: Exception){
                getLogger().error("printError: ${e.message}")
                withContext(Dispatchers.Main) {
                    ToastHelper.showFail(AppContextHolder.getAppContext().getString(R.string.FoodOpB_Suggestion_Small_ticket_QDDX))
                }
            }
        }
    }

    fun showPrinterDisabledToast(){
        ToastHelper.showFail(AppContextHolder.getAppContext().getString(R.string.merchant_printer_connect_disable))
    }
}
