/*
 * Builds the list of system setting entries and keeps their red dots current. loadData makes one
 * NavigationItem per setting and picks, for each, either the Flutter page or a native pad page
 * through FlutterIxdeRexChecker. It seeds each red dot from RedDotManager's current ids. onCreate
 * notifies the settings domain, may show a satisfaction prompt, and subscribes to merchant config.
 * Each config update then rewrites every loaded item's red dot and refreshes the view.
 */
package settings;

import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.feedback.helper.FeedbackHelper;
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain;
import com.garmetro.didi.global.merchant.business.settings.ui.about.kt.KAboutPageDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.account.kt.KAccountPageDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.cache.kt.KCachePageDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.im.KIMSettingPageDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.language.kt.KLanguagePageDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.printer.PrinterSettingPageDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.receive.KOrderConfirmPageDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.tts.kt.KTtsSettingPageDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.version.VersionPageDispatcher;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationPresenterPad;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.FlutterNavigationPagePad;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.NavigationItem;

import java.util.ArrayList;
import java.util.List;

import flutter2.FlutterIxdeRexChecker;
import app.merchant.config.MerchantConfig;
import reddot.RedDotManager;
import util.CollectionUtils;

public class SystemSettingPresenter extends BaseNavigationPresenterPad {

    /**
     * Returns the checker's answer for a route string. Route strings are not always the item's
     * pathName: the "aboutVersion" item checks "/systemSettingAbout".
     */
    private boolean isFlutterPage(String pageKey) {
        return FlutterIxdeRexChecker.INSTANCE.shouldUseFlutterPage(pageKey);
    }

    /**
     * Reports only whether the id is among RedDotManager's current red-dot ids. A null or empty id
     * list gives false for every item.
     */
    private boolean isAcceptSettingEnabled(String remindSettingId) {
        List<String> redIds = RedDotManager.INSTANCE.getRedDotIds();
        if (CollectionUtils.isEmpty(redIds)) {
            return false;
        }
        return redIds.contains(remindSettingId);
    }

