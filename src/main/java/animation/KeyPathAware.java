/*
 * Contract for content that can be matched against a KeyPath, gathering matches into the
 * accumulator list, and can take a possibly null value callback for a property.
 */
package animation;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface KeyPathAware {
  void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath);

  <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback);
}
