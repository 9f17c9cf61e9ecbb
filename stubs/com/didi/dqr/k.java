// Stands in for the QR scanning SDK's reader interface.
package com.didi.dqr;

public interface k {

    DqrResult d(b_2 image) throws NotFoundException, ChecksumException, FormatException;

    DqrResult b(b_2 image, c_2 hints) throws NotFoundException, ChecksumException, FormatException;

    void reset();
}
