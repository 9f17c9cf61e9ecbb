// Stands in for the QR scanning SDK's reader interface.
package com.didi.dqr;

public interface k {

    l_2 d(b_2 image) throws NotFoundException, ChecksumException, FormatException;

    l_2 b(b_2 image, c_2 hints) throws NotFoundException, ChecksumException, FormatException;

    void reset();
}
