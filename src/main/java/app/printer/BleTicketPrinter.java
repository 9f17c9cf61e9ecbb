/*
 * Builds and sends ticket print data for a Bluetooth printer through BleManager. buildPrintData
 * picks one of two encodings from the saved printer model: if a model exists and
 * PrinterErrorMessages accepts it, the ticket is drawn as a bitmap at the configured width and
 * rasterized between a two-line feed and a partial cut; otherwise the Base64 printData text is
 * decoded and parsed into printer commands. The choice is kept in bitmapMode, which sendToPrinter
 * later passes to BleManager.write, so buildPrintData has to run first for the write mode to match
 * the bytes.
 */
package app.printer;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.didi.global.merchant.foundation.ability.bluetooth.BleManager;
import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity;
import com.didi.global.merchant.foundation.ability.printer.util.BitmapRasterizer;
import com.didi.global.merchant.foundation.ability.printer.util.PrinterCommands;
import com.didi.global.merchant.foundation.ability.printer.util.PrinterLogger;
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder;
import com.didi.global.merchant.foundation.utility.support.PrinterInstructionParser;
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain;
import com.garmetro.didi.global.merchant.business.settings.ui.printer.PrinterBitmapFactory;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import java.util.ArrayList;
import java.util.List;

import app.print.entity.TicketInstruction;
import app.printer.util.PrinterErrorMessages;

/**
 * 蓝牙小票打印实现类
 */
public class BleTicketPrinter implements TicketPrinter {
    /**
     * Logs the decoded instruction text in the command path.
     */
    public PrinterLogger logger = PrinterLogger.create();

    /** 是否为位图打印模式，影响发送方式 */
    public boolean bitmapMode = false;

    /**
     * Writes whatever bytes it is given, using the mode from the latest buildPrintData call;
     * exceptions from the write reach the caller.
     */
    @Override
    public void sendToPrinter(byte[] data)  throws Exception {
        BleManager.getInstance().write(data,bitmapMode);
    }



    /**
     * 构造要发送到蓝牙打印机的数据，支持位图打印与原生指令打印两种方式
     */
    @Override
    public byte[] buildPrintData(TicketInstruction ticketInstruction) {
        // Stays zero-length when printData is empty, so the caller gets an empty array rather than
        // null.
        byte[] data =new byte[0];

        // 获取当前打印机型号
        PrinterModelEntity printerModelEntity = BluetoothServiceHolder.INSTANCE.getModel();

        // 当前打印机是否支持
        if(printerModelEntity!=null&& PrinterErrorMessages.INSTANCE.isPrinterSupported(printerModelEntity)){
            // 采用位图打印
            bitmapMode = true;
            // 获取小票宽度
            int width = SettingsDomain.getConfig().printSize;
            // 构建打印图片
            Bitmap bitmap = new PrinterBitmapFactory().createBitmap(width,ticketInstruction);
            // 生成打印指令编码
            byte[] img_datas = new BitmapRasterizer(bitmap).toRasterBytes();
            // Bytes are boxed one by one so the feed and cut command lists can be appended, then
            // converted back to an array at the end.
            List<Byte> dataList = new ArrayList<>();
            
            // 放大间距指令
            dataList.addAll(PrinterCommands.feedLinesList(2));
            
            // 添加图片数据
            for(int i=0;i< img_datas.length;i++){

                dataList.add(img_datas[i]);

            }
            
            // 切刀
            dataList.addAll(PrinterCommands.partialCutList());
            // The final order is feed, image, cut.
            data= PrinterCommands.listToByteArray(dataList);
        }else{
            // 采用原生指令打印
            bitmapMode = false;

            // Holds the Base64 text as received; it is decoded on the next lines.
            String decodedInstruction= ticketInstruction.printData;
            if (!TextUtils.isEmpty(decodedInstruction)) {
                // Uses NO_WRAP decoding and the platform default charset; malformed Base64 makes
                // Base64.decode throw IllegalArgumentException.
                String tmpPrintData = new String(Base64.decode(decodedInstruction,Base64.NO_WRAP));
                logger.error("TicketDetailsServer -> " + tmpPrintData);
                // 指令转换
                data= PrinterInstructionParser.parse(tmpPrintData);
            }else {
                // 打印指令为空时上报告警
                MerchantTrackHelper.trackBizMonitorSimple("ticker_info_error",0,"Global printData null");
            }
        }
      // TextUtils.isEmpty is true for both null and empty, so either case reaches here with the
      // empty array.
      return data;
    }
}
