package app.services;

import com.didichuxing.swarm.toolkit.LanguageService;

import java.util.List;

import app.framework.ServiceRegistry;
import app.provider.ServiceProvider;

@ServiceProvider(LanguageService.class)
public class LanguageServiceImpl implements LanguageService {

    /**
     * Resolved once when the instance is created; getLanguage forwards every call to this registry
     * instance.
     */
    public final LanguageService delegate = ServiceRegistry.get(LanguageService.class);

    @Override
    public String getLanguage() {
        return delegate.getLanguage();
    }

    @Override
    public void b(OnLanguageChangedListener onLanguageChangedListener) {

    }

    @Override
    public void c(OnLanguageChangedListener onLanguageChangedListener) {

    }

    @Override
    public List<OnLanguageChangedListener> a() {
        return null;
    }
}
