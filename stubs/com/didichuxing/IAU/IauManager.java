// Stands in for the app store's in-app update client; no store runs here, so it never has an update and sends updates to the download page.
package com.didichuxing.IAU;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.task2.OnSuccessListener2;
import appupdate.UpdateCheckResult;

public class IauManager {
    private static final IauManager INSTANCE = new IauManager();

    public static IauManager getInstance() {
        return INSTANCE;
    }

    public boolean isSupported() {
        return true;
    }

    public void resumeUpdate() {
    }

    public void getUpdateInfo(Context context, OnSuccessListener2<UpdateCheckResult> listener) {
        listener.onSuccess(new UpdateCheckResult(false));
    }

    public void checkUpdate(Context context, int updateType, boolean isForceCheckUpdate,
                            OnSuccessListener2<UpdateCheckResult> listener) {
        listener.onSuccess(new UpdateCheckResult(false));
    }

    public void startUpdate(Context context, int updateType, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
