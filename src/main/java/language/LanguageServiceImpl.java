package language;

import java.util.List;

import app.bridge.BridgeHost;

/**
 * Answers the Flutter side's language calls through BridgeHost's language provider.
 */
public class LanguageServiceImpl implements LanguageService2 {
    @Override
    public String getCurrentLanguage() {
        return BridgeHost.INSTANCE.getCurrentLanguage();
    }

    @Override
    public List<LanguageLocalModel> getSupportLanguage() {
        return BridgeHost.INSTANCE.getSupportLanguages();
    }

    @Override
    public boolean switchLanguage(String language) {
        BridgeHost.INSTANCE.switchLanguage(language);
        return true;
    }
}
