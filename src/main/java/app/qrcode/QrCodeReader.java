/*
 * Reads a QR code from a DqrBinaryBitmap and packs the decoded text, raw bytes, corner points and
 * metadata into a DqrResult. When the hints contain PURE_BARCODE, extractPureBits samples the
 * black matrix directly, using moduleSize to measure one module, and the decoder field decodes
 * those bits. Otherwise a DqrTaskChain runs DqrDetectTask then QrDecodeTask over a DqrTaskResult
 * carrying the hints, the image and its callback. An exception on the chain path is tracked as an
 * analytics event and returned as a result with null text, while pure-path failures are thrown to
 * the caller.
 */
package app.qrcode;

import com.didi.dqr.BarcodeFormat;
import com.didi.dqr.ChecksumException;
import com.didi.dqr.DecodeHintType;
import com.didi.dqr.FormatException;
import com.didi.dqr.NotFoundException;
import com.didi.dqr.ResultMetadataType;
import com.didi.dqr.DqrBinaryBitmap;
import com.didi.dqr.DqrDecodeHints;
import com.didi.dqr.DqrReader;
import com.didi.dqr.DqrResult;
import com.didi.dqr.DqrResultPoint;
import com.didi.dqr.qrcode.decoder.DqrDecoder;
import com.didi.dqr.qrcode.detector.DqrFinderPatternInfo;
import com.didi.dqrutil.analysis.AnalysisManager;

import com.google.zxing.common.BitMatrix;
import decode.DecodeResult;
import dqrcommon.DetectorResult;

import dordavia.DqrTaskChain;
import dordavia.DqrTaskResult;
import pelvato.DqrDetectTask;
import app.qrcode.task.QrDecodeTask;

import java.util.List;

public class QrCodeReader implements DqrReader {
    /**
     * Shared empty point array; the pure path assigns this exact instance, and the identity check
     * near the end of decode uses it to set foundByDetector false.
     */
    public static final DqrResultPoint[] NO_POINTS = new DqrResultPoint[0];

    public final DqrDecoder decoder = new DqrDecoder();

    public final DqrDecoder getDecoder() {
        return decoder;
    }

    @Override
    public DqrResult decode(DqrBinaryBitmap image)
            throws NotFoundException, ChecksumException, FormatException {
        // Null hints always send decoding down the task chain, never the pure-bits path.
        return decode(image, null);
    }

