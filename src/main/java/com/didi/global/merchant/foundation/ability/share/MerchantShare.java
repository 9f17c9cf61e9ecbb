/*
 * Entry points for sharing a ShareModel from an Android activity. buildShare maps platform names
 * to SharePlatform values and opens the share panel through ShareBuilder. buildOneKeyShare sends
 * straight to one platform through OneKeyShareLauncher. systemShare opens the Android chooser with
 * plain text. Results come back through ShareCallback as the same string keys, and parsePlatform
 * and platformToString translate between the two forms, falling back to SYSTEM_MESSAGE in both
 * directions.
 */
package com.didi.global.merchant.foundation.ability.share;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.merchant.R;
import com.didi.onekeyshare.ShareBuilder;
import com.didi.onekeyshare.ShareConfig;
import com.didi.onekeyshare.callback.ICallback;
import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.onekeyshare.view.fragment.PlatformClickListener;

import java.util.ArrayList;

import logging.Logger2;

import onekey.OneKeyShareLauncher;
import share.ShareParams;

public class MerchantShare {
    public static final String TAG = "MerchantShare";
    /**
     * Shared static logger; every message in this class, including completion and click events, is
     * written at error level.
     */
    public static Logger2 logger = Logger2.getLogger(TAG);

    public static Logger2 getLogger() {
        return logger;
    }

    public static String platformKey(SharePlatform sharePlatform) {
        return platformToString(sharePlatform);
    }

    /**
     * If the activity, model or platform array is null, the method logs and returns without
     * calling any callback. Each platform string is parsed, so unknown names become SYSTEM_MESSAGE
     * and duplicates stay in the list. For example, "FOO","LINE" gives [SYSTEM_MESSAGE,
     * LINE_PLATFORM].
     */
    public static void buildShare(FragmentActivity fragmentActivity, ShareModel shareModel, final ShareCallback shareCallback, String... platforms) {
        if (fragmentActivity == null || shareModel == null || platforms == null) {
            logger.error("buildShare null");
            return;
        }
        logger.error("buildShare shareModel " + shareModel.toString());
        // The nation on the shared ShareConfig instance is set to GLOBAL before each share.
        ShareConfig.getInstance().setNation(ShareConfig.Nation.GLOBAL);

        ArrayList<SharePlatform> sharePlatforms = new ArrayList<>();
        for (String platform : platforms) {
            sharePlatforms.add(parsePlatform(platform));
        }

        ShareInfo shareInfo = new ShareInfo();

        // Fields are copied one by one; customName and extra are not passed to the share library.
        shareInfo.title = shareModel.title;
        shareInfo.content = shareModel.content;
        shareInfo.url = shareModel.url;
        shareInfo.imageUrl = shareModel.imageUrl;
        shareInfo.recipients = shareModel.recipients;
        shareInfo.smsMessage = shareModel.smsMessage;
        shareInfo.platforms = sharePlatforms;
        // The anonymous callback turns each SharePlatform back into a string key with platformKey
        // before calling shareCallback, which may be null. The click listener only logs.
        ShareBuilder.showShare(fragmentActivity, shareInfo, new ICallback.IPlatformShareCallback2() {
            @Override
            public void onComplete(SharePlatform sharePlatform) {
                MerchantShare.getLogger().error("onComplete: platform " + sharePlatform.platformName());
                ShareCallback callback = shareCallback;
                if (callback != null) {
                    callback.onComplete(MerchantShare.platformKey(sharePlatform));
                }
            }

            @Override
            public void onCancel(SharePlatform sharePlatform) {
                MerchantShare.getLogger().error("onCancel: platform " + sharePlatform.platformName());
                ShareCallback callback = shareCallback;
                if (callback != null) {
                    callback.onCancel(MerchantShare.platformKey(sharePlatform));
                }
            }

            @Override
            public void onError(SharePlatform sharePlatform, int errorCode) {
                MerchantShare.getLogger().error("onError: platform " + sharePlatform.platformName() + ", errorCode " + errorCode);
                ShareCallback callback = shareCallback;
                if (callback != null) {
                    callback.onError(MerchantShare.platformKey(sharePlatform), errorCode);
                }
            }

            // The one-argument onError only logs and never reaches shareCallback; errors that
            // carry a code reach it through the two-argument overload.
            @Override
            @Deprecated
            public void onError(SharePlatform sharePlatform) {
                MerchantShare.getLogger().error("onError: platform " + sharePlatform.platformName());
            }
        }, new PlatformClickListener() {
            @Override
            public void onClick(SharePlatform sharePlatform) {
                MerchantShare.getLogger().error("onClick: platform " + sharePlatform.platformName());
            }
        });
    }

