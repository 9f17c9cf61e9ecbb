/*
 * A vertical white LinearLayout that serves as the dialog's body. bindDialog clears it and
 * rebuilds its children from a DialogParams through that params' content builder.
 */
package rui.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

/**
 * Dialog 实体View
 */
public class DialogView extends LinearLayout {

    public DialogView(Context context) {
        super(context);
        initView(context);
    }

    public DialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DialogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        setOrientation(VERTICAL);

        setBackgroundColor(ResourcesCompat.getColor(getResources(),
                com.didi.nova.rui.widget.R.color.rui_color_white, null));

        // An empty listener still makes the view clickable, so taps on the dialog body are
        // consumed here instead of reaching views behind it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    public void  bindDialog(DialogParams dialogParams) {
        // Cleared first so that rebinding replaces the previous content rather than appending to
        // it.
        removeAllViews();
        dialogParams.getContentBuilder().buildView(this, dialogParams);
    }
}
