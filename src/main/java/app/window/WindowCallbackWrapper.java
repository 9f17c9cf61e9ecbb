/*
 * Wraps a Window.Callback so window events can be inspected before they reach the original
 * callback. Every override forwards to the delegate when it is non-null. With a null delegate, the
 * boolean methods return false, the view and action-mode methods return null, and the void ones do
 * nothing. Subclasses change behaviour through two hooks, isBackIntercepted and interceptTouch.
 * Both answer false here, so an unmodified wrapper behaves like its delegate.
 */
package app.window;

import android.os.Build;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.RequiresApi;

/**
 *
 * WindowCallback 包装类
 */
public class WindowCallbackWrapper implements Window.Callback {

    // 委托类
    public Window.Callback delegate;

    /**
     * The callback is stored as given; a null argument turns the wrapper into a no-op that reports
     * every event as unhandled.
     */
    public WindowCallbackWrapper(Window.Callback callback) {
        this.delegate = callback;
    }

    /**
     * Hook for subclasses: returning true makes dispatchKeyEvent consume a back-key release
     * without passing it to the delegate.
     */
    public boolean isBackIntercepted() {
        return false;
    }

    public Window.Callback getDelegate() {
        return delegate;
    }

    /**
     * Hook for subclasses: returning true marks a touch event as handled so the delegate never
     * receives it.
     */
    public boolean interceptTouch(MotionEvent event) {
        return false;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return delegate != null && delegate.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only the release of the back key is checked, so the matching ACTION_DOWN still reaches
        // the delegate through the call below.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (isBackIntercepted()) {
                return true;
            }
            return delegate != null && delegate.dispatchKeyEvent(event);
        }

        return delegate != null && delegate.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return delegate != null && delegate.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return delegate != null && delegate.dispatchPopulateAccessibilityEvent(event);
    }

    /**
     * A null delegate returns false before interceptTouch is evaluated, so the hook is skipped
     * when there is nothing to wrap.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 先交给 interceptTouch 拦截，未拦截时再分发给委托
        return delegate != null && (interceptTouch(event) || delegate.dispatchTouchEvent(event));
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return delegate != null && delegate.dispatchTrackballEvent(event);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        if (delegate != null) {
            delegate.onActionModeFinished(mode);
        }
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        if (delegate != null) {
            delegate.onActionModeStarted(mode);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (delegate != null) {
            delegate.onAttachedToWindow();
        }
    }

    @Override
    public void onContentChanged() {
        if (delegate != null) {
            delegate.onContentChanged();
        }
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return delegate != null && delegate.onCreatePanelMenu(featureId, menu);
    }

    /**
     * Null is also returned when there is no delegate.
     */
    @Override
    public View onCreatePanelView(int featureId) {
        return delegate == null ? null : delegate.onCreatePanelView(featureId);
    }

    @Override
    public void onDetachedFromWindow() {
        if (delegate != null) {
            delegate.onDetachedFromWindow();
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return delegate != null && delegate.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return delegate != null && delegate.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        if (delegate != null) {
            delegate.onPanelClosed(featureId, menu);
        }
    }

    @Override
    public boolean onPreparePanel(int featureId, View v, Menu menu) {
        return delegate != null && delegate.onPreparePanel(featureId, v, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return delegate != null && delegate.onSearchRequested();
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        if (delegate != null) {
            delegate.onWindowAttributesChanged(attrs);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (delegate != null) {
            delegate.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return delegate == null ? null : delegate.onWindowStartingActionMode(callback);
    }

    /**
     * These two overloads exist only from API 23 (M); the annotation marks that callers on older
     * platforms must not reach them.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return delegate != null && delegate.onSearchRequested(searchEvent);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return delegate == null ? null : delegate.onWindowStartingActionMode(callback, type);
    }
}
