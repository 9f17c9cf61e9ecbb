package instruction;

/**
 * What a printer is to print for one job: the server's instruction (the payload) and its print
 * commands, Base64-encoded.
 */
public class DeviceInstructions {

    private Object payload;

    private String encodedContent;

    public Object getPayload() {
        return payload;
    }

    public void setInstruction(Object instruction) {
        this.payload = instruction;
    }

    public String getEncodedContent() {
        return encodedContent;
    }

    public void setPrintData(String printData) {
        this.encodedContent = printData;
    }
}
