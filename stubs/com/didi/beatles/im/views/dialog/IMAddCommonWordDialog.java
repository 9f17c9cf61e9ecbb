// Stand-in for the IM SDK's dialog that adds a common word (the words are kept on the IM server, a host).
package com.didi.beatles.im.views.dialog;

import android.app.Activity;

import com.didi.beatles.im.utils.IMLog;

public class IMAddCommonWordDialog {
    public int mResource;

    public static class CustomWord {
        public final String text;
        public final int resource;

        public CustomWord(String text, int resource) {
            this.text = text;
            this.resource = resource;
        }
    }

    public static void showWithImage(Activity activity, int businessId, String text, int supportImage, String imagePath,
                                     String imageFid, int resource, int wordType, int customWordNum, String watermark) {
        IMLog.d("[IMAddCommonWordDialog] no common-word store: no IM server (business " + businessId + ")");
    }
}
