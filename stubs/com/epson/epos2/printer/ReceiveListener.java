// Stand-in for the Epson ePOS2 SDK's listener of print job results.
package com.epson.epos2.printer;

public interface ReceiveListener {

    void onPtrReceive(Printer printer, int code, PrinterStatusInfo status, String printJobId);
}
