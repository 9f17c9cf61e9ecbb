package app.format2;

public interface FormatProvider {

    /**
     * Maps a locale to a format string; the result depends on each implementation.
     */
    String provideFormat(String locale);

}
