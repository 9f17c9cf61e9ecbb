/*
 * A PopupView with the three standard view constructors, each chaining down to the three-argument
 * super call, so it can be built in code or inflated from XML.
 */
package app.popup;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rui.widget.popup.PopupView;

public class PopupContainerView extends PopupView {

    public PopupContainerView(@NonNull Context context) {
        // No attributes and default style 0 are passed down through the chain.
        this(context, null);
    }

    public PopupContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
