// Stands in for the data-binding adapters' ListenerUtil (databinding-adapters is not served): keeps a view's listener under a tag id.
package androidx.databinding.adapters;

import android.view.View;

public class ListenerUtil {

    @SuppressWarnings("unchecked")
    public static <T> T trackListener(View view, T listener, int listenerResourceId) {
        T oldValue = (T) view.getTag(listenerResourceId);
        view.setTag(listenerResourceId, listener);
        return oldValue;
    }
}
