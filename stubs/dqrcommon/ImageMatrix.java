// Stands in for the QR scanning SDK's frame image: the binarized frame a detector looks at.
package dqrcommon;

import com.google.zxing.common.BitMatrix;

public class ImageMatrix {

    private final BitMatrix bits;

    public ImageMatrix(BitMatrix bits) {
        this.bits = bits;
    }

    public BitMatrix getBits() {
        return bits;
    }
}
