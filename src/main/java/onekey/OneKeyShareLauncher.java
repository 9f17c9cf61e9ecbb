package onekey;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.callback.ICallback;
import com.didi.onekeyshare.entity.SharePlatform;

import java.util.List;

import share.ShareParams;

/**
 * Shares to one platform: a text message, an e-mail, or the platform's app with the text and link.
 */
public class OneKeyShareLauncher {

    /** Error code when no app on the device takes the share. */
    public static final int ERROR_NO_APP = 1;

    public static void share(FragmentActivity activity, ShareParams params, ICallback.IPlatformShareCallback2 callback) {
        SharePlatform platform = SharePlatform.valueName(params.getPlatformName());
        try {
            activity.startActivity(buildIntent(platform, params));
            if (callback != null) {
                callback.onComplete(platform);
            }
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(platform, ERROR_NO_APP);
            }
        }
    }

    static Intent buildIntent(SharePlatform platform, ShareParams params) {
        String text = join(params.content, params.url);
        switch (platform) {
            case SYSTEM_MESSAGE: {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + recipients(params.recipients, ";")));
                intent.putExtra("sms_body", TextUtils.isEmpty(params.smsMessage) ? text : params.smsMessage);
                return intent;
            }
            case EMAIL_PLATFORM: {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + recipients(params.recipients, ",")));
                intent.putExtra(Intent.EXTRA_SUBJECT, params.title);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                return intent;
            }
            default: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                if (platform.packageName() != null) {
                    intent.setPackage(platform.packageName());
                }
                return intent;
            }
        }
    }

    private static String join(String content, String url) {
        if (TextUtils.isEmpty(url)) {
            return content == null ? "" : content;
        }
        return TextUtils.isEmpty(content) ? url : content + " " + url;
    }

    private static String recipients(List<String> recipients, String separator) {
        return recipients == null ? "" : TextUtils.join(separator, recipients);
    }
}
