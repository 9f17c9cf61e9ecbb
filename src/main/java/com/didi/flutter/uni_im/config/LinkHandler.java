/*
 * Host-supplied hook that the IM context asks to handle a link; true means it was handled.
 */
package com.didi.flutter.uni_im.config;

import android.content.Context;

public interface LinkHandler {

    boolean handleLink(Context context, String link);

}
