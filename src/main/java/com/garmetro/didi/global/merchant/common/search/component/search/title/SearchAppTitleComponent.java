/*
 * Drives a search title bar made of a back icon, an edit box and a clear icon, which the companion
 * ViewBinding class fills into the three fields before onCreate uses them. onCreate reads the
 * hint, input type and starting keyword from the SearchTitleListener and wires the listeners. It
 * then either fills in the keyword or focuses the box with the keyboard shown. A keyboard search
 * action trims the text and passes it to the listener, the clear icon empties the box, and the
 * back icon hides the keyboard before it notifies the listener. Text changes only switch the clear
 * icon's visibility.
 */
package com.garmetro.didi.global.merchant.common.search.component.search.title;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.didi.global.merchant.foundation.skeleton.component.BaseComponent;
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.rfusion.widget.RFIconView;
import com.garmetro.didi.global.merchant.R;

/**
 * 搜索APP内标题栏Component
 */
public class SearchAppTitleComponent extends BaseComponent implements View.OnClickListener, TextWatcher {

    /**
     * These three views are assigned by SearchAppTitleComponent_ViewBinding from the component's
     * layout, and they are set back to null when it unbinds.
     */
    @BindView(R.id.merchant_custom_rfiv_back)
    RFIconView mRivBack;
    @BindView(R.id.merchant_iv_clear)
    ImageView mIvClear;
    @BindView(R.id.merchant_et_search)
    EditText mEtSearch;

    /**
     * The listener may be null; every use checks it first, so the bar still works with no hint, no
     * starting keyword and no callbacks.
     */
    public SearchTitleListener titleListener;

    public SearchAppTitleComponent(@NonNull ViewGroup parent, SearchTitleListener titleListener) {
        super(parent);
        this.titleListener = titleListener;
    }

    @NonNull
    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return mContainer;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (titleListener != null) {
            mEtSearch.setHint(titleListener.getSearchHint());
            mEtSearch.setInputType(titleListener.getSearchInputType());
        }
        // The lambda sends every editor action to handleEditorAction, which consumes only the IME
        // search action.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));
        mEtSearch.addTextChangedListener(this);
        mIvClear.setOnClickListener(this);
        mRivBack.setOnClickListener(this);
        // 无初始关键词时聚焦并弹出键盘，否则填入关键词
        String initSearchKey = titleListener != null ? titleListener.getInitSearchKey() : null;
        if (StringUtils.isEmpty(initSearchKey)) {
            // Posting defers the focus and forced keyboard until the edit box has gone through the
            // message queue, so the request is not made before the view is ready.
            mEtSearch.post(() -> requestSearchFocus());
        } else {
            mEtSearch.setText(initSearchKey);
            // Moves the cursor to the end, so for a starting key of "shoes" the cursor sits at
            // offset 5 and typing appends.
            mEtSearch.setSelection(mEtSearch.getText().length());
        }
    }

    /**
     * 处理键盘搜索按钮事件
     */
    public final boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions return false, so the edit box keeps its default handling for them.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submitSearch(mEtSearch.getText().toString());
            return true;
        }
        return false;
    }

    /**
     * 提交搜索
     */
    private void submitSearch(String query) {
        // Trimming turns "  tea " into "tea", and a query made only of spaces never reaches
        // onSearch. The keyboard is hidden either way.
        String key = query;
        if (key != null) {
            key = key.trim();
            if (!StringUtils.isEmpty(key)) {
                if (titleListener != null) {
                    titleListener.onSearch(key);
                }
            }
        }

        clearFocusAndHideKeyboard();
    }

    /**
     * 搜索框聚焦并弹出键盘
     */
    public final void requestSearchFocus() {
        mEtSearch.requestFocus();
        KeyboardUtils.showKeyboardForced(mEtSearch);
    }

    /**
     * 清除焦点并隐藏键盘
     */
    private void clearFocusAndHideKeyboard() {
        mEtSearch.clearFocus();
        KeyboardUtils.hideKeyboard(mEtSearch);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Hides the keyboard and drops this text watcher, so no clear-icon updates run after the
        // component is destroyed.
        clearFocusAndHideKeyboard();
        mEtSearch.removeTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back icon does nothing at all when there is no listener, not even hiding the
        // keyboard.
        if (v == mRivBack) {
            if (titleListener != null) {
                clearFocusAndHideKeyboard();
                titleListener.onBackClick();
            }
        } else if (v == mIvClear) {
            // Emptying the text fires afterTextChanged, which hides the clear icon before the
            // listener is told.
            mEtSearch.setText("");
            if (titleListener != null) {
                titleListener.clearSearchText();
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so the edit box does
        // not shift when the icon toggles.
        if (s.length() > 0) {
            mIvClear.setVisibility(View.VISIBLE);
        } else {
            mIvClear.setVisibility(View.INVISIBLE);
        }
    }

    public interface SearchTitleListener {

        void onBackClick();

        void onSearch(String key);

        void clearSearchText();

        String getInitSearchKey();

        String getSearchHint();

        int getSearchInputType();

    }
}
