package app.ixderex;

import flutter2.FlutterIxdeRexChecker;

/**
 * Answers the Flutter page toggle query with the remote page toggle that the native pages read.
 */
public class FlutterPageServiceImpl implements FlutterPageService {
    @Override
    public String toggle(String pageName) {
        return String.valueOf(FlutterIxdeRexChecker.INSTANCE.shouldUseFlutterPage(pageName));
    }
}
