package com.didi.global.merchant.foundation.skeleton.merchantTitleBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.title.BaseTitleAttr;
import com.didi.app.nova.skeleton.title.TitleAttr;

/**
 * A title bar implementation that a page hosts: it creates its view in the page's title container
 * and shows the title, the back item and the items of its left and right areas. Items added with a
 * priority are ordered by it; setLeft and setRight replace a whole area.
 */
public interface MerchantTitleBarApi {

    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container);

    void setBarVisible(boolean visible);

    void setTitleBarColor(int color);

    void setFitSystemWindow(boolean fit);

    void setTitle(@Nullable TitleAttr attr);

    void setBackAttr(@Nullable BaseTitleAttr attr);

    void setLeft(BaseTitleAttr... attrs);

    void setRight(BaseTitleAttr... attrs);

    void addLeftAttr(BaseTitleAttr attr, int priority);

    void addRightAttr(BaseTitleAttr attr, int priority);

    void removeLeftAttr(int priority);

    void removeRightAttr(int priority);

    void clearLeftAttrs();

    void clearRightAttrs();

    void onAttrsUpdated(BaseTitleAttr... attrs);
}
