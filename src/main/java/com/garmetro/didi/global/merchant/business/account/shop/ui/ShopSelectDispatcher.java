/*
 * Routes "/shopSelection", with ShopSelectInterceptor attached to the route, to one of three
 * shop-selection pages. For the app delegate, MerchantRepo's new-version-login flag picks the V2
 * or the older MVP page. Each of these has a title-bar search item that opens "/shopSearch". The
 * pad page puts a shop list and a search-result pane in one layout and switches which one is
 * visible as the user searches and backs out. It also reports the time from its construction to
 * onCreate.
 */
package com.garmetro.didi.global.merchant.business.account.shop.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher;
import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBar;
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage;
import com.didi.global.merchant.foundation.skeleton.page.BasePage;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.interceptor.ShopSelectInterceptor;
import com.garmetro.didi.global.merchant.business.account.shop.ui.component.ShopSelectComponent;
import com.garmetro.didi.global.merchant.business.account.shop.ui.component.ShopSelectComponentV2;
import com.garmetro.didi.global.merchant.business.account.shop.ui.component.ShopSelectPresenter;
import com.garmetro.didi.global.merchant.business.account.shop.ui.component.ShopSelectPresenterV2;
import com.garmetro.didi.global.merchant.business.account.shop.ui.component.ShopSelectResultComponent;
import com.garmetro.didi.global.merchant.business.account.shop.ui.component.ShopSelectView;
import com.garmetro.didi.global.merchant.business.account.shop.ui.component.ShopSelectViewV2;
import com.garmetro.didi.global.merchant.common.component.search.title.SearchTitleComponent;
import com.garmetro.didi.global.merchant.common.titleBar.attrs.SearchAttr;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.widget.title.MerchantTextAttr;

import route.PageRoute;

@PageRoute(
    value = "/shopSelection",
    interceptors = {ShopSelectInterceptor.class}
)
public class ShopSelectDispatcher extends BiClientPageDispatcher {
    // The repo flag is read each time a delegate is created. The pad page makes the same choice
    // per list component in setupComponents.
    @Override
    public Page createAppDelegate() {
        boolean isNewVersionLogin = RepoFactory.getRepo(MerchantRepo.class).isNewVersionLogin();
        return isNewVersionLogin ? new ShopSelectDispatcher.ShopSelectionAppPageV2() : new ShopSelectDispatcher.ShopSelectionAppPage();
    }

    @Override
    public Page createPadDelegate() {
        return new ShopSelectDispatcher.ShopSelectionPadPage();
    }

    public static class ShopSelectionAppPageV2 extends BaseMvpPage<ShopsContractV2.View, ShopsContractV2.Presenter> {
        @Override
        public String getTitle() {
            return this.getString(R.string.merchant_choose_shop);
        }

        @Override
        public void onCreate(@NonNull View view) {
            super.onCreate(view);
            // Adds a single right-hand title item labelled with an icon-font string; tapping it
            // routes to the shop search page.
            this.getMerchantTitleBar().setRightItems((new MerchantTextAttr.Builder(this.getString(com.didi.rfusion.R.string.rf_icon_outline_search))).type(1).color(ViewUtils.getColor(this.getBaseContext(), com.didi.global.merchant.R.color.merchant_color_000000)).click(clickedView -> {
                Router2.request().path("/shopSearch").open();
            }).build());
        }

        @Override
        public ShopsContractV2.View createV(View view) {
            return new ShopSelectViewV2();
        }

        @Override
        public ShopsContractV2.Presenter createP() {
            return new ShopSelectPresenterV2();
        }
    }

    // Same title and search item as the V2 page; only the view and presenter types differ, built
    // on ShopsContract.
    public static class ShopSelectionAppPage extends BaseMvpPage<ShopsContract.View, ShopsContract.Presenter> {
        @Override
        public String getTitle() {
            return this.getString(R.string.merchant_choose_shop);
        }

        @Override
        public void onCreate(@NonNull View view) {
            super.onCreate(view);
            this.getMerchantTitleBar().setRightItems((new MerchantTextAttr.Builder(this.getString(com.didi.rfusion.R.string.rf_icon_outline_search))).type(1).color(ViewUtils.getColor(this.getBaseContext(), com.didi.global.merchant.R.color.merchant_color_000000)).click(clickedView -> {
                Router2.request().path("/shopSearch").open();
            }).build());
        }

        @Override
        public ShopsContract.View createV(View view) {
            return new ShopSelectView();
        }

        @Override
        public ShopsContract.Presenter createP() {
            return new ShopSelectPresenter();
        }
    }

