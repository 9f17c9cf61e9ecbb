/*
 * Supplies the store-management title for a composite pad navigation view and manages a guide
 * shortcut in its right-hand item. onCreate first asks GuideHelper to show the "bizSettings" guide
 * with false. If that guide exists, it shows the right item with a help icon and guide label;
 * otherwise it hides the item. Tapping the item asks for the same guide with true.
 */
package store.manage;

import android.view.View;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.guide.GuideHelper;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseCompNavigationViewPad;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationPagePad;

public class StoreManageCompNavView extends BaseCompNavigationViewPad {

    public StoreManageCompNavView(BaseNavigationPagePad page) {
        super(page);
    }

    @Override
    public String getTitle() {
        return getString(R.string.merchant_navigation_store_manage);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        GuideHelper guideHelper = GuideHelper.INSTANCE;
        guideHelper.showGuide("bizSettings", false);
        if (guideHelper.hasGuide("bizSettings")) {
            mViewRightItem.setVisibility(View.VISIBLE);
            mIvRightItemImg.setBackgroundResource(R.drawable.merchant_icon_help_center);
            mTvRightItemText.setText(R.string.FoodB_guide_Operation_Guide_InpA);
            mViewRightItem.setOnClickListener(StoreManageCompNavView::onGuideClick);
        } else {
            mViewRightItem.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so it holds no reference to this view, and the clicked view is ignored.
     */
    private static void onGuideClick(View view) {
        GuideHelper.INSTANCE.showGuide("bizSettings", true);
    }
}
