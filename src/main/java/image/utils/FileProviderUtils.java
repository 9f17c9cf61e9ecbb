/*
 * Derives an authority string by appending ".provider" to the context's package name.
 */
package image.utils;

import android.content.Context;

public class FileProviderUtils {
    public static String getFileProviderAuthority(Context context) {
        return context.getPackageName()+".provider";
    }
}
