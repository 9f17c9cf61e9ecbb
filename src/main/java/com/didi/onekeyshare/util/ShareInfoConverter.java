/*
 * Converts share data in both directions between the SDK's ShareParams and the module's
 * OneKeyShareInfo, and expands one ShareInfo listing several platforms into one OneKeyShareInfo
 * per platform. Each conversion copies field by field into a new object. Platforms travel as names
 * in ShareParams and as SharePlatform values in OneKeyShareInfo, translated through platformName
 * and valueName. Only the list expansion carries customName, so a round trip through ShareParams
 * drops it.
 */
package com.didi.onekeyshare.util;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import java.util.ArrayList;
import java.util.List;

import share.ShareParams;

/**
 * The model is converted to each other.
 */
public class ShareInfoConverter {

    /**
     * Returns null for null input. The platform is looked up from the params' name, so whatever
     * valueName returns for an unrecognised name ends up in the result.
     */
    public static OneKeyShareInfo toOneKeyShareInfo(ShareParams shareParams) {
        if (null == shareParams) {
            return null;
        }

        OneKeyShareInfo oneKeyShareInfo = new OneKeyShareInfo();
        oneKeyShareInfo.title = shareParams.title;
        oneKeyShareInfo.content = shareParams.content;
        oneKeyShareInfo.url = shareParams.url;
        oneKeyShareInfo.imageUrl = shareParams.imageUrl;
        oneKeyShareInfo.imagePath = shareParams.imagePath;
        oneKeyShareInfo.imageData = shareParams.imageData;
        oneKeyShareInfo.platform = SharePlatform.valueName(shareParams.getPlatformName());
        oneKeyShareInfo.phone = shareParams.phone;
        oneKeyShareInfo.smsMessage = shareParams.smsMessage;
        oneKeyShareInfo.type = shareParams.type;
        oneKeyShareInfo.extra = shareParams.extra;
        oneKeyShareInfo.recipients = shareParams.recipients;

        return oneKeyShareInfo;
    }

    public static ShareParams toShareParams(OneKeyShareInfo oneKeyShareInfo) {
        if (null == oneKeyShareInfo) {
            return null;
        }

        // Requires platform to be set, because its name is read to build the params before any
        // field is copied.
        ShareParams shareParams = new ShareParams(oneKeyShareInfo.platform.platformName());
        shareParams.title = oneKeyShareInfo.title;
        shareParams.content = oneKeyShareInfo.content;
        shareParams.url = oneKeyShareInfo.url;
        shareParams.imageUrl = oneKeyShareInfo.imageUrl;
        shareParams.imagePath = oneKeyShareInfo.imagePath;
        shareParams.imageData = oneKeyShareInfo.imageData;
        shareParams.phone = oneKeyShareInfo.phone;
        shareParams.smsMessage = oneKeyShareInfo.smsMessage;
        shareParams.type = oneKeyShareInfo.type;
        shareParams.extra = oneKeyShareInfo.extra;
        shareParams.recipients = oneKeyShareInfo.recipients;

        return shareParams;
    }

    /**
     * Never returns null: missing info or an empty platform list gives an empty list. For
     * platforms [WHATSAPP, null, UNKNOWN, LINE] the result holds two entries, WHATSAPP then LINE,
     * each with the same title, content, image and other fields.
     */
    public static List<OneKeyShareInfo> toOneKeyShareInfoList(ShareInfo info) {
        List<OneKeyShareInfo> oneKeyShareInfos = new ArrayList<OneKeyShareInfo>();
        if (info != null && info.platforms != null && !info.platforms.isEmpty()) {
            for (SharePlatform sharePlatform : info.platforms) {
                if (sharePlatform != null && sharePlatform != SharePlatform.UNKNOWN) {
                    OneKeyShareInfo oneKeyShareInfo = new OneKeyShareInfo();
                    oneKeyShareInfo.platform = sharePlatform;
                    oneKeyShareInfo.title = info.title;
                    oneKeyShareInfo.content = info.content;
                    oneKeyShareInfo.url = info.url;
                    oneKeyShareInfo.imageUrl = info.imageUrl;
                    oneKeyShareInfo.imagePath = info.imagePath;
                    oneKeyShareInfo.imageData = info.imageData;
                    oneKeyShareInfo.phone = info.phone;
                    oneKeyShareInfo.smsMessage = info.smsMessage;
                    oneKeyShareInfo.customName = info.customName;
                    oneKeyShareInfo.extra = info.extra;
                    oneKeyShareInfo.type = info.type;
                    oneKeyShareInfo.recipients = info.recipients;

                    oneKeyShareInfos.add(oneKeyShareInfo);
                }
            }
        }
        return oneKeyShareInfos;
    }

}