    @Override
    public List<NavigationItem> loadData() {
        List<NavigationItem> radioItems = new ArrayList<>();


        // Each item gets a pathName, a localized name and a page class. Most also get a redDotId,
        // which later config updates match against.
        NavigationItem orderSetItem = new NavigationItem();
        orderSetItem.pathName = "orderConfirmType";
        orderSetItem.name = getContext().getString(R.string.merchant_order_setting);
        // Example: if the checker returns true for "/systemSettingOrderConfirmType", the entry
        // opens FlutterNavigationPagePad. Otherwise it opens the native
        // KOrderConfirmPageDispatcher pad page.
        orderSetItem.pageClass = isFlutterPage("/systemSettingOrderConfirmType")
                 ? FlutterNavigationPagePad.class : KOrderConfirmPageDispatcher.PadPage.class;
        orderSetItem.redDot = isAcceptSettingEnabled("orderAcceptSettings");
        // redDotId must equal the id checked just above. Later updates in onAcceptSettingsUpdate
        // match config ids against redDotId alone, so a mismatch would make the initial dot and
        // the updated dot disagree.
        orderSetItem.redDotId = "orderAcceptSettings";

        NavigationItem chatItem = new NavigationItem();
        chatItem.pathName = "imSetting";
        chatItem.name = getContext().getString(R.string.merchant_im_switch_setting);

        chatItem.pageClass = isFlutterPage("/imSetting") ?
                FlutterNavigationPagePad.class : KIMSettingPageDispatcher.PadPage.class;
        chatItem.redDot = isAcceptSettingEnabled("talkToCustomers");
        chatItem.redDotId = "talkToCustomers";

        NavigationItem ttsItem = new NavigationItem();
        ttsItem.pathName = "voiceReminder";
        ttsItem.name = getContext().getString(R.string.merchant_voice_reminder_setting);
        ttsItem.pageClass = isFlutterPage("/voiceReminder") ?
                FlutterNavigationPagePad.class : KTtsSettingPageDispatcher.PadPage.class;
        ttsItem.redDot = isAcceptSettingEnabled("voiceAlert");
        ttsItem.redDotId = "voiceAlert";

        NavigationItem printerItem = new NavigationItem();
        printerItem.pathName = "printer";
        printerItem.name = getContext().getString(R.string.merchant_print_setting);
        printerItem.pageClass = isFlutterPage("/printer") ?
                FlutterNavigationPagePad.class : PrinterSettingPageDispatcher.PrinterSettingPadPage.class;
        printerItem.redDot = isAcceptSettingEnabled("printerSettings");
        printerItem.redDotId = "printerSettings";

        NavigationItem languageItem = new NavigationItem();
        languageItem.pathName = "language";
        languageItem.name = getContext().getString(R.string.merchant_language_setting);
        languageItem.pageClass = isFlutterPage("/systemSettingLanguage") ?
                FlutterNavigationPagePad.class : KLanguagePageDispatcher.PadPage.class;
        languageItem.redDot = isAcceptSettingEnabled("language");
        languageItem.redDotId = "language";

        NavigationItem accountManageItem = new NavigationItem();
        accountManageItem.pathName = "accountManage";
        accountManageItem.name = getContext().getString(R.string.merchant_navigation_account_manage);
        accountManageItem.pageClass = isFlutterPage("/accountManage") ?
                FlutterNavigationPagePad.class : KAccountPageDispatcher.PadPage.class;
        accountManageItem.redDot = isAcceptSettingEnabled("personalAccount");
        accountManageItem.redDotId = "personalAccount";

        NavigationItem aboutMeItem = new NavigationItem();
        aboutMeItem.pathName = "systemSettingAboutInfo";
        aboutMeItem.name = getContext().getString(R.string.merchant_about);
        aboutMeItem.pageClass = FlutterIxdeRexChecker.INSTANCE.shouldUseFlutterPage("/systemSettingAboutInfo") ?
                FlutterNavigationPagePad.class : KAboutPageDispatcher.PadPage.class;

        NavigationItem cleanCacheItem = new NavigationItem();
        cleanCacheItem.pathName = "systemSettingCache";
        cleanCacheItem.name = getContext().getString(R.string.merchant_setting_clear_cache);
        cleanCacheItem.pageClass = isFlutterPage("/systemSettingCache") ?
                FlutterNavigationPagePad.class : KCachePageDispatcher.PadPage.class;
        cleanCacheItem.redDot = isAcceptSettingEnabled("clearCache");
        cleanCacheItem.redDotId = "clearCache";

        NavigationItem versionItem = new NavigationItem();
        versionItem.pathName = "aboutVersion";
        versionItem.name = getContext().getString(R.string.merchant_about_version);
        versionItem.pageClass = isFlutterPage("/systemSettingAbout") ?
                FlutterNavigationPagePad.class : VersionPageDispatcher.PadPage.class;
        versionItem.redDot = isAcceptSettingEnabled("aboutVersion");
        versionItem.redDotId = "aboutVersion";
        // The order-setting entry is kept when no shop is loaded or the shop's picking mode is
        // off. Example: a picking-mode shop gets seven entries starting with chat; any other case
        // gets eight, starting with order setting.
        Shop shop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
        if (shop == null || !shop.isPickingModeEnabled()) {
            radioItems.add(orderSetItem);//"接单设置"
        }
        // The order of these add calls is the order the entries appear in.
        radioItems.add(chatItem);//"商家与顾客在线沟通", 始终显示该设置入口
        radioItems.add(ttsItem);//"声音提醒设置", 始终显示该设置入口
        radioItems.add(printerItem);//"打印设置", 始终显示该设置入口
        radioItems.add(languageItem);//语言设置
        radioItems.add(accountManageItem);//账号管理
        radioItems.add(cleanCacheItem);//清除缓存
        radioItems.add(versionItem);//版本信息

        return radioItems;
    }

    /**
     * Sets each loaded item's red dot from whether the config's redNumList contains its redDotId,
     * then refreshes the view. It returns with no change if the loaded data, the config or its
     * list is null. Example: redNumList ["voiceAlert"] turns on only the voice reminder dot.
     */
    public final void onAcceptSettingsUpdate(MerchantConfig config) throws Exception {
        if (getData() == null || config == null || config.redNumList == null) {
            return;
        }

        for (NavigationItem datum : getData()) {
            // Every item is overwritten, so an id missing from the list turns that dot off, not
            // only new ids on.
            datum.redDot = config.redNumList.contains(datum.redDotId);
        }

        getLogicView().refreshData();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        SettingsDomain.notifySysSetting(getScopeContext(), null, null);
        FeedbackHelper.Companion.getInstance().showSatisfactionIfNeeded(getContext(), getScopeContext(), getLogicView().getFeedbackController(), "systemSetting");
        // The observer is registered with this presenter's scope context, and each config it
        // delivers goes through onAcceptSettingsUpdate.
        RedDotManager.INSTANCE.observeMerchantConfig(getScopeContext(),config -> {
            onAcceptSettingsUpdate(config);
        });
    }

}
