/*
 * Common contract for badge widgets: each accepts a background, plain or rich text content, and an
 * icon.
 */
package app.badge;

import android.graphics.drawable.Drawable;

import com.didi.global.globaluikit.richinfo.LEGORichInfo;

public interface BadgeView {

    void setBadgeBackground(Drawable background);

    void setBadgeContent(String content);

    void setBadgeContent(LEGORichInfo richInfo);

    void setBadgeIcon(Drawable icon);

}
