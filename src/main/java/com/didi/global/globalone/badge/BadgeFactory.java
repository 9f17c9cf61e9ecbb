/*
 * Builds a new badge view from an int code: 1 red dot, 2 oval text badge, 3 icon text badge; any
 * other value returns null, so callers must check the result.
 */
package com.didi.global.globalone.badge;

import android.content.Context;

import androidx.annotation.NonNull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.badge.BadgeView;
import app.badge.IconTextBadgeView;
import app.badge.OvalTextBadgeView;
import app.badge.RedDotBadgeView;

public class BadgeFactory {

    /**
     * Retained only in source, so it adds no runtime check and any int still reaches createBadge.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.LOCAL_VARIABLE, ElementType.PARAMETER})
    public @interface Type {
        int RED_DOT = 1;
        int NUM_BADGE = 2;
        int TEXT_BADGE = 3;
    }
    
    public static BadgeView createBadge(@Type int type, @NonNull Context ctx) {
        switch (type) {
            case Type.RED_DOT:
                return new RedDotBadgeView(ctx);
            case Type.NUM_BADGE:
                return new OvalTextBadgeView(ctx);
            case Type.TEXT_BADGE:
                return new IconTextBadgeView(ctx);
            default:

                return null;
        }
    }
}
