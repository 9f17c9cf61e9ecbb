package com.didichuxing.sofa.animation;

import android.view.View;

/**
 * 常用动画的快捷设置，作用于构建器当前的目标视图。
 */
public class CommonAnimationHelper {

    public static AnimatorBuilder fadeIn(AnimatorBuilder builder) {
        return builder.alpha(0f, 1f);
    }

    public static AnimatorBuilder fadeOut(AnimatorBuilder builder) {
        return builder.alpha(1f, 0f);
    }

    public static AnimatorBuilder zoomIn(AnimatorBuilder builder) {
        return builder.scale(0f, 1f).alpha(0f, 1f);
    }

    public static AnimatorBuilder zoomOut(AnimatorBuilder builder) {
        return builder.scale(1f, 0f).alpha(1f, 0f);
    }

    public static AnimatorBuilder rotateIn(AnimatorBuilder builder) {
        return builder.rotation(-180f, 0f).alpha(0f, 1f);
    }

    public static AnimatorBuilder rotateOut(AnimatorBuilder builder) {
        return builder.rotation(0f, 180f).alpha(1f, 0f);
    }

    public static AnimatorBuilder slideIn(AnimatorBuilder builder) {
        return builder.translationY(height(builder), 0f);
    }

    public static AnimatorBuilder slideOut(AnimatorBuilder builder) {
        return builder.translationY(0f, height(builder));
    }

    public static AnimatorBuilder flipIn(AnimatorBuilder builder) {
        return builder.addProperty("rotationX", 90f, 0f).alpha(0f, 1f);
    }

    public static AnimatorBuilder flipOut(AnimatorBuilder builder) {
        return builder.addProperty("rotationX", 0f, 90f).alpha(1f, 0f);
    }

    public static float height(AnimatorBuilder builder) {
        View view = builder.getView();
        return view == null ? 0f : view.getHeight();
    }
}
