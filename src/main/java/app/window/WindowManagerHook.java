/*
 * Replaces the list of root views held by the platform's window manager with a WindowObserver, so
 * later changes to that list go to the observer. getInstance hands out one shared hook, and init
 * lets the reflection in hookWindowViews run at most once.
 */
package app.window;

import android.content.Context;

import com.xiaojuchefu.prism.monitor.core.WindowObserver;

import java.lang.reflect.Field;
import java.util.List;

/**
 * hook window view
 * <p>
 * 将 WindowManagerGlobal 的 mViews 替换为 WindowObserver
 */
public class WindowManagerHook {

    public static WindowManagerHook INSTANCE;

    // 勾住之后的业务列表
    public final WindowObserver observer = new WindowObserver();

    // 是否已经Hook
    public boolean hooked;

    public static WindowManagerHook getInstance() {
        synchronized (WindowManagerHook.class) {
            if (INSTANCE == null) {
                INSTANCE = new WindowManagerHook();
            }
            return INSTANCE;
        }
    }

    public WindowObserver getObserver() {
        return observer;
    }

    public void init(final Context context) {
        if (hooked) {
            return;
        }
        // The flag is set before the attempt, so a failed reflection is not retried on a later
        // call.
        hooked = true;
        hookWindowViews(context);
    }

    public final void hookWindowViews(Context context) {
        // Any failure, such as a missing field on a different platform build, is swallowed and
        // leaves the window manager untouched.
        try {
            //step 1 get WindowManager fromm Context
            Object object = context.getSystemService(Context.WINDOW_SERVICE);

            //WindowManager #> mGlobal
            Field field = object.getClass().getDeclaredField("mGlobal");
            field.setAccessible(true);

            //step 2 get WindowManagerGlobal from WindowManager
            Object windowManagerGlobal = field.get(object);
            Class<?> clazz = windowManagerGlobal.getClass();

            //WindowManagerGlobal #> mViews
            Field mViewsField = clazz.getDeclaredField("mViews");
            mViewsField.setAccessible(true);

            // The existing root views are recorded and copied into the observer before it replaces
            // the field, so it starts with the same contents the list had. If the field does not
            // hold a List, nothing changes.
            if (mViewsField.get(windowManagerGlobal) instanceof List) {
                List views = (List) mViewsField.get(windowManagerGlobal);
                observer.noteExistingViews(views);
                observer.addAll(views);

                // 勾住
                mViewsField.set(windowManagerGlobal, observer);
            }
        } catch (Throwable th) {
            // 反射失败时不做处理
        }
    }

}