    // Implements both listeners so that search input from its title bar and back taps from the
    // result component drive the same visibility toggle.
    public static class ShopSelectionPadPage extends BasePage implements SearchTitleComponent.SearchTitleListener,
            ShopSelectResultComponent.OnBackListener {
        @BindView(R.id.merchant_fl_title)
        public FrameLayout mFlTitle;
        @BindView(R.id.merchant_fl_search_result)
        public FrameLayout mFlSearchResult;
        @BindView(R.id.merchant_fl_list)
        public FrameLayout mFlList;
        /**
         * Assigned in setupComponents. onSearch dereferences it, so searches must come after
         * components are set up.
         */
        private ShopSelectResultComponent mResultComponent;
        /**
         * Overwritten in the constructor and read once in onCreate to measure launch time.
         * onCreate skips tracking unless the value is positive.
         */
        private long startTime = -1L;

        public ShopSelectionPadPage() {
            this.startTime = System.currentTimeMillis();
        }

        @Override
        public void initMerchantTitleBar() {
            MerchantTitleBar titleBar = this.getMerchantTitleBar().setTitle(this.getString(R.string.merchant_shop_list_title));
            SearchAttr.Builder builder = new SearchAttr.Builder()
                    .setHintText(this.getString(R.string.merchant_shop_search_hint));
            titleBar.addRightItem(builder.setInputType(1).setOnSearchListener((val) -> {
                // Only non-blank input triggers a search, and it is trimmed first: "  noodles "
                // searches for "noodles", while "   " is ignored and the list stays visible.
                if (val != null && !StringUtils.isEmpty(val.trim())) {
                    this.onSearch(val.trim());
                }
                return null;
            }).build(), 1);
            // The search field and, after it, the close text go to the right items.
            if (RepoFactory.getRepo(MerchantRepo.class).getCurrentShop() != null) {
                // Offered only when a current shop already exists. Its click finishes the host
                // activity rather than just this page.
                titleBar.addRightItem(new MerchantTextAttr.Builder(this.getString(2131889634)).click(v -> this.getScopeContext().getActivity().finish()).build(), 2);
            }
            titleBar.apply();
        }

        @Override
        public boolean needMerchantTitleBar() {
            return true;
        }

        @Override
        public void onBack() {
            // Back from the result pane returns to the shop list without leaving the page.
            this.showSearchData(false);
        }

        @Override
        public void onCreate(@NonNull View view) {
            super.onCreate(view);
            // Each creation starts with the list shown and the result pane hidden.
            this.showSearchData(false);
            if (this.startTime > 0L) {
                long duration = System.currentTimeMillis() - this.startTime;
                // A zero or negative elapsed time is not reported. Otherwise the milliseconds are
                // tracked together with the login-version flag.
                if (duration > 0L) {
                    MerchantTrackHelper.trackShopSelectionLaunchTime(duration, RepoFactory.getRepo(MerchantRepo.class).isNewVersionLogin());
                }
            }

        }

        @Override
        public boolean onHandleBack() {
            // When needRequest is false, back moves the whole task to the background and reports
            // the back as handled instead of closing this page. Otherwise the default back
            // handling applies.
            if (!this.getArgs().getBoolean("needRequest")) {
                ((Activity) this.getBaseContext()).moveTaskToBack(true);
                return true;
            } else {
                return super.onHandleBack();
            }
        }

        @Override
        public void onSearch(String keyword) {
            // The result pane is shown and the list hidden before the query is issued.
            this.showSearchData(true);
            this.mResultComponent.search2(keyword);
        }

        @Override
        public void setupComponents(View view) {
            super.setupComponents(view);
            // The same repo flag that createAppDelegate uses picks the list component, which
            // renders into mFlList. The result component goes into mFlSearchResult in both cases.
            if (RepoFactory.getRepo(MerchantRepo.class).isNewVersionLogin()) {
                this.addComponent(new ShopSelectComponentV2(this.mFlList));
            } else {
                this.addComponent(new ShopSelectComponent(this.mFlList));
            }

            // Passing this as the OnBackListener lets the result component call onBack to bring
            // back the list.
            this.mResultComponent = new ShopSelectResultComponent(this.mFlSearchResult, this);
            this.addComponent(this.mResultComponent);
        }

        @Override
        @NonNull
        public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
            // The layout must contain the three FrameLayout ids that the view binding looks up.
            return inflater.inflate(R.layout.merchant_page_shops, container, false);
        }

        /**
         * Keeps one pane visible at a time: true shows results and hides the list, and false does
         * the reverse.
         */
        private void showSearchData(boolean showResult) {
            if (showResult) {
                ViewUtils.setVisible(this.mFlSearchResult);
                ViewUtils.setGone(this.mFlList);
            } else {
                ViewUtils.setGone(this.mFlSearchResult);
                ViewUtils.setVisible(this.mFlList);
            }

        }
    }
}
