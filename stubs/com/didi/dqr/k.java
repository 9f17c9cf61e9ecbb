// Stands in for the QR scanning SDK's reader interface.
package com.didi.dqr;

public interface k {

    DqrResult d(DqrBinaryBitmap image) throws NotFoundException, ChecksumException, FormatException;

    DqrResult b(DqrBinaryBitmap image, DqrDecodeHints hints) throws NotFoundException, ChecksumException, FormatException;

    void reset();
}
