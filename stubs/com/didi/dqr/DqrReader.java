// Stands in for the QR scanning SDK's reader interface.
package com.didi.dqr;

public interface DqrReader {

    DqrResult decode(DqrBinaryBitmap image) throws NotFoundException, ChecksumException, FormatException;

    DqrResult decode(DqrBinaryBitmap image, DqrDecodeHints hints) throws NotFoundException, ChecksumException, FormatException;

    void reset();
}
