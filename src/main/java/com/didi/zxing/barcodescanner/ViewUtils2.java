package com.didi.zxing.barcodescanner;

import android.content.Context;
import android.os.Looper;

public class ViewUtils2 {

	public static float dpToPx(Context context, float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	public static void checkMainThread() {
		if (Looper.getMainLooper() != Looper.myLooper()) {
			throw new IllegalStateException("Must be called from the main thread.");
		}
	}
}
