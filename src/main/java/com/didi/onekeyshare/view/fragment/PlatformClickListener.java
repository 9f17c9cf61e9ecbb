package com.didi.onekeyshare.view.fragment;

import com.didi.onekeyshare.entity.SharePlatform;

public interface PlatformClickListener {
    void onClick(SharePlatform sharePlatform);
}
