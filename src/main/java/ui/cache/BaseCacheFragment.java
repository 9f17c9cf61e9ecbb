/*
 * List fragment base holding a HybridRuntime that factories set through setModel before use.
 */
package ui.cache;

import androidx.fragment.app.ListFragment;

import devmode.HybridRuntime;

public class BaseCacheFragment extends ListFragment {
    public HybridRuntime model;

    public void setModel(HybridRuntime model) {
        this.model = model;
    }
}
