package com.didi.onekeyshare;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.callback.ICallback;
import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.util.ShareInfoConverter;
import com.didi.onekeyshare.view.fragment.PlatformClickListener;

import java.util.List;

import onekey.OneKeyShareLauncher;

/**
 * Offers a share's platforms in a list; the one picked gets the share, closing the list cancels it.
 */
public class ShareBuilder {

    public static void showShare(FragmentActivity activity, ShareInfo info, ICallback.IPlatformShareCallback2 callback,
                                 PlatformClickListener clickListener) {
        final List<OneKeyShareInfo> shares = ShareInfoConverter.toOneKeyShareInfoList(info);
        if (shares.isEmpty()) {
            return;
        }
        String[] names = new String[shares.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = shares.get(i).platform.platformName();
        }
        final boolean[] picked = {false};
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    picked[0] = true;
                    OneKeyShareInfo share = shares.get(which);
                    if (clickListener != null) {
                        clickListener.onClick(share.platform);
                    }
                    OneKeyShareLauncher.share(activity, ShareInfoConverter.toShareParams(share), callback);
                })
                .setOnDismissListener(dialog -> {
                    if (!picked[0] && callback != null) {
                        callback.onCancel(shares.get(0).platform);
                    }
                })
                .show();
    }
}
