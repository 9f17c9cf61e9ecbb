/*
 * Navigation bar for the system settings page. Its title comes from a string resource. On create
 * it calls the "sysSettings" guide once automatically, then shows a help item on the right only if
 * that guide exists.
 */
package settings;

import android.view.View;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.guide.GuideHelper;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseCompNavigationViewPad;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationPagePad;

public class SystemSettingNavigationView extends BaseCompNavigationViewPad {

    public SystemSettingNavigationView(BaseNavigationPagePad page) {
        super(page);
    }

    @Override
    public String getTitle() {
        return getString(R.string.merchant_navigation_system_setting);
    }

    /**
     * The tap handler passes true where onCreate passes false; that flag is the only difference
     * between the manual call and the automatic one.
     */
    private static void onHelpClick(View view) {
        GuideHelper.INSTANCE.showGuide("sysSettings", true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GuideHelper.INSTANCE.showGuide("sysSettings", false);
        // If no "sysSettings" guide is registered, the right item is hidden, so the guide cannot
        // be opened by tapping.
        if (GuideHelper.INSTANCE.hasGuide("sysSettings")) {
            mViewRightItem.setVisibility(View.VISIBLE);
            mIvRightItemImg.setBackgroundResource(R.drawable.merchant_icon_help_center);
            mTvRightItemText.setText(R.string.FoodB_guide_Operation_Guide_InpA);
            mViewRightItem.setOnClickListener(SystemSettingNavigationView::onHelpClick);
        } else {
            mViewRightItem.setVisibility(View.GONE);
        }
    }


}
