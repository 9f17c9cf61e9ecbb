/*
 * Search title bar that inflates its own layout. When the keyboard's search action fires, it
 * passes the trimmed text of its field to a listener, and its close button finishes the page.
 * Create, destroy, submit, close and clear each move focus to the container, clear the field's
 * focus and hide the keyboard. The field must therefore be bound before onCreate reaches
 * hideKeyboardAndFocus.
 */
package com.garmetro.didi.global.merchant.common.component.search.title;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.didi.global.merchant.foundation.skeleton.component.BaseComponent;
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.garmetro.didi.global.merchant.R;

public abstract class SearchTitleComponent extends BaseComponent {


    public SearchTitleListener listener;

    @BindView(R.id.merchant_et_search_key)
    public EditText mEtSearch;

    @BindView(R.id.merchant_custom_close)
    public View mViewClose;


    public SearchTitleComponent(@NonNull ViewGroup container, SearchTitleListener listener) {
        super(container);
        this.listener = listener;
    }


    @NonNull
    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // attachToRoot is true, so the bar is added to the container and the returned view is the
        // container itself.
        return inflater.inflate(R.layout.merchant_component_search_title, container, true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate() {
        super.onCreate();


        // 初始隐藏键盘
        hideKeyboardAndFocus();

        mEtSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorAction(textView, actionId, keyEvent));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideKeyboardAndFocus();
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search IME action is consumed; returning false for any other action leaves it
        // to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch(mEtSearch.getText().toString());
            return true;
        }
        return false;
    }


    @OnClick(R.id.merchant_custom_close)
    public void onClick(View view) {
        if (view.getId() == R.id.merchant_custom_close) {
            hideKeyboardAndFocus();
            getScopeContext().getNavigator().finish();
        }
    }

    /**
     * 搜索
     */
    private void doSearch(String keyword) {
        // The listener gets the trimmed text, so "  pizza " arrives as "pizza". Blank input is
        // dropped without a callback, but the keyboard is still hidden.
        if (keyword != null && !StringUtils.isEmpty(keyword.trim())) {
            String key = keyword.trim();
            if (listener != null) {
                listener.onSearch(key);
            }
        }
        //关闭键盘，清除焦点
        hideKeyboardAndFocus();
    }

    /**
     * The container takes focus first so the field's focus has somewhere to go before the field
     * clears it and the keyboard is hidden.
     */
    private void hideKeyboardAndFocus() {
        // 先requestFocus，再clearFocus，然后隐藏键盘
        getContainer().requestFocus();
        mEtSearch.clearFocus();
        KeyboardUtils.hideKeyboard(mEtSearch);
    }


    public void clearInput() {
        // Null text empties the field; the listener is not called, so any shown results stay until
        // cleared elsewhere.
        mEtSearch.setText(null);
        hideKeyboardAndFocus();
    }


    public interface SearchTitleListener {
        void onSearch(String keyword);
    }

}
