package app.format2;

public interface FormatProvider {

    /**
     * Maps one format string to another; the result depends on each implementation.
     */
    String provideFormat(String format);

}
