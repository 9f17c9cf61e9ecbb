// Stands in for the QR scanning SDK's barcode formats.
package com.didi.dqr;

public enum BarcodeFormat {
    QR_CODE
}
