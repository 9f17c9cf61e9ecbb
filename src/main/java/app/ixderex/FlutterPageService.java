package app.ixderex;

/**
 * Answers the Flutter toggle query for a page name.
 */
public interface FlutterPageService {
    String toggle(String pageName);
}
