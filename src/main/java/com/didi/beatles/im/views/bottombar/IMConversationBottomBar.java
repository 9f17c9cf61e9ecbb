package com.didi.beatles.im.views.bottombar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.didi.beatles.im.library.R;
import com.didi.beatles.im.module.entity.IMSession;
import com.didi.beatles.im.views.IMRecommendEmojiView;

/**
 * The chat page's input bar: a text field and a send button. A text is sent as a plain text
 * message; the field opens for input only while the chat allows it.
 */
public class IMConversationBottomBar extends IMBaseBottomBar {

    private static final int TYPE_TEXT = 65536;

    private EditText mInputEt;
    private View mSendBtn;
    private Activity mActivity;
    private IMRecommendEmojiView mRecommendEmojiView;
    private boolean mPanelOperatedByUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup rootView) {
        View view = inflater.inflate(R.layout.bts_im_bottom_bar, rootView, false);
        mInputEt = view.findViewById(R.id.et_sendmessage);
        mSendBtn = view.findViewById(R.id.btn_send);
        mInputEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && getBottomBarListener() != null) {
                getBottomBarListener().onEditFocus();
            }
        });
        mSendBtn.setOnClickListener(v -> sendInput());
        onStatusChanged(mSession);
        return view;
    }

    private void sendInput() {
        String text = mInputEt.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || getBottomBarListener() == null) {
            return;
        }
        getBottomBarListener().onTextMessageSend(text, TYPE_TEXT, -1);
        mInputEt.setText("");
    }

    @Override
    public void onStatusChanged(IMSession session) {
        super.onStatusChanged(session);
        boolean enable = session == null || session.getSessionEnable();
        if (mInputEt != null) {
            mInputEt.setEnabled(enable);
            mSendBtn.setEnabled(enable);
        }
    }

    public void bindEmotionInputDetector(Activity activity, View contentView) {
        mActivity = activity;
    }

    public void setRecommendEmojiView(IMRecommendEmojiView recommendEmojiView) {
        mRecommendEmojiView = recommendEmojiView;
    }

    public void markPanelOperatedByUserExternal() {
        mPanelOperatedByUser = true;
    }

    @Override
    public void shrinkBottomBar() {
        if (mInputEt == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mInputEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mInputEt.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mInputEt = null;
        mSendBtn = null;
    }
}
