package dns2;

/**
 * The tail of a DNS question: the record type and the class, two big-endian shorts.
 */
public class MiSafetyDetectServer {
    public short type;
    public short dnsClass;

    public MiSafetyDetectServer(short type, short dnsClass) {
        this.type = type;
        this.dnsClass = dnsClass;
    }

    public byte[] toBytes() {
        return new byte[]{
                (byte) (type >> 8), (byte) type,
                (byte) (dnsClass >> 8), (byte) dnsClass
        };
    }
}
