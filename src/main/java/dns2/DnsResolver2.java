/*
 * Sends one UDP DNS query of type 5 (CNAME) for a host and reads the target name from the reply.
 * buildQuery joins the header, the label-encoded host and the question bytes. query sends them to
 * port 53 of the server, checks the reply and reads the first answer's data at offsets set by the
 * host length. cname starts empty and is set only by decodeName.
 */
package dns2;

import com.didichuxing.omega.sdk.common.utils.OLog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

public class DnsResolver2 {
    public String host;
    public String cname;
    public String server;


    public DnsResolver2(String host, String dnsServer) {
        cname = "";
        this.host = host;
        this.server = dnsServer;
    }

    public static byte[] concat(byte[]... chunks) {
        int length = 0;
        for (int i = 0; i < chunks.length; i++) {
            length += chunks[i].length;
        }
        byte[] result = new byte[length];

        int position = 0;
        for (int i = 0; i < chunks.length; i++) {
            System.arraycopy(chunks[i], 0, result, position, chunks[i].length);
            position += chunks[i].length;
        }

        return result;
    }

    public void query() {
        DatagramSocket socket = null;
        try {
            // Holds the host's character count; each answer offset below is this plus a constant.
            int dnsHeaderLength = host.length();
            byte[] queryBytes = buildQuery(host, (short) 5);
            socket = new DatagramSocket();
            DatagramPacket queryPacket = new DatagramPacket(queryBytes, queryBytes.length, new InetSocketAddress(server, 53));
            socket.send(queryPacket);

            byte[] resultBytes = new byte[100];
            DatagramPacket responsePacket = new DatagramPacket(resultBytes, resultBytes.length);
            // No timeout is set, so receive blocks until a datagram arrives, and a longer reply is
            // cut to the 100-byte buffer.
            socket.receive(responsePacket);
            resultBytes = responsePacket.getData();

            if (resultBytes == null) {
                return;
            }
            int responseLength = responsePacket.getLength();
            if (responseLength < 12 || responseLength > resultBytes.length) {
                return;
            }
            // the response must carry the id of the query that was sent
            if (resultBytes[0] != queryBytes[0] || resultBytes[1] != queryBytes[1]) {
                return;
            }
            ByteReader reader = new ByteReader(resultBytes);
            reader.setPosition(2);
            int flags = reader.readUnsignedShort();
            reader.setPosition(6);
            int answers = reader.readUnsignedShort();
            if (answers == 0) {
                return;
            }

            // The low four bits of flags are the response code, and anything but 0 is an error
            // reply.
            int rcode = getRcode(flags);
            if (rcode != 0) {
                return;
            }
            // skip header, question and the answer's name, type, class and TTL to reach its data length
            if (dnsHeaderLength + 30 > responseLength) {
                return;
            }
            // For host "a.bc" (4 chars), the 12-byte header, the 6-byte name and 4 question bytes
            // end at 22. A 2-byte name pointer, type, class and TTL then reach 32 = 4 + 28, with
            // the data at 34. This holds only when the answer name is a pointer.
            reader.setPosition(dnsHeaderLength + 28);
            int aLength = reader.readUnsignedShort();
            // At least two bytes are needed for the pointer test, and the data must fit within the
            // bytes received.
            if (aLength < 2 || aLength > responseLength - (dnsHeaderLength + 30)) {
                return;
            }
            byte[] cBuf = new byte[aLength];
            System.arraycopy(resultBytes, dnsHeaderLength + 30, cBuf, 0, aLength);
            // compressed name: the last two bytes point to the rest of the name
            if (cBuf[aLength - 2] == (byte) 192) {
                // The byte before equals 192 only when the upper offset bits are zero, so this
                // byte is the whole offset, 0 to 255.
                int index = cBuf[aLength - 1] & 0xFF;
                if (index >= responseLength) {
                    return;
                }
                reader.setPosition(index);
                int length = reader.readUnsignedByte();
                if (length > responseLength - index - 1) {
                    return;
                }
                // The name becomes the data without its pointer, plus the one length-prefixed
                // label at the target. For example, data [3,c,d,n,192,16] with a 4-char label at
                // 16 gives 4 + 5 = 9 bytes.
                cBuf = new byte[aLength - 2 + length + 1];
                System.arraycopy(resultBytes, dnsHeaderLength + 30, cBuf, 0, aLength - 2);
                System.arraycopy(resultBytes, reader.position2() - 1, cBuf, aLength - 2, length + 1);
                decodeName(new String(cBuf));
            }

        } catch (Exception e) {
            OLog.e("cname : " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    /**
     * Length-prefixes each dot-separated label and ends with a zero char: "a.bc" gives
     * [1,a,2,b,c,0], which is name.length() + 2 chars.
     */
    public final String encodeName(String name) {
        char[] result = new char[name.length() + 2];
        char[] a = (name + ".").toCharArray();
        int encIndex = 0;
        int wordStart = 0;
        for (int i = 0; i < a.length; i++) {
            if (a[i] != '.') {
                continue;
            }
            result[encIndex] = (char) (i - wordStart);
            encIndex++;
            for (int k = wordStart; k < i; k++) {
                result[encIndex] = a[k];
                encIndex++;
            }
            wordStart = i + 1;
        }
        result[encIndex] = (char) 0;
        return String.valueOf(result);
    }

    public final int getRcode(int flags) {
        return flags & 0xF;
    }

    /**
     * Flags become 0x0300, the question count is 1 and the other counts are 0. The bytes of
     * MiSafetyDetectServer, built from type and 1, follow the encoded name.
     */
    public final byte[] buildQuery(String url, short type) {
        DnsQuery query = new DnsQuery();
        query.setFlag(6);
        query.setFlag(7);
        query.setCount((short) 0, (short) 1);
        query.setCount((short) 1, (short) 0);
        query.setCount((short) 2, (short) 0);
        query.setCount((short) 3, (short) 0);

        MiSafetyDetectServer server = new MiSafetyDetectServer(type, (short) 1);

        byte[] dnsHeader = query.toBytes();
        byte[] dnsBody = encodeName(url).getBytes();
        byte[] dnsTmp = server.toBytes();

        return concat(dnsHeader, dnsBody, dnsTmp);
    }

    public String getCname() {
        return cname;
    }

    public final void decodeName(String rawname) {
        char[] sName = rawname.toCharArray();
        String first = "";
        for (int i = 0; i < sName.length; ) {
            int ns = sName[i++];
            for (int l = i; l < ns + i; l++) {
                first += sName[l];
            }
            i += ns;
            if (i != sName.length) {
                first += ".";
            }
        }
        this.cname = first;
    }
}
