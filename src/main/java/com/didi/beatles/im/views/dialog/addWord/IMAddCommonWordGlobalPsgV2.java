/*
 * Shows an add-common-word form inside an IMAddCommonWordDialog. bind stores the dialog, makes its
 * window full-screen and transparent, then finds and wires the views, so it must run first. A text
 * watcher updates the count label and the confirm button as the user types, with a cap of 60.
 * Confirming posts the cleaned-up word with dialog.mResource on the default EventBus and dismisses
 * the dialog. Tapping outside the form, or the close view, dismisses without posting.
 */
package com.didi.beatles.im.views.dialog.addWord;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.beatles.im.event.IMAddCustomWordEvent;
import com.didi.beatles.im.library.R;
import com.didi.beatles.im.resource.IMResource;
import com.didi.beatles.im.utils.IMRTLUtils;
import com.didi.beatles.im.utils.IMTextUtil;
import com.didi.beatles.im.views.dialog.IMAddCommonWordDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class IMAddCommonWordGlobalPsgV2 implements IMAddCommonWord{
    private IMAddCommonWordDialog dialog;

    private View mPageVi;
    private View mLayoutVi;
    private View mCloseVi;
    private EditText mCommonWordEt;
    private TextView mCountTv;
    private TextView mConfirmTv;

    @Override
    public int layoutRes() {
        return R.layout.im_add_common_word_view_global_psg_v2;
    }

    @Override
    public void bind(IMAddCommonWordDialog dialog) {
        this.dialog = dialog;
        initWindow();
        initView();
        mCommonWordEt.requestFocus();
    }

    private void initWindow() {
        Window window = dialog.getWindow();
        // With no window, the styling is skipped and the views are still set up.
        if (window == null) {
            return;
        }
        window.setDimAmount(0f);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initView() {
        mPageVi = dialog.findViewById(R.id.im_add_common_word_parent);
        mLayoutVi = dialog.findViewById(R.id.im_add_common_word_layout);
        mCloseVi = dialog.findViewById(R.id.im_add_common_word_confirm_close);
        mCommonWordEt = dialog.findViewById(R.id.im_add_common_word_et);
        mCountTv = dialog.findViewById(R.id.im_word_count);
        // Starts at "0/60", or "60/0" in right-to-left layouts.
        mCountTv.setText(generateCountTv(0));
        mConfirmTv = dialog.findViewById(R.id.im_add_common_word_confirm_btn);
        // The watcher is added before the prefill below, so setting dialog.mContentText updates
        // the count and button state.
        setTextWatcher();

        if (!TextUtils.isEmpty(dialog.mContentText)) {
            mCommonWordEt.setText(dialog.mContentText);
            String text = mCommonWordEt.getText().toString();
            mCommonWordEt.setSelection(text.length());
        }

        // A tap anywhere on the page outside the form dismisses the dialog and discards the text.
        mPageVi.setOnClickListener(v -> {
           dialog.dismiss();
        });

        // The inner layout takes its own taps, so taps inside the form do not reach the page
        // listener and dismiss the dialog.
        mLayoutVi.setClickable(true);

        mConfirmTv.setOnClickListener(v -> {
            if (checkInput()) {
                // checkInput has required a non-whitespace character, so getInputWordString
                // returns a non-null word here.
                EventBus.getDefault().post(new IMAddCustomWordEvent(new IMAddCommonWordDialog.CustomWord(getInputWordString(), dialog.mResource)));
                dialog.dismiss();
            }
        });

        mCloseVi.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    private boolean checkInput() {
        String word = mCommonWordEt.getText().toString();
        // Whitespace-only text such as "  " is rejected with a toast, and the dialog stays open.
        if (TextUtils.isEmpty(word) || TextUtils.getTrimmedLength(word) < 1) {
            dialog.showToast(IMResource.getString(R.string.im_content_cant_null));
            return false;
        }
        return true;
    }

    /**
     * A count of 12 gives "12/60" left-to-right and "60/12" right-to-left.
     */
    private String generateCountTv(final int count) {
        StringBuilder stringBuilder = new StringBuilder();
        if (IMRTLUtils.isRTLLayout()) {
            stringBuilder.append(60).append("/").append(count);
        } else {
            stringBuilder.append(count).append("/").append(60);
        }

        return stringBuilder.toString();
    }

    private String getInputWordString() {
        return trimString(mCommonWordEt.getText().toString());
    }

    private void setTextWatcher() {
        mCommonWordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                int length = 0;
                if (!TextUtils.isEmpty(charSequence)) {
                    length = IMTextUtil.getTextNum(charSequence.toString());
                }
                mCountTv.setText(generateCountTv(length));
                // Above 60 the count label is marked selected. Confirm is enabled only for lengths
                // 1 to 60, so 61 shows "61/60" and disables it.
                boolean over = length > 60;
                mCountTv.setSelected(over);
                mConfirmTv.setEnabled(length > 0 && length <= 60);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Example: "  a \nb\r\n " trims to "a \nb", and removing " \n" gives "ab". Returns null if the
     * input is empty or only whitespace remains.
     */
    private String trimString(String word) {
        String strNoSpace;
        if (TextUtils.isEmpty(word)) {
            return null;
        }
        // 去掉换行符（及其前面的空白）和回车符
        String regEx = "\r";
        Pattern p = Pattern.compile("\\s*\n|" + regEx);
        Matcher m = p.matcher(word.trim());
        strNoSpace = m.replaceAll("");

        if (TextUtils.isEmpty(strNoSpace.trim())) {
            return null;
        }

        return strNoSpace;
    }

    /**
     * The form starts no activity, so there is no result to handle.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void release() {

    }
}