    @Override
    public final DqrResult decode(DqrBinaryBitmap image, DqrDecodeHints hints)
            throws NotFoundException, ChecksumException, FormatException {
        DecodeResult decoderResult;
        DetectorResult detectorResult = null;

        DqrResultPoint[] points;
        // Only the key's presence matters; the hint's value is never read here.
        if (hints != null && hints.hintMap.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = extractPureBits(image.getBlackMatrix());
            decoderResult = decoder.decode(bits, hints.hintMap);
            points = NO_POINTS;
        } else {
            try {
                //指定task链
                DqrTaskResult dqrTaskResult = new DqrTaskResult();
                dqrTaskResult.setConfig(hints);
                dqrTaskResult.setRequest(image);
                dqrTaskResult.setCallback(image.getCallback());

                dqrTaskResult = new DqrTaskChain()
                        .addStep(new DqrDetectTask())
                        .addStep(new QrDecodeTask())
                        .run(dqrTaskResult);

                // Only the first detector result is used; an empty list throws
                // IndexOutOfBoundsException, which the catch below handles like any other chain
                // error.
                detectorResult = dqrTaskResult.getResponse().detectorResults.get(0);
                decoderResult = dqrTaskResult.getBody();
            } catch (Exception e) {
                /**
                 *  解码失败上报
                 */
                AnalysisManager.trackEvent("dqr_scan_get_qr");
                // detectorResult is set only if reading the first detector result succeeded before
                // the failure, so its points are kept when available; text and raw bytes are null,
                // which is how callers tell this result from a success.
                return new DqrResult(null, null, detectorResult != null ? detectorResult.getPoints() : NO_POINTS, BarcodeFormat.QR_CODE);
            }
            points = detectorResult.getPoints();
        }

        /**
         * 解码成功上报
         */
        AnalysisManager.trackEvent("dqr_scan_decode_success");

        // When the decoder attached DqrDecoderMetaData, the points go through its
        // applyMirroredCorrection before they are stored in the result.
        if (decoderResult.getOther() instanceof com.didi.dqr.qrcode.decoder.DqrDecoderMetaData) {
            ((com.didi.dqr.qrcode.decoder.DqrDecoderMetaData) decoderResult.getOther()).applyMirroredCorrection(points);
        }

        DqrResult result = new DqrResult(decoderResult.getText(),
                decoderResult.getRawBytes(), points, BarcodeFormat.QR_CODE);

        // Pure-path results carry no detection info; chain results copy detectionInfo and
        // detectionExtras from the first detector result.
        if (points == NO_POINTS) {
            result.foundByDetector = false;
        } else {
            result.foundByDetector = true;
            result.detectionInfo = detectorResult.detectionInfo;
            result.detectionExtras = detectorResult.detectionExtras;
        }
        // Each metadata entry is added only when the decoder supplied it: byte segments and error
        // correction level when non-null, sequence number and parity only when the code uses
        // structured append.
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getEcLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        if (decoderResult.hasStructuredAppend()) {
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE,
                    decoderResult.getStructuredAppendSequenceNumber());
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY,
                    decoderResult.getStructuredAppendParity());
        }
        return result;
    }

    @Override
    public void reset() {
        // do nothing
    }

    /**
     * Treats the image as a lone, unrotated, square code and samples one pixel per module inside
     * the box spanned by the top-left and bottom-right on bits. Example: corners (10,10) and
     * (109,109) with a 4.0 module size give a 100-pixel side, so round(100 / 4.0) = 25 modules;
     * nudge is 2, moving left and top to 12, and the right overflow is 12 + 96 - 109 = -1, so
     * nothing shifts and pixels 12, 16, ..., 108 are read on each axis. Every failed check throws
     * NotFoundException.
     */
    public static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {

        int[] leftTopBlack = image.getTopLeftOnBit();
        int[] rightBottomBlack = image.getBottomRightOnBit();

        if (leftTopBlack == null || rightBottomBlack == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        float moduleSize = moduleSize(leftTopBlack, image);

        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];
        if (left >= right || top >= bottom) {
            throw NotFoundException.getNotFoundInstance();
        }

        if (bottom - top != right - left) {
            // Special case, where bottom-right module wasn't black so we found something else in the last row
            // Assume it's a square, so use height as the width
            right = left + (bottom - top);
            if (right >= image.getWidth()) {
                // Abort if that would not make sense -- off image
                throw NotFoundException.getNotFoundInstance();
            }
        }

        // Counts are rounded, so a module size a fraction of a pixel off still yields a whole
        // count, e.g. 100 pixels at 4.1 gives 24.39, rounded to 24.
        int matrixWidth = Math.round((right - left + 1) / moduleSize);
        int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        if (matrixHeight != matrixWidth) {
            // Only handle square for now
            throw NotFoundException.getNotFoundInstance();
        }

        // Push in the "border" by half the module width so that we start
        // sampling in the middle of the module. Just in case the image is a
        // little off, this will help recover.
        int nudge = (int) (moduleSize / 2.0f);
        top += nudge;
        left += nudge;

        // But careful that this does not sample off the edge
        // "right" is the farthest-right valid pixel location -- right+1 is not necessarily
        // This is positive by how much the inner x loop below would be too large
        int nudgedTooFarRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
        // Shifting left back by the overflow keeps the last sample inside the box; since the shift
        // is at most the nudge, sampling never starts left of the original edge.
        if (nudgedTooFarRight > 0) {
            if (nudgedTooFarRight > nudge) {
                // Neither way fits; abort
                throw NotFoundException.getNotFoundInstance();
            }
            left -= nudgedTooFarRight;
        }
        // See logic above
        int nudgedTooFarDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
        // Same correction vertically: top moves back by at most the nudge.
        if (nudgedTooFarDown > 0) {
            if (nudgedTooFarDown > nudge) {
                // Neither way fits; abort
                throw NotFoundException.getNotFoundInstance();
            }
            top -= nudgedTooFarDown;
        }

        // Now just read off the bits
        BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            int iOffset = top + (int) (y * moduleSize);
            for (int x = 0; x < matrixWidth; x++) {
                if (image.get(left + (int) (x * moduleSize), iOffset)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    /**
     * Returns a new three-element array holding info.getPatterns()'s first three entries, with
     * aIndex and bIndex swapped. Both indices must be 0 to 2. info's own array is untouched.
     */
    public final com.didi.dqr.qrcode.detector.DqrFinderPattern[] orderFinderPatterns(DqrFinderPatternInfo info,
                                                                      int aIndex, int bIndex) {
        com.didi.dqr.qrcode.detector.DqrFinderPattern[] source = new com.didi.dqr.qrcode.detector.DqrFinderPattern[3];
        System.arraycopy(info.getPatterns(), 0, source, 0, 3);

        com.didi.dqr.qrcode.detector.DqrFinderPattern tmp = source[aIndex];

        source[aIndex] = source[bIndex];

        source[bIndex] = tmp;
        return source;
    }

    /**
     * Estimates pixels per module by walking the diagonal from the top-left on bit across the
     * corner finder pattern, whose black, white, black, white, black bands span 1, 1, 3, 1 and 1
     * modules. The fifth colour change lands on the first pixel past those 7 modules, so the
     * distance divided by 7 is the module size; 4-pixel modules give 28 steps and 4.0. Reaching
     * the right or bottom edge first throws NotFoundException.
     */
    public static float moduleSize(int[] leftTopBlack, BitMatrix image) throws NotFoundException {
        int height = image.getHeight();
        int width = image.getWidth();
        int x = leftTopBlack[0];
        int y = leftTopBlack[1];
        boolean inBlack = true;
        int transitions = 0;
        while (x < width && y < height) {
            if (inBlack != image.get(x, y)) {
                if (++transitions == 5) {
                    break;
                }
                inBlack = !inBlack;
            }
            x++;
            y++;
        }
        if (x == width || y == height) {
            throw NotFoundException.getNotFoundInstance();
        }
        return (x - leftTopBlack[0]) / 7.0f;
    }
}
