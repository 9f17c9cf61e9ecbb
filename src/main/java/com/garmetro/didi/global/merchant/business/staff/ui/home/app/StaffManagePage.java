/*
 * A routed page for staff management that builds its list view and presenter through BaseMvpPage
 * factory methods. StaffManagerInterceptor runs on the route before the page opens. onCreate
 * triggers the "userManage" guide and fills the title bar with a search icon that opens the search
 * route. It adds an information icon only when a guide exists, and that icon shows the guide
 * again. When a page opened for result returns a bundle with RELOAD_KEY set, the presenter reloads
 * the list from the first page.
 */
package com.garmetro.didi.global.merchant.business.staff.ui.home.app;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.business.common.ui.guide.GuideHelper;
import com.garmetro.didi.global.merchant.business.staff.interceptor.StaffManagerInterceptor;
import com.garmetro.didi.global.merchant.common.widget.title.MerchantTextAttr;

import routing.PageRoute;

@PageRoute(value = "/staffManage", interceptors = StaffManagerInterceptor.class)
public class StaffManagePage extends BaseMvpPage<StaffManageView, StaffManagePresenter> {

    // 返回时需要重置页面
    public static final String RELOAD_KEY = "RELOAD";

    /**
     * Each page instance gets its own presenter; onPageResult reaches it through getPresenter.
     */
    @Override
    public StaffManagePresenter createP() {
        return new StaffManagePresenter();
    }

    @Override
    public StaffManageView createV(View rootView) {
        return new StaffManageView();
    }

    @Override
    public boolean needFeedback() {
        return true;
    }

    @Override
    public void onCreate(@NonNull View rootView) {
        super.onCreate(rootView);
        // The guide is triggered before hasGuide is queried, and the boolean argument is the only
        // difference from the later call in dismissUserManageGuide.
        GuideHelper.INSTANCE.showGuide("userManage", false);
        boolean hasGuide = GuideHelper.INSTANCE.hasGuide("userManage");
        // The search item is always added. The information item is built only when hasGuide is
        // true, and null is passed otherwise.
        getMerchantTitleBar().setRightItems(
                new MerchantTextAttr.Builder(getString(com.didi.rfusion.R.string.rf_icon_outline_search))
                        .type(1)
                        .color(ViewUtils.getColor(getBaseContext(), R.color.merchant_color_000000))
                        .click(v -> Router2.request()
                                .path("/staffManageSearch")
                                .open())
                        .build(),
                hasGuide ? new MerchantTextAttr.Builder(getString(com.didi.rfusion.R.string.rf_icon_outlined_information))
                        .size(R.dimen.merchant_font_44px)
                        .type(1)
                        .color(ViewUtils.getColor(getBaseContext(), R.color.merchant_color_000000))
                        .click(v -> dismissUserManageGuide(v))
                        .build() : null);
    }

    /**
     * The view argument is unused. It matches the click lambda so the guide can be shown again
     * with the flag set to true.
     */
    private static void dismissUserManageGuide(View view) {
        GuideHelper.INSTANCE.showGuide("userManage", true);
    }

    @Override
    public void onPageResult(Bundle data) {
        // A page that closes without returning a bundle leaves the list as it is.
        if (data == null) return;
        // Bundle.getBoolean returns false for a missing key, so results without RELOAD_KEY never
        // trigger a reload.
        boolean needReload = data.getBoolean(RELOAD_KEY);
        if (needReload) {
            getPresenter().reload();
        }
    }

}
