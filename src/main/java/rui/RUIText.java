package rui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of the RUI widgets.
 */
public class RUIText extends AppCompatTextView {

    public RUIText(Context context) {
        super(context);
    }

    public RUIText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RUIText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
