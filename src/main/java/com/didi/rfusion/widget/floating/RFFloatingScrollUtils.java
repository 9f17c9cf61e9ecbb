/*
 * Helpers that tell whether a scrollable view is scrolled to its top, and that gather the
 * scrollable containers in a view tree. isAtTop dispatches on the view type. It checks
 * RecyclerView ahead of the general ScrollingView case, which a RecyclerView also matches, and
 * treats null or unknown views as at top. Each type-specific check reduces to an offset, which
 * isOffsetZero compares with zero. collectScrollContainers walks the tree depth first and stops
 * descending at the first scrollable group on each branch.
 */
package com.didi.rfusion.widget.floating;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RFFloatingScrollUtils {

    /**
     * Matching uses isInstance, so subclasses and implementing classes also count as scroll
     * containers.
     */
    public static final Class<?>[] SCROLLABLE_CLASSES = new Class<?>[]{ScrollingView.class,
            ScrollView.class, ListView.class};

    public static boolean isOffsetZero(int offset) {
        return offset == 0;
    }

    public static boolean isAtTop(View view) {
        if (view == null) {
            return true;
        }

        if (view instanceof RecyclerView) {
            return isRecyclerViewAtTop((RecyclerView) view);
        } else if (view instanceof ScrollView) {
            return isScrollViewAtTop((ScrollView) view);
        } else if (view instanceof ScrollingView) {
            return isScrollingViewAtTop((ScrollingView) view);
        } else if (view instanceof ListView) {
            return isListAtTop((ListView) view);
        }
        return true;
    }

    /**
     * Here result means "not at top": it is true when the first visible row is not position 0, or
     * when its top is not flush with 0. An empty list keeps result false and so counts as at top.
     */
    public static boolean isListAtTop(ListView listView) {
        boolean result = false;
        if (listView.getChildCount() != 0) {
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            boolean canScrollDown =
                    firstVisiblePosition != 0 || listView.getChildAt(0).getTop() != 0;
            if (canScrollDown) {
                result = true;
            }
        }
        // A scrolled list maps to offset 1 and returns false. For example, first visible row 0
        // with top 0 maps to 0 and returns true.
        return isOffsetZero(result ? 1 : 0);
    }

    public static boolean isScrollViewAtTop(ScrollView scrollView) {
        return isOffsetZero(scrollView.getScrollY());
    }

    public static boolean isScrollingViewAtTop(ScrollingView scrollingView) {
        return isOffsetZero(scrollingView.computeVerticalScrollOffset());
    }

    /**
     * Here result means "at top", the opposite sense from isListAtTop, so true maps to offset 0.
     */
    public static boolean isRecyclerViewAtTop(RecyclerView view) {
        boolean result = true;
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        // Only a vertical LinearLayoutManager, including subclasses such as a grid, is checked by
        // item position. Every other layout falls back to the vertical scroll offset.
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation()
                == RecyclerView.VERTICAL) {
            LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
            int firstCompletelyVisiblePosition =
                    linear.findFirstCompletelyVisibleItemPosition();
            // A fully visible first item at any position other than 0 means the list is scrolled.
            // When no item is fully visible, -1 is returned, so the first attached child's
            // position and top are checked instead.
            if (firstCompletelyVisiblePosition >= 0) {
                if (firstCompletelyVisiblePosition != 0) {
                    result = false;
                }
            } else if (linear.getChildCount() != 0) {
                View firstChild = linear.getChildAt(0);
                boolean canScrollDown = linear.getPosition(firstChild) != 0
                        || firstChild.getTop() != 0;
                if (canScrollDown) {
                    result = false;
                }
            }
        } else if (view.computeVerticalScrollOffset() != 0) {
            result = false;
        }
        return isOffsetZero(result ? 0 : 1);
    }

    // 是否属于一个滚动容器
    public static boolean isScrollContainer(View view) {
        if (view instanceof ViewGroup) {
            Class<?>[] scrollableClasses = SCROLLABLE_CLASSES;
            for (Class<?> scrollableClass : scrollableClasses) {
                if (scrollableClass.isInstance(view)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds containers in child order. A matching group is added without looking inside it, so
     * nested scrollers below it are not collected. A ViewGroup root is never added itself. A null
     * view or null list does nothing.
     */
    public static void collectScrollContainers(View view, List<View> list) {
        if (view != null && list != null) {
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                    View child = ((ViewGroup) view).getChildAt(i);
                    if (child instanceof ViewGroup) {
                        if (isScrollContainer(child)) {
                            list.add(child);
                        } else {
                            // A group that is not scrollable is searched recursively for
                            // containers below it.
                            collectScrollContainers(((ViewGroup) view).getChildAt(i), list);
                        }
                    } else if (isScrollContainer(child)) {
                        list.add(child);
                    }
                }
            } else if (isScrollContainer(view)) {
                list.add(view);
            }
        }
    }
}
