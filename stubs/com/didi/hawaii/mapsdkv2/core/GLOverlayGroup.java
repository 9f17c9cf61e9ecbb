// Stands in for the map engine's overlay group (the map engine is a host): an overlay made of child overlays that are added and removed with it.
package com.didi.hawaii.mapsdkv2.core;

import java.util.ArrayList;
import java.util.List;

public abstract class GLOverlayGroup extends GLOverlayView {

    public static class Option extends GLOverlayView.Option {

        public void copyTo(GLOverlayView.Option option) {
        }
    }

    protected final List<GLOverlayView> mChildren = new ArrayList<>();

    public GLOverlayGroup(GLMapContext mapContext, Option option, CODE_100 type) {
        super(mapContext, option, type, false);
    }

    public void addChild(GLOverlayView child) {
        mChildren.add(child);
    }

    @Override
    public void onAdded() {
        for (GLOverlayView child : mChildren) {
            child.onAdded();
        }
    }

    @Override
    public void onRemove() {
        for (GLOverlayView child : mChildren) {
            child.onRemove();
        }
    }

    @Override
    public void onSetVisible(boolean visible) {
        for (GLOverlayView child : mChildren) {
            child.onSetVisible(visible);
        }
    }

    @Override
    public void onSetAlpha(float alpha) {
        for (GLOverlayView child : mChildren) {
            child.onSetAlpha(alpha);
        }
    }
}
