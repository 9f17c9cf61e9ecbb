/*
 * Holds the settings for one print job: the PrintTask to print, the DeviceCommandSender used for
 * commands, the charset, a callback, a copy count, a print method, and the printer address and
 * name. Callers chain Builder setters and then call build, which copies each Builder field into
 * the model. Anything not set keeps the Builder defaults: printMethod 0, printCount 0, address and
 * name empty strings, and null for the object fields.
 */
package com.didi.global.merchant.foundation.ability.printer.model;

import com.didi.global.merchant.foundation.ability.printer.consts.PrinterConst;

import app.printer2.PrintTask;
import app.printer2.PrinterCallback;

import device.command.DeviceCommandSender;

import printermodel.BuilderMarker;

import java.nio.charset.Charset;

public final class PrinterModel {
    public final Charset charset;
    /**
     * Unlike most fields this one and printName are not final, so they can be reassigned after
     * build; the constructor overwrites this initial "" with the Builder value.
     */
    public String printAddress = "";
    public final int printCount;
    public String printName = "";
    public final int printMethod;
    public final PrinterCallback printerCallback;
    public final DeviceCommandSender printerCmdParser;
    public final PrintTask printerData;

    /**
     * Collects settings through setters that return this, so calls can be chained, such as new
     * Builder().setPrintCount(2).setCharset(cs).build().
     */
    public static class Builder {
        private Charset charset;
        private int printCount;
        private PrinterCallback printerCallback;
        private DeviceCommandSender printerCmdParser;
        private PrintTask printerData;
        private int printMethod = 0;
        private String printAddress = "";
        private String printName = "";

        /**
         * These static accessors take the builder as an argument; the PrinterModel(Builder)
         * constructor uses them to read the private fields.
         */
        public static Charset getCharset(Builder builder) {
            return builder.charset;
        }

        public static String getPrintAddress(Builder builder) {
            return builder.printAddress;
        }

        public static int getPrintCount(Builder builder) {
            return builder.printCount;
        }

        public static int getPrintMethod(Builder builder) {
            return builder.printMethod;
        }

        public static String getPrintName(Builder builder) {
            return builder.printName;
        }

        public static PrinterCallback getPrinterCallback(Builder builder) {
            return builder.printerCallback;
        }

        public static DeviceCommandSender getPrinterCmdParser(Builder builder) {
            return builder.printerCmdParser;
        }

        public static PrintTask getPrinterData(Builder builder) {
            return builder.printerData;
        }

        /**
         * The null BuilderMarker only picks the two-argument constructor, which delegates to
         * PrinterModel(Builder). Each call makes a new model, so one Builder can produce several.
         */
        public PrinterModel build() {
            return new PrinterModel(this, (BuilderMarker) null);
        }

        public Builder setCallback(PrinterCallback callback) {
            this.printerCallback = callback;
            return this;
        }

        public Builder setCharset(Charset charset2) {
            this.charset = charset2;
            return this;
        }

        public Builder setCmdParser(DeviceCommandSender printerCmdSender) {
            this.printerCmdParser = printerCmdSender;
            return this;
        }

        public Builder setPrintAddress(String address) {
            this.printAddress = address;
            return this;
        }

        /**
         * No range check: zero or negative counts are stored as given.
         */
        public Builder setPrintCount(int count) {
            this.printCount = count;
            return this;
        }

        /**
         * The value is stored without a runtime check; the PrintMethod.Method annotation marks the
         * intended set of values.
         */
        public Builder setPrintMethod(@PrinterConst.PrintMethod.Method int method) {
            this.printMethod = method;
            return this;
        }

        public Builder setPrintName(String name) {
            this.printName = name;
            return this;
        }

        public Builder setPrinterData(PrintTask printTask) {
            this.printerData = printTask;
            return this;
        }
    }

    public PrinterModel(Builder builder, BuilderMarker marker) {
        this(builder);
    }

    /**
     * Field references are copied, so later setter calls on the Builder do not change this model,
     * but object fields such as the PrintTask are shared rather than cloned.
     */
    public PrinterModel(Builder builder) {
        this.printerData = Builder.getPrinterData(builder);
        this.printerCmdParser = Builder.getPrinterCmdParser(builder);
        this.charset = Builder.getCharset(builder);
        this.printerCallback = Builder.getPrinterCallback(builder);
        this.printCount = Builder.getPrintCount(builder);
        this.printMethod = Builder.getPrintMethod(builder);
        this.printAddress = Builder.getPrintAddress(builder);
        this.printName = Builder.getPrintName(builder);
    }

    /**
     * Plain getters; any object field that was not set on the Builder comes back null.
     */
    public Charset getCharset() {
        return this.charset;
    }

    public String getPrintAddress() {
        return this.printAddress;
    }

    public int getPrintCount() {
        return this.printCount;
    }

    public int getPrintMethod() {
        return this.printMethod;
    }

    public String getPrintName() {
        return this.printName;
    }

    public PrinterCallback getPrinterCallback() {
        return this.printerCallback;
    }

    public DeviceCommandSender getPrinterCmdParser() {
        return this.printerCmdParser;
    }

    public PrintTask getPrinterData() {
        return this.printerData;
    }
}
