/*
 * Applies the widget library's text-size dimensions to a TextView, making the large title style
 * bold as well.
 */
package textstyle;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.didi.nova.rui.widget.R;

public class TextStyles {

    public static void setTitleLarge(TextView textView){
        applyTextSize(textView, R.dimen.rui_text_title_large, true);
    }

    public static void setNormal(TextView textView){
        applyTextSize(textView, R.dimen.rui_text_normal, false);
    }

    public static void applyTextSize(TextView textView, int resId, boolean bold){
        Resources resources = textView.getContext().getResources();

        // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(resId));
        // Passing false leaves whatever typeface the view already has.
        if(bold){
            textView.setTypeface(null, Typeface.BOLD);
        }
    }
}
