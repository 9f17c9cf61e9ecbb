// Stand-in for the IM SDK's dialog that adds a common word: it shows the page of the chat's style;
// a confirmed word is posted as an IMAddCustomWordEvent (the words are kept on the IM server, a host).
package com.didi.beatles.im.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.didi.beatles.im.access.style.IMStyleManager;
import com.didi.beatles.im.views.dialog.addWord.IMAddCommonWord;
import com.didi.beatles.im.views.dialog.addWord.IMAddCommonWordGlobalPsg;
import com.didi.beatles.im.views.dialog.addWord.IMAddCommonWordGlobalPsgV2;

public class IMAddCommonWordDialog extends Dialog {
    public String mContentText;
    public int mResource;
    private final IMAddCommonWord content;

    public static class CustomWord {
        public final String text;
        public final int resource;

        public CustomWord(String text, int resource) {
            this.text = text;
            this.resource = resource;
        }
    }

    private IMAddCommonWordDialog(Activity activity, String text, int resource) {
        super(activity);
        mContentText = text;
        mResource = resource;
        content = IMStyleManager.getCurBusinessStyle() == IMStyleManager.Style.GLOBAL_PSG
                ? new IMAddCommonWordGlobalPsg() : new IMAddCommonWordGlobalPsgV2();
        setContentView(content.layoutRes());
        content.bind(this);
        setOnDismissListener(d -> content.release());
    }

    public static void showWithImage(Activity activity, int businessId, String text, int supportImage, String imagePath,
                                     String imageFid, int resource, int wordType, int customWordNum, String watermark) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new IMAddCommonWordDialog(activity, text, resource).show();
    }

    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void closeSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
