package app.bridge3;

/**
 * Clears every page-over content when Flutter asks through WindowService.clearAllPageOverContent.
 */
public interface PageOverContentClearer {
    void clear();
}
