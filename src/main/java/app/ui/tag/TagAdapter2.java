/*
 * Holds a list of tag items for a NovaFlowLayout: subclasses build each item's view, the
 * two-argument getView looks the item up by position before building it, and the one-argument
 * getView returns a child already placed in the bound layout.
 */
package app.ui.tag;

import android.view.View;

import com.didi.nova.assembly.ui.flowlayout.NovaFlowLayout;

import java.util.List;

public abstract class TagAdapter2<T> {
    private List<T> mTagDatas;
    private NovaFlowLayout flowLayout;

    public TagAdapter2(List<T> tagDatas) {
        mTagDatas = tagDatas;
    }

    public void bind(NovaFlowLayout layout) {
        this.flowLayout = layout;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(NovaFlowLayout layout, int position, T item);

    public View getView(NovaFlowLayout layout, int position) {
        return this.getView(layout, position, this.getItem(position));
    }

    public View getView(int position) {
        if (this.flowLayout != null) {
            // Returns null until bind has given this adapter a layout.
            return this.flowLayout.getChildAt(position);
        }
        return null;
    }
}
