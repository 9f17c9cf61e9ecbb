// Stands in for the built-in receipt printer SDK of the vendor's terminals: on such a terminal (by its maker) the built-in printer is found, elsewhere none.
package com.sunmi.printerx;

import android.content.Context;
import android.os.Build;

import com.sunmi.printerx.api.LineApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrinterSdk {

    private static final PrinterSdk INSTANCE = new PrinterSdk();

    private Printer builtIn;

    public static PrinterSdk getInstance() {
        return INSTANCE;
    }

    /**
     * Reports the printers the terminal's print service offers; off the vendor's terminals there
     * is no print service, so no default printer and an empty list.
     */
    public void getPrinter(Context context, PrinterListen listen) {
        if (listen == null) {
            return;
        }
        if (!"SUNMI".equalsIgnoreCase(Build.MANUFACTURER) && !"SUNMI".equalsIgnoreCase(Build.BRAND)) {
            listen.onDefPrinter(null);
            listen.onPrinters(new ArrayList<>());
            return;
        }
        synchronized (this) {
            if (builtIn == null) {
                builtIn = new Printer();
            }
        }
        listen.onDefPrinter(builtIn);
        listen.onPrinters(new ArrayList<>(Collections.singletonList(builtIn)));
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
