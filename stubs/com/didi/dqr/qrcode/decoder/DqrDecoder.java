// Stands in for the QR scanning SDK's decoder: reads a sampled grid with the served decoder.
package com.didi.dqr.qrcode.decoder;

import com.didi.dqr.ChecksumException;
import com.didi.dqr.DecodeHintType;
import com.didi.dqr.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;

import java.util.Map;

import decode.DecodeResult;

public class DqrDecoder {

    private final Decoder decoder = new Decoder();

    public DecodeResult decode(BitMatrix bits, Map<?, ?> hints) throws ChecksumException, FormatException {
        DecoderResult read;
        try {
            read = decoder.decode(bits, DecodeHintType.toZxing(hints));
        } catch (com.google.zxing.ChecksumException e) {
            throw new ChecksumException(e);
        } catch (com.google.zxing.FormatException e) {
            throw new FormatException(e);
        }
        DecodeResult result = new DecodeResult();
        result.text = read.getText();
        result.rawBytes = read.getRawBytes();
        result.byteSegments = read.getByteSegments();
        result.ecLevel = read.getECLevel();
        if (read.hasStructuredAppend()) {
            result.structuredAppendSequenceNumber = read.getStructuredAppendSequenceNumber();
            result.structuredAppendParity = read.getStructuredAppendParity();
        }
        if (read.getOther() instanceof QRCodeDecoderMetaData) {
            result.other = new DqrDecoderMetaData((QRCodeDecoderMetaData) read.getOther());
        }
        return result;
    }
}
