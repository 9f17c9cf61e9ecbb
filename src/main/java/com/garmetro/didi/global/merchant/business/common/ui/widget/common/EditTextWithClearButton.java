/*
 * Builds a text field with a small clear icon over its right end, entirely in code. Three
 * RxBinding subscriptions drive it. One shows the icon only while there is text, one forwards
 * every text change to an optional listener, and one empties the field when the icon is tapped.
 * All three live in one CompositeDisposable. It is filled once by init(), emptied on every detach
 * from the window, and filled again on attach only when empty, so the first attach after
 * construction does not subscribe twice.
 */
package com.garmetro.didi.global.merchant.business.common.ui.widget.common;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.utility.utils.FuncUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import com.didi.app.nova.support.util.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * EditText with clear button
 *
 */
public class EditTextWithClearButton extends FrameLayout {
    public EditText editText;
    public ImageView clearButton;

    /**
     * Holds the three subscriptions; a size of zero means they have been cleared and must be set
     * up again.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Optional and may be null; notifyTextChanged checks for null before calling it.
     */
    public FuncUtils.FuncVoid1<CharSequence> textChangeListener;

    public EditTextWithClearButton(Context context) {
        super(context);
        init();
    }

    public EditTextWithClearButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithClearButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Init
     */
    public final void init() {

        /**
         * Clear Operate
         */
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // init() has already subscribed, so the first attach sees three entries and skips
                // this; after a detach, clear() has emptied the set and it resubscribes.
                if (disposables.size() == 0) {
                    subscribeViews();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // clear() disposes the subscriptions but keeps the composite usable, so later add
                // calls still work.
                disposables.clear();

                // The subscriptions are cleared on every detach and set up again on reattach.
            }
        });

        editText = new EditText(getContext());
        ViewUtils.setTextSizeRes(editText, R.dimen.merchant_font_pad_32_app_40_px);

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        // The 14dp right margin pulls the field's right edge in under the 16dp icon placed at the
        // right.
        layoutParams.rightMargin = (int) ViewUtils.dp2px(getContext(), 14);
        addView(editText, layoutParams);

        clearButton = new ImageView(getContext());
        clearButton.setBackgroundResource(com.garmetro.didi.global.merchant.R.drawable.merchant_ic_app_search_close);
        clearButton.setPadding((int) ViewUtils.dp2px(getContext(), 4),
                (int) ViewUtils.dp2px(getContext(), 4),
                (int) ViewUtils.dp2px(getContext(), 4),
                (int) ViewUtils.dp2px(getContext(), 4));

        // The icon box is 16dp square with 4dp padding on each side.
        LayoutParams clearLayoutParams = new LayoutParams((int) ViewUtils.dp2px(getContext(), 16), (int) ViewUtils.dp2px(getContext(), 16));
        clearLayoutParams.gravity = Gravity.CENTER_VERTICAL|Gravity.RIGHT;
        addView(clearButton, clearLayoutParams);

        // Subscribes at construction, before the view is attached; textChanges emits the current
        // empty text at once, so the icon starts hidden.
        subscribeViews();
    }

    private void subscribeViews() {


        // Each text is reduced to true when non-empty and false when empty, and that flag goes to
        // RxView.visibility(clearButton).
        disposables.add(RxTextView.textChanges(editText)
                .map(textStr -> !TextUtils.isEmpty(textStr))
                .subscribe(RxView.visibility(clearButton)));

        // The listener also gets that first emission, so a listener set after construction misses
        // it, while one set earlier than a later reattach sees the current text again.
        disposables.add(RxTextView.textChanges(editText)
                .subscribe(str -> notifyTextChanged(str)));

        // Each tap runs clearText, and the resulting empty text travels back through both text
        // subscriptions, hiding the icon and notifying the listener with an empty value.
        disposables.add(RxView.clicks(clearButton)
                .subscribe(o -> clearText(o)));
    }

    /**
     * 提示
     *
     * @param hint
     */
    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }


    /**
     * Set KeyboardType
     *
     * @param keyboardType
     */
    public void setKeyboardType(int keyboardType) {
        editText.setInputType(keyboardType);
    }


    /**
     * Set Text
     *
     * @param text
     */
    public void setText(CharSequence text) {
        editText.setText(text);
    }

    /**
     * Set MaxLine
     *
     * @param maxLine
     */
    public void setMaxLines(int maxLine) {
        // Turns off single-line mode before applying the limit and pins text to the top, so
        // several lines grow downward.
        editText.setSingleLine(false);
        editText.setMaxLines(maxLine);
        editText.setGravity(Gravity.TOP);
    }

    public void setMaxLength(int length) {
        // Replaces every existing input filter with this single length limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }


    /**
     * Set TextChange Listener
     *
     * @param listener
     **/
    public void setTextChangeListener(FuncUtils.FuncVoid1<CharSequence> listener) {
        this.textChangeListener = listener;
    }


    /**
     * Declared to throw Exception so it can serve as an Rx consumer in subscribeViews.
     */
    public final void notifyTextChanged(CharSequence text) throws Exception {
        if (textChangeListener != null) {
            textChangeListener.apply(text);
        }
    }

    /**
     * Clear Text
     * @param o
     * @throws Exception
     */
    public final void clearText(Object o) throws Exception {
        // The click event object is ignored; only the emptying of the field matters.
        editText.setText("");
    }


}
