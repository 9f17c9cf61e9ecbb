package decode;

/**
 * The text a decode step read from a code.
 */
public class DecodeResult {

    public String text;

    public String getText() {
        return text;
    }
}
