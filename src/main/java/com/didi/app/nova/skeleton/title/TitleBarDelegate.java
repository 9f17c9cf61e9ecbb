package com.didi.app.nova.skeleton.title;

import androidx.annotation.Nullable;

/**
 * The title bar of a page: its style, its title, and the items of its left and right areas.
 */
public interface TitleBarDelegate {

    void setStyle(TitleBarAttr attr);

    void setTitle(@Nullable TitleAttr attr);

    void setLeft(@Nullable TitleItemAttr... attrs);

    void setRight(@Nullable TitleItemAttr... attrs);

    void setHidden(boolean hide);
}
