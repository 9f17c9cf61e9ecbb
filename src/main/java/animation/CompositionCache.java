/*
 * Shared LRU cache of LottieComposition objects keyed by string, reached through instance; a null
 * key reads as a miss and is ignored on write.
 */
package animation;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

/**
 * Keeps a global cache of most recent LottieComposition objects.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CompositionCache {
  public static final CompositionCache instance = new CompositionCache();

  public static CompositionCache getInstance() {
    return instance;
  }

  /**
   * Holds up to 20 entries by default, since LruCache counts each entry as one unless sizeOf is
   * overridden.
   */
  public final LruCache<String, LottieComposition> cache = new LruCache<>(20);

  @VisibleForTesting
  public CompositionCache() {
  }

  /**
   * Sets the maximum cache size.
   */
  public void setCacheSize(int size) {
    // Shrinking below the current entry count evicts the least recently used entries at once.
    cache.resize(size);
  }

  /**
   * Clears the composition cache.
   */
  public void clear() {
    cache.evictAll();
  }

  @Nullable
  public LottieComposition getComposition(@Nullable String cacheKey) {
    if (cacheKey == null) {
      return null;
    }
    return cache.get(cacheKey);
  }

  public void putComposition(@Nullable String cacheKey, LottieComposition composition) {
    if (cacheKey == null) {
      return;
    }
    cache.put(cacheKey, composition);
  }
}
