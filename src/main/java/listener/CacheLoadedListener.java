package listener;

/**
 * Told when the toggles have been loaded.
 */
public interface CacheLoadedListener {
    void onCacheAlreadyLoaded();
}