    /**
     * Only the activity and model are checked here. The platform string is handed unparsed to
     * ShareParams, so parsePlatform's SYSTEM_MESSAGE fallback does not apply.
     */
    public static void buildOneKeyShare(FragmentActivity fragmentActivity, ShareModel shareModel, final ShareCallback shareCallback, String platform) {
        if (fragmentActivity == null || shareModel == null) {
            logger.error("buildOneKeyShare null");
            return;
        }
        logger.error("buildOneKeyShare shareModel " + shareModel.toString() + ", platform " + platform);
        ShareConfig.getInstance().setNation(ShareConfig.Nation.GLOBAL);
        ShareParams shareParams = new ShareParams(platform);
        shareParams.title = shareModel.title;
        shareParams.content = shareModel.content;
        shareParams.url = shareModel.url;
        shareParams.recipients = shareModel.recipients;
        shareParams.smsMessage = shareModel.smsMessage;
        // Messenger gets no image
        if (!platform.equals("MESSENGER")) {
            shareParams.imageUrl = shareModel.imageUrl;
        }
        // Results are reported the same way as in buildShare: they are converted through
        // platformKey and forwarded only when shareCallback is not null.
        OneKeyShareLauncher.share(fragmentActivity, shareParams, new ICallback.IPlatformShareCallback2() {
            @Override
            public void onComplete(SharePlatform sharePlatform) {
                MerchantShare.getLogger().error("onComplete: platform " + sharePlatform.platformName());
                ShareCallback callback = shareCallback;
                if (callback != null) {
                    callback.onComplete(MerchantShare.platformKey(sharePlatform));
                }
            }

            @Override
            public void onCancel(SharePlatform sharePlatform) {
                MerchantShare.getLogger().error("onCancel: platform " + sharePlatform.platformName());
                ShareCallback callback = shareCallback;
                if (callback != null) {
                    callback.onCancel(MerchantShare.platformKey(sharePlatform));
                }
            }

            @Override
            public void onError(SharePlatform sharePlatform, int errorCode) {
                MerchantShare.getLogger().error("onError: platform " + sharePlatform.platformName() + ", errorCode " + errorCode);
                ShareCallback callback = shareCallback;
                if (callback != null) {
                    callback.onError(MerchantShare.platformKey(sharePlatform), errorCode);
                }
            }

            @Override
            @Deprecated
            public void onError(SharePlatform sharePlatform) {
                MerchantShare.getLogger().error("onError: platform " + sharePlatform.platformName());
            }
        });
    }

    /**
     * Matching is exact and case-sensitive: "Email" maps to EMAIL_PLATFORM, while "EMAIL" falls
     * through to the SYSTEM_MESSAGE default.
     */
    public static SharePlatform parsePlatform(String platform) {
        switch (platform) {
            case MerchantShareConst.WHATSAPP:
                return SharePlatform.WHATSAPP_PLATFORM;
            case MerchantShareConst.SYSTEM_MESSAGE:
                return SharePlatform.SYSTEM_MESSAGE;
            case "LINE":
                return SharePlatform.LINE_PLATFORM;
            case MerchantShareConst.EMAIL:
                return SharePlatform.EMAIL_PLATFORM;
            case "FACEBOOK":
                return SharePlatform.FACEBOOK_PLATFORM;
            case MerchantShareConst.MESSENGER:
                return SharePlatform.MESSENGER_PLATFORM;
            default:
                return SharePlatform.SYSTEM_MESSAGE;
        }
    }

    /**
     * Inverse of parsePlatform for the six supported platforms; any other SharePlatform maps to
     * SYSTEM_MESSAGE. For example, EMAIL_PLATFORM maps back to "Email", which parsePlatform
     * accepts again.
     */
    public static String platformToString(SharePlatform sharePlatform) {
        switch (sharePlatform) {
            case FACEBOOK_PLATFORM:
                return "FACEBOOK";
            case MESSENGER_PLATFORM:
                return MerchantShareConst.MESSENGER;
            case WHATSAPP_PLATFORM:
                return MerchantShareConst.WHATSAPP;
            case LINE_PLATFORM:
                return "LINE";
            case EMAIL_PLATFORM:
                return MerchantShareConst.EMAIL;
            default:
                return MerchantShareConst.SYSTEM_MESSAGE;
        }
    }

    public static void shareToPlatforms(FragmentActivity fragmentActivity, ShareModel shareModel, ShareCallback shareCallback, String... platforms) {
        buildShare(fragmentActivity, shareModel, shareCallback, platforms);
    }

    public static void shareAll(FragmentActivity fragmentActivity, ShareModel shareModel, ShareCallback shareCallback) {
        // Passes all six platform keys in this fixed order, and that is the order of the list
        // handed to ShareBuilder.
        buildShare(fragmentActivity, shareModel, shareCallback, MerchantShareConst.SYSTEM_MESSAGE, "FACEBOOK", MerchantShareConst.MESSENGER, MerchantShareConst.WHATSAPP, "LINE", MerchantShareConst.EMAIL);
    }

    public static void shareOneKey(FragmentActivity fragmentActivity, ShareModel shareModel, ShareCallback shareCallback, String platform) {
        buildOneKeyShare(fragmentActivity, shareModel, shareCallback, platform);
    }

    /**
     * Sends one text/plain SEND intent with getShareContent as its text, wrapped in a chooser
     * titled by R.string.merchant_common_share. Any exception is logged and not rethrown, and no
     * ShareCallback is involved.
     */
    public static void systemShare(FragmentActivity fragmentActivity, ShareModel shareModel) {
        if (fragmentActivity == null || shareModel == null) {
            logger.error("systemShare null");
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", shareModel.getShareContent());
            intent.setType("text/plain");
            fragmentActivity.startActivity(Intent.createChooser(intent, fragmentActivity.getString(R.string.merchant_common_share)));
        } catch (Exception e) {
            logger.error("systemShare fail " + e.getMessage());
        }
    }
}
