/*
 * SearchView that takes a cursor drawable resource from the NovaSupportEditText cursorDrawable
 * attribute and, when set, writes it by reflection into the inner text field's mCursorDrawableRes
 * and makes the search plate background transparent. It also keeps its own pre-IME handling away
 * from the back key.
 */
package app.searchview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.didi.app.nova.support.R;

import java.lang.reflect.Field;

public class CursorDrawableSearchView extends SearchView {

    /**
     * No attributes exist here, so init is skipped and no cursor drawable is applied.
     */
    public CursorDrawableSearchView(Context context) {
        super(context);
    }

    public CursorDrawableSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CursorDrawableSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NovaSupportEditText);
        int cursorDrawable = a.getResourceId(R.styleable.NovaSupportEditText_cursorDrawable, 0);
        setCursorDrawable(cursorDrawable);
        a.recycle();
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // 不处理 back事件
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super leaves the back event unconsumed here, so it
            // proceeds to the IME and normal dispatch.
            return false;
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        return super.onKeyPreIme(keyCode, event);
    }

    public final void setCursorDrawable(int cursorDrawable) {
        // 0 is getResourceId's default when the attribute is absent; the underline is then left
        // untouched too.
        if (cursorDrawable == 0) {
            return;
        }
        //下划线颜色
        View underline = findViewById(androidx.appcompat.R.id.search_plate);
        // Multiplying by a fully transparent colour makes the plate background draw transparent,
        // hiding its underline.
        underline.getBackground().setColorFilter(0x00000000, PorterDuff.Mode.MULTIPLY);
        try {
            SearchAutoComplete searchAutoComplete = findViewById(R.id.search_src_text);
            // If the field lookup or write fails, the stack trace is printed and the default
            // cursor remains.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(searchAutoComplete, cursorDrawable);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
