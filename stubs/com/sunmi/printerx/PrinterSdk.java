// Stands in for the built-in receipt printer SDK of the vendor's terminals: off such a device no printer is found.
package com.sunmi.printerx;

import android.content.Context;

import com.sunmi.printerx.api.LineApi;

import java.util.ArrayList;
import java.util.List;

public class PrinterSdk {

    private static final PrinterSdk INSTANCE = new PrinterSdk();

    public static PrinterSdk getInstance() {
        return INSTANCE;
    }

    /**
     * Reports the printers the terminal's print service offers; without that service there is
     * no default printer and the list is empty.
     */
    public void getPrinter(Context context, PrinterListen listen) {
        if (listen == null) {
            return;
        }
        listen.onDefPrinter(null);
        listen.onPrinters(new ArrayList<>());
    }

    public interface PrinterListen {
        void onDefPrinter(Printer printer);

        void onPrinters(List<Printer> printers);
    }

    public static class Printer {
        private final LineApi lineApi = new LineApi();

        public LineApi lineApi() {
            return lineApi;
        }
    }
}
