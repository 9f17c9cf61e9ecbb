/*
 * Builds the raw Star printer command bytes for one print job. The constructor opens a document
 * for the emulation that matches the connected printer. Each appendTicket renders a ticket to a
 * bitmap and adds it, and build closes the job with a partial cut. Call build once, after the last
 * appendTicket.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import com.didi.global.merchant.foundation.ability.printer.util.PrinterLogger;
import com.didi.global.merchant.foundation.ability.printer.util.StarPrinterType;
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder;
import com.starmicronics.starioextension.ICommandBuilder;
import com.starmicronics.starioextension.StarIoExt;
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain;
import com.garmetro.didi.global.merchant.business.settings.ui.printer.PrinterBitmapFactory;

import app.print.entity.TicketInstruction;

@SuppressLint("DeclarationOrder")
public class StarTicketBuilder {

    public PrinterLogger logger;
    public ICommandBuilder builder;
    public int templateType;

    public StarTicketBuilder() {
        // The print size is read once here, so a later settings change only affects builders
        // created after it.
        templateType = SettingsDomain.getConfig().printSize;
        logger = PrinterLogger.create();
        StarIoExt.Emulation emulation = StarPrinterType.getEmulationByModelId(BluetoothServiceHolder.INSTANCE.getConnectType());
        builder = StarIoExt.createCommandBuilder(emulation);
        builder.beginDocument();
        logger.error("StarIoExt.Emulation is " + emulation.name());
    }

    public StarTicketBuilder appendTicket(TicketInstruction instruction) {
        PrinterBitmapFactory factory = new PrinterBitmapFactory();
        Bitmap bitmap = factory.createBitmap(templateType, instruction);
        builder.appendBitmap(bitmap, false);
        return this;
    }

    public byte[] build() {
        // Each call adds another cut and end marker, so calling build twice repeats them in the
        // output.
        builder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed);
        builder.endDocument();
        return builder.getCommands();
    }

}
