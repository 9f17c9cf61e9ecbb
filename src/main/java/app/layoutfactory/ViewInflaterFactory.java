/*
 * Extends LayoutInflater.Factory2, so implementers create views by tag name and attributes during
 * inflation, and adds onInflateView as a hook that receives an already created view with its
 * parent, name, context and attributes.
 */
package app.layoutfactory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ViewInflaterFactory extends LayoutInflater.Factory2 {
    /**
     * Handle post view create procedure.
     */
    void onInflateView(@Nullable View parent,
                       @NonNull View view,
                       @NonNull String name,
                       @NonNull Context context,
                       @NonNull AttributeSet attrs);
}
