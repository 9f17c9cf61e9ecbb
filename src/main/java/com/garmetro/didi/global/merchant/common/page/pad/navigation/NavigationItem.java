/*
 * Holds one navigation entry: its key (pathName), display name, the page class and arguments for
 * its root page, and the selected and red dot flags that the presenter changes. Equality and hash
 * codes use pathName only, so it must be unique across a navigation list.
 */
package com.garmetro.didi.global.merchant.common.page.pad.navigation;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.didi.app.nova.skeleton.Page;

@SuppressLint("MemberName")
public class NavigationItem {
    //该字段确保唯一，可以用论存放item
    public String pathName;
    public String name;

    public Class<? extends Page> pageClass;

    public Bundle bundle;

    public boolean selected;
    public String redDotId;

    public boolean redDot;


    public String getPathName() {
        // Items whose page class is FlutterNavigationPagePad report one fixed name here, while the
        // pathName field itself keys the view's instruments and frames.
        return isFlutterPage() ? "FlutterNavigationPage" : pathName;
    }

    public boolean isFlutterPage() {
        return pageClass == FlutterNavigationPagePad.class;
    }

    public boolean hasRedDot() {
        return redDot;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NavigationItem that = (NavigationItem) o;

        // Two items with the same pathName are equal even if every other field differs; two null
        // pathNames also count as equal.
        return pathName != null ? pathName.equals(that.pathName) : that.pathName == null;

    }

    @Override
    public int hashCode() {
        // Matches equals: a null pathName hashes to 0.
        return pathName != null ? pathName.hashCode() : 0;
    }

    @Override
    public String toString() {
        // The label and fields listed here leave out redDot and redDotId.
        return "NavigationModelPad{" +
                "pathName='" + pathName + '\'' +
                ", name='" + name + '\'' +
                ", clazz=" + pageClass +
                ", bundle=" + bundle +
                ", isSelected=" + selected +
                '}';
    }
}
