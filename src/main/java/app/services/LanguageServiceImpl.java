/*
 * Registers itself as a LanguageService provider and answers getLanguage by asking the
 * LanguageService that it obtained from ServiceRegistry when the instance was created. The lookup
 * happens once, in a final field initializer, so this instance keeps that first result.
 */
package app.services;

import com.didichuxing.swarm.toolkit.LanguageService;

import java.util.List;

import app.framework.ServiceRegistry;
import spi.ServiceProvider;

@ServiceProvider(LanguageService.class)
public class LanguageServiceImpl implements LanguageService {

    public final LanguageService delegate = ServiceRegistry.get(LanguageService.class);

    @Override
    public String getLanguage() {
        return delegate.getLanguage();
    }

    @Override
    public void addLanguageChangedListener(OnLanguageChangedListener onLanguageChangedListener) {

    }

    @Override
    public void removeLanguageChangedListener(OnLanguageChangedListener onLanguageChangedListener) {

    }

    @Override
    public List<OnLanguageChangedListener> getLanguageChangedListeners() {
        return null;
    }
}
