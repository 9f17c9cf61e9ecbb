package decode;

import java.util.List;

/**
 * The text a decode step read from a code, with the bytes it came from.
 */
public class DecodeResult {

    public String text;
    public byte[] rawBytes;
    public List<byte[]> byteSegments;
    public String ecLevel;
    public Object other;
    public int structuredAppendSequenceNumber = -1;
    public int structuredAppendParity = -1;

    public String getText() {
        return text;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    public List<byte[]> getByteSegments() {
        return byteSegments;
    }

    public String getEcLevel() {
        return ecLevel;
    }

    public Object getOther() {
        return other;
    }

    public boolean hasStructuredAppend() {
        return structuredAppendParity >= 0 && structuredAppendSequenceNumber >= 0;
    }

    public int getStructuredAppendSequenceNumber() {
        return structuredAppendSequenceNumber;
    }

    public int getStructuredAppendParity() {
        return structuredAppendParity;
    }
}
