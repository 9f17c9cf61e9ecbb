package com.didi.app.nova.skeleton;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;

public final class PageFactory {

    private PageFactory() {
    }

    /**
     * A new page of the class, made with its no-arg constructor (a private one too) and given the arguments.
     */
    public static Page create(Class<?> pageClass, @Nullable Bundle args) {
        try {
            Constructor<?> constructor = pageClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            Page page = (Page) constructor.newInstance();
            page.setArgs(args != null ? args : new Bundle());
            return page;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create page " + pageClass, e);
        }
    }
}
