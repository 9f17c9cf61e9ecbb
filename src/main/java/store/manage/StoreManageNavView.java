/*
 * Gives the store-management title to a pad navigation view and wires its right-hand item to the
 * "bizSettings" guide. On creation the guide is requested with false. The item is shown with a
 * help icon and label only when GuideHelper reports that guide, and hidden otherwise. A tap
 * requests the guide again with true.
 */
package store.manage;

import android.view.View;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.guide.GuideHelper;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationPagePad;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationViewPad;

public class StoreManageNavView extends BaseNavigationViewPad {

    public StoreManageNavView(BaseNavigationPagePad page) {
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
        // Runs before the hasGuide check, so the visibility decision below sees GuideHelper's
        // state after this call.
        guideHelper.showGuide("bizSettings", false);
        if (guideHelper.hasGuide("bizSettings")) {
            mViewRightItem.setVisibility(View.VISIBLE);
            mIvRightItemImg.setBackgroundResource(R.drawable.merchant_icon_help_center);
            mTvRightItemText.setText(R.string.FoodB_guide_Operation_Guide_InpA);
            mViewRightItem.setOnClickListener(StoreManageNavView::onGuideClick);
        } else {
            mViewRightItem.setVisibility(View.GONE);
        }
    }

    private static void onGuideClick(View view) {
        GuideHelper.INSTANCE.showGuide("bizSettings", true);
    }
}
