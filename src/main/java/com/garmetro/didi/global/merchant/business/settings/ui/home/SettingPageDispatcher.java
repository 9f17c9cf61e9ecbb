/*
 * Registers the "/systemSetting" route and supplies two page variants through factory methods:
 * SettingPageApp for the app client and SettingPagePad for the pad client, each call returning a
 * new page instance.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.home;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.home.app.SettingPageApp;
import com.garmetro.didi.global.merchant.business.settings.ui.home.pad.SettingPagePad;

import router.PageRoute;

@PageRoute(value = "/systemSetting")
public class SettingPageDispatcher extends BiClientPageDispatcher {
    @Override
    public Page createAppDelegate() {
        return new SettingPageApp();
    }

    @Override
    public Page createPadDelegate() {
        return new SettingPagePad();
    }
}
