// Stands in for the service toolkit's language service: the app's language and who hears it change.
package com.didichuxing.swarm.toolkit;

import java.util.List;

public interface LanguageService {

    String getLanguage();

    void addLanguageChangedListener(OnLanguageChangedListener listener);

    void removeLanguageChangedListener(OnLanguageChangedListener listener);

    List<OnLanguageChangedListener> getLanguageChangedListeners();

    interface OnLanguageChangedListener {
        void onLanguageChanged(String oldLanguage, String newLanguage);
    }
}
