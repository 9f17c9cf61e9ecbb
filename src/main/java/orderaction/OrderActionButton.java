package orderaction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One row of the "more actions" list of an order card: shows the action's name and takes its click.
 */
public class OrderActionButton extends AppCompatTextView {

    public OrderActionButton(Context context) {
        this(context, null);
    }

    public OrderActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public void setActionName(String name) {
        setText(name);
    }
}
