package resource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * <p>This util class helps parsing a specified value into an Android URI to a local app resource.</p>
 */
public class DrawableResolver {

  public static final String RES_SCHEME = "res";
  /**
   * Maps normalized names to ids, including 0 for names not found, so failed lookups are not
   * repeated. It is shared by every caller.
   */
  public static Map<String, Integer> cache = new HashMap<>();

  /**
   * Cached entries stay until this is called.
   */
  public static void clearCache() {
    cache.clear();
  }

  /**
   * <p>Load a drawable from a specified value which checks if it is some predefined resource or an
   * Android's resource id.</p>
   * @param context Android context.
   * @param value   The resource id or identifier to check.
   * @return        A valid Android's drawable resource that matches the given value, or {@code null}
   *                if no resource matches the arguments.
   */
  @Nullable
  public static Drawable loadDrawable(Context context, @Nullable String value) {
    int resId = resolveResourceId(context, value);
    // Only positive ids load. 0 means no match.
    if (resId > 0) {
      return context.getResources().getDrawable(resId);
    }
    return null;
  }

  /**
   * <p>Resolve a value into its stored resource integer identifier that matches some predefined
   * resources.</p>
   *
   * @param context   Android context.
   * @param value     The drawable resource id or identifier to check.
   * @return          An Android drawable or mipmap resource id if some resource matches the identifier or
   *                  {@code 0} if no resource matches the arguments.
   */
  public static int resolveResourceId(Context context, @Nullable String value) {
    if (value != null && !value.isEmpty()) {
      // "Ic-Launcher" becomes "ic_launcher" to match resource naming. This also turns "-5" into
      // "_5", which then fails to parse as a number.
      value = value.toLowerCase(Locale.ROOT).replace("-", "_");

      // If value points to a valid resource integer, we just return that integer
      try {
        // A numeric string such as "2131230720" is returned unchecked and is never cached.
        return Integer.parseInt(value);
      } catch (NumberFormatException ignored) {
        if (cache.containsKey(value)) {
          return cache.get(value);
        }

        // Otherwise, we try to load its corresponding resource
        int resourceId = context.getResources().getIdentifier(value, "drawable", context.getPackageName());
        if (resourceId == 0) {
          resourceId = context.getResources().getIdentifier(value, "mipmap", context.getPackageName());
        }

        // A 0 result is cached as well, so a missing name keeps resolving to 0 until clearCache.
        cache.put(value, resourceId);
        return resourceId;
      }
    }
    return 0;
  }

  /**
   * <p>Resolve a value into an Android URI that identifies some drawable. The URI is composed
   * according to following rules:</p>
   *
   * <li>The {@code scheme} is set to {@link #RES_SCHEME} always.</li>
   * <li>The {@code path} is always set to the resolved resource integer identifier.</li>
   *
   * @param context   Android context.
   * @param value     The drawable resource id or identifier to check.
   * @return          An Android URI pointing to a drawable resource that matches the arguments or the
   *                  {@link Uri#EMPTY} instance if no resource matches the arguments.
   */
  public static Uri resolveUri(Context context, @Nullable String value) {
    int resId = resolveResourceId(context, value);
    // The path is the decimal id. Unresolved values give Uri.EMPTY, never null.
    if (resId > 0) {
      return new Uri.Builder()
          .scheme(RES_SCHEME)
          .path(String.valueOf(resId))
          .build();
    }
    return Uri.EMPTY;
  }
}
