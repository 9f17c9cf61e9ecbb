/*
 * Shows an add-common-word form inside an IMAddCommonWordDialog. bind stores the dialog, makes its
 * window full-screen and transparent, then finds and wires the views, so it must run before any
 * other method. A text watcher keeps the count label, the line view and the confirm button in step
 * with the input, capped at 60. Confirming posts the cleaned-up word with dialog.mResource on the
 * default EventBus and dismisses the dialog.
 */
package com.didi.beatles.im.views.dialog.addWord;

import android.content.Intent;
import android.content.res.ColorStateList;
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
import com.didi.beatles.im.utils.IMViewUtil;
import com.didi.beatles.im.views.dialog.IMAddCommonWordDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class IMAddCommonWordGlobalPsg implements IMAddCommonWord{
    private IMAddCommonWordDialog dialog;

    private View mPageVi;
    private View mLayoutVi;
    private View mLineVi;
    private View mCloseVi;
    private EditText mCommonWordEt;
    private TextView mCountTv;
    private TextView mConfirmTv;

    @Override
    public int layoutRes() {
        return R.layout.im_add_common_word_view_global_psg;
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
        // No dimming, a transparent background and a full-screen size, so the layout's own parent
        // view is the whole visible page.
        window.setDimAmount(0f);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initView() {
        mPageVi = dialog.findViewById(R.id.im_add_common_word_parent);
        mLayoutVi = dialog.findViewById(R.id.im_add_common_word_layout);
        mLineVi = dialog.findViewById(R.id.im_add_common_word_confirm_line);
        mCloseVi = dialog.findViewById(R.id.im_add_common_word_confirm_close);
        mCommonWordEt = dialog.findViewById(R.id.im_add_common_word_et);
        mCountTv = dialog.findViewById(R.id.im_word_count);
        // Starts at "0/60", or "60/0" in right-to-left layouts.
        mCountTv.setText(generateCountTv(0));
        mConfirmTv = dialog.findViewById(R.id.im_add_common_word_confirm_btn);
        int bgId = IMResource.getDrawableID(R.drawable.im_add_word_global_psg_confirm);
        mConfirmTv.setBackground(IMViewUtil.getDrawableById(dialog, bgId));
        // The text colour list is built from the enable and no-enable colours, to go with the
        // enabled state the text watcher sets.
        ColorStateList colorStateList = IMViewUtil.createColorSelector(IMResource.getColor(R.color.im_add_common_word_enable_tv_color),
                IMResource.getColor(R.color.im_add_common_word_no_enable_tv_color));
        mConfirmTv.setTextColor(colorStateList);
        // The watcher is added before the prefill below, so setting dialog.mContentText fires
        // onTextChanged and the count and button reflect the prefilled text.
        setTextWatcher();

        if (!TextUtils.isEmpty(dialog.mContentText)) {
            mCommonWordEt.setText(dialog.mContentText);
            String text = mCommonWordEt.getText().toString();
            mCommonWordEt.setSelection(text.length());
        }

        // A tap on the page outside the form calls closeSoftInput and does not dismiss the dialog.
        mPageVi.setOnClickListener(v -> {
            dialog.closeSoftInput();
        });

        // A clickable inner layout takes taps on itself, so they do not reach the page listener
        // above.
        mLayoutVi.setClickable(true);

        mConfirmTv.setOnClickListener(v -> {
            if (checkInput()) {
                // checkInput has already required a non-whitespace character, so trimString cannot
                // return null here.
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
        // Text that is empty or only whitespace, such as "   ", gets a toast and the dialog stays
        // open.
        if (TextUtils.isEmpty(word) || TextUtils.getTrimmedLength(word) < 1) {
            dialog.showToast(IMResource.getString(R.string.im_content_cant_null));
            return false;
        }
        return true;
    }

    /**
     * For a count of 5 this gives "5/60" left-to-right and "60/5" right-to-left.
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
                // Only lengths 1 to 60 enable confirm. At 61 the label reads "61/60", and the
                // count and line views are marked selected.
                boolean over = length > 60;
                mCountTv.setSelected(over);
                mLineVi.setSelected(over);
                mConfirmTv.setEnabled(length > 0 && length <= 60);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Example: "  hi \nthere\r\n " trims to "hi \nthere", and removing " \n" gives "hithere".
     * Returns null if the input is empty or nothing but whitespace remains.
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
