package codec;

/**
 * Turns the "\\uXXXX" escapes of an icon-font code into the characters they name; other text is
 * kept as it is.
 */
public final class IconTextCodec {

    private IconTextCodec() {
    }

    public static String decode(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 5 < text.length() && text.charAt(i + 1) == 'u') {
                sb.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }
}
