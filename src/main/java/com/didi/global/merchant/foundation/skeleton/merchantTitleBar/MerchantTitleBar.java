package com.didi.global.merchant.foundation.skeleton.merchantTitleBar;

import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.title.BaseTitleAttr;
import com.didi.app.nova.skeleton.title.TitleAttr;

/**
 * The title bar a page and its components talk to. It forwards each call to the title bar
 * implementation that the page layout attached; calls made while none is attached are dropped.
 */
public class MerchantTitleBar {

    @Nullable
    private MerchantTitleBarApi delegate;

    public void setDelegate(@Nullable MerchantTitleBarApi delegate) {
        this.delegate = delegate;
    }

    public MerchantTitleBar setTitle(@Nullable String title) {
        return setTitleAttr(title == null ? null : new TitleAttr.Builder(title).build());
    }

    public MerchantTitleBar setTitleAttr(@Nullable TitleAttr attr) {
        if (delegate != null) {
            delegate.setTitle(attr);
        }
        return this;
    }

    public MerchantTitleBar setLeftItem(@Nullable MerchantTitleBarItem item) {
        return setCloseAttr(item);
    }

    public MerchantTitleBar setCloseAttr(@Nullable BaseTitleAttr attr) {
        if (delegate != null) {
            delegate.setBackAttr(attr);
        }
        return this;
    }

    public MerchantTitleBar setLeftItems(BaseTitleAttr... attrs) {
        if (delegate != null) {
            delegate.setLeft(attrs);
        }
        return this;
    }

    public MerchantTitleBar setRightItems(BaseTitleAttr... attrs) {
        if (delegate != null) {
            delegate.setRight(attrs);
        }
        return this;
    }

    /**
     * A title made of several items (a text with its icons and tags) takes the left area, after
     * the back item.
     */
    public MerchantTitleBar setTitleAttrs(BaseTitleAttr... attrs) {
        return setLeftItems(attrs);
    }

    public MerchantTitleBar clearTitleAttrs() {
        return setLeftItems();
    }

    public MerchantTitleBar setMenuAttrs(BaseTitleAttr... attrs) {
        return setRightItems(attrs);
    }

    public MerchantTitleBar setRightButtons(BaseTitleAttr... attrs) {
        return setRightItems(attrs);
    }

    public MerchantTitleBar addLeftItem(BaseTitleAttr attr, int priority) {
        if (delegate != null) {
            delegate.addLeftAttr(attr, priority);
        }
        return this;
    }

    public MerchantTitleBar addRightItem(BaseTitleAttr attr, int priority) {
        if (delegate != null) {
            delegate.addRightAttr(attr, priority);
        }
        return this;
    }

    public MerchantTitleBar removeLeftItem(int priority) {
        if (delegate != null) {
            delegate.removeLeftAttr(priority);
        }
        return this;
    }

    public MerchantTitleBar removeRightItem(int priority) {
        if (delegate != null) {
            delegate.removeRightAttr(priority);
        }
        return this;
    }

    public MerchantTitleBar setTitleBarColor(int color) {
        if (delegate != null) {
            delegate.setTitleBarColor(color);
        }
        return this;
    }

    /**
     * Items added with a priority always keep their place by it, so the bar appends already.
     */
    public MerchantTitleBar enableAppendMode() {
        return this;
    }

    /**
     * Each setter reaches the bar as it is called, so nothing is left over to apply.
     */
    public MerchantTitleBar apply() {
        return this;
    }

    /**
     * Back to an empty bar: no title, no back item, no left or right items.
     */
    public MerchantTitleBar reset() {
        if (delegate != null) {
            delegate.setTitle(null);
            delegate.setBackAttr(null);
            delegate.clearLeftAttrs();
            delegate.clearRightAttrs();
        }
        return this;
    }

    public MerchantTitleBar show() {
        return setVisible(true);
    }

    public MerchantTitleBar hide() {
        return setVisible(false);
    }

    public MerchantTitleBar setVisible(boolean visible) {
        if (delegate != null) {
            delegate.setBarVisible(visible);
        }
        return this;
    }
}
