/*
 * Callback interface answering three per-view queries: text, label and whether the view is
 * ignored.
 */
package app.prism.monitor;

import android.view.View;

public interface ViewInfoProvider {
    String getViewText(View view);

    boolean isIgnored(View view);

    String getViewLabel(View view);
}
