/*
 * Pad navigation view: a side list of NavigationItems plus a page container in which each item's
 * pages live in a SubPageInstrument, keyed by path name in subPageInstruments. changeSubPage
 * pauses, stops and hides the old item's top page and container, then shows the new item. On first
 * use it builds the new item's instrument through addSubPageInstrument and createSubPage. Flutter
 * items share one instrument and page (flutterInstrument, flutterPage), so switching between them
 * only calls navigateTo. Back, pause, resume and page-result events from the host page reach the
 * current item's top page through getTopWrapper. onCreate must run before createSubPage, because
 * it builds the scopeLifecycle that each instrument receives.
 */
package com.garmetro.didi.global.merchant.common.page.pad.navigation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.didi.app.nova.skeleton.IScopeLifecycle;
import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.PageFactory;
import com.didi.app.nova.skeleton.PageInstrument;
import com.didi.app.nova.skeleton.ScopeHost;
import com.didi.app.nova.skeleton.conductor.ChangeHandlerFrameLayout;
import com.didi.app.nova.skeleton.conductor.Router;
import com.didi.app.nova.skeleton.conductor.RouterTransaction;
import com.didi.app.nova.skeleton.conductor.changehandler.AnimatorChangeHandler;
import com.didi.app.nova.skeleton.conductor.changehandler.DefaultAnimatorChangeHandler;
import com.didi.app.nova.skeleton.internal.page.PageController;
import com.didi.app.nova.skeleton.internal.page.PageWrapper;
import com.didi.app.nova.skeleton.internal.page.SubPageInstrument;
import com.didi.app.nova.support.util.ViewUtils;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.binder.NavigationItemBinderPad;

import logging.Logger2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Left abstract: subclasses supply getTitle, which sets both the in-layout title and the merchant
 * title bar.
 */
@SuppressLint("RETURN_COUNT")
public abstract class BaseCompNavigationViewPad extends BaseNavigationContractPad.View {

    public static final String LOG_TAG = "BaseNavigationViewPadTAG";

    public Logger2 logger = Logger2.getLogger(LOG_TAG);

    /**
     * These views are assigned by BaseCompNavigationViewPad_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.merchant_custom_item)
    protected View mViewRightItem;
    @BindView(R.id.merchant_iv_item_img)
    protected ImageView mIvRightItemImg;
    @BindView(R.id.merchant_tv_item_text)
    protected TextView mTvRightItemText;

    @BindView(R.id.merchant_tv_title)
    TextView mTvTitle;
    @BindView(R.id.merchant_fl_page_container)
    ViewGroup mPageContainer;
    @BindView(R.id.merchant_fl_sub_title_bar)
    ViewGroup mViewSubTitleBar;


    /**
     * Several path names can map to the same instrument, because every Flutter item reuses
     * flutterInstrument.
     */
    public Map<String, SubPageInstrument> subPageInstruments = new HashMap<>();

    /**
     * The host page creates the instruments through getInstrument and gets a final say on back in
     * handleBack.
     */
    public BaseNavigationPagePad navigationPage;

    public BaseCompNavigationViewPad(BaseNavigationPagePad navigationHostPage) {
        this.navigationPage = navigationHostPage;
    }

    /**
     * The last backstack transaction is the top page. The result is null for an empty stack or
     * when the wrapper is not a Page. The cast assumes every transaction's controller is a
     * PageController.
     */
    @Nullable
    public final Page getTopWrapper(SubPageInstrument subPageInstrument) {
        List<RouterTransaction> all = subPageInstrument.router.getBackstack();

        if (all.isEmpty()) {
            return null;
        }

        RouterTransaction transaction = all.get(all.size() - 1);
        PageWrapper pageWrapper = ((PageController) transaction.controller()).getPageWrapper();

        if (!(pageWrapper instanceof Page)) {
            return null;
        } else {

            return (Page) pageWrapper;
        }
    }

    public final void addSubPageInstrument(NavigationItem navigationItem) {
        logger.debug("addSubPageInstrument " + navigationItem.toString());
        // Flutter items are detected by exact class identity, not by subclass.
        if (navigationItem.pageClass == FlutterNavigationPagePad.class) {
            logger.debug("addSubPageInstrument:FlutterNavigationPagePad");
            if (flutterInstrument != null) {
                logger.info("addSubPageInstrument:FlutterNavigationPagePad exist");
                subPageInstruments.put(navigationItem.pathName, flutterInstrument);
                // The page is restarted only when it is inactive, so an active page does not
                // receive a second onStart and onResume.
                if (!flutterPage.isActive()) {
                    flutterPage.onStart();
                    flutterPage.onResume();
                    updateSubTitleBar();
                    // The new path has no container of its own, so findPageContainer falls back to
                    // the container tagged with the path that first created the Flutter
                    // instrument.
                    View tempView = findPageContainer(navigationItem);
                    tempView.setVisibility(View.VISIBLE);
                }

            } else {
                logger.info("addSubPageInstrument:FlutterNavigationPagePad create");

                // The Flutter page's arguments are rebuilt from the path and the existing bundle
                // before the page is created.
                navigationItem.bundle = FlutterNavigationPagePad.Companion.createArgs(navigationItem.pathName, navigationItem.bundle);
                createSubPage(navigationItem);

                // createSubPage can return without storing an instrument. In that case flutterPage
                // stays null and the navigateTo below is skipped.
                flutterInstrument = subPageInstruments.get(navigationItem.pathName);
                if (flutterInstrument != null) {
                    flutterPage = (FlutterNavigationPagePad) flutterInstrument.getRootPage();
                    flutterPage.attachNavigationContext(getScopeContext());
                }
            }

            if (flutterPage != null) {
                flutterPage.navigateTo(navigationItem.pathName);
                logger.info("addSubPageInstrument:FlutterNavigationPagePad changeNavigationItem " + navigationItem.pathName);
            }

        } else {
            createSubPage(navigationItem);
        }
    }

    /**
     * Returns the container tagged with the item's path, or the one tagged with another path that
     * shares the same instrument.
     */
    private View findPageContainer(NavigationItem item) {
        View view = mPageContainer.findViewWithTag(item.getPathName());
        if (view != null) {
            return view;
        }
        // Example: Flutter items "a" and "b" share one instrument, and the container is tagged
        // "a". A lookup for "b" finds no "b" tag, so it scans the entries holding the same
        // instrument and returns the "a" container. It returns null when the item has no
        // instrument.
        SubPageInstrument instrument = subPageInstruments.get(item.pathName);
        for (Map.Entry<String, SubPageInstrument> entry : subPageInstruments.entrySet()) {
            if (instrument != null && entry.getValue() == instrument) {
                view = mPageContainer.findViewWithTag(entry.getKey());
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Static helper so the anonymous scopeLifecycle can refresh the bar of this view.
     */
    public static void refreshSubTitleBar(BaseCompNavigationViewPad navigationViewPad) {
        navigationViewPad.updateSubTitleBar();
    }

    /**
     * Null until onCreate builds it, and createSubPage attaches it to every instrument.
     */
    public IScopeLifecycle scopeLifecycle;
    public SubPageInstrument flutterInstrument;
    public FlutterNavigationPagePad flutterPage;

    /**
     * Each call adds a new container tagged with the item's path and asks the host page for an
     * instrument bound to it. When the host returns null, the container stays in place but nothing
     * is recorded. A root page is created only when the instrument has none, so a reused
     * instrument keeps its existing pages.
     */
    public final void createSubPage(NavigationItem navigationItem) {
        // 创建子页面
        ChangeHandlerFrameLayout container = new ChangeHandlerFrameLayout(mPageContainer.getContext());
        container.setTag(navigationItem.getPathName());
        mPageContainer.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        SubPageInstrument subPageInstrument = (SubPageInstrument) navigationPage
                .getInstrument(container, navigationItem.getPathName(), true);
        if (subPageInstrument == null) {
            return;
        }
        subPageInstrument.addScopeLifecycle(scopeLifecycle);

        if (!subPageInstrument.hasRootPage()) {

            // A null bundle becomes an empty one so PageFactory always gets arguments.
            Bundle args = navigationItem.bundle != null ? navigationItem.bundle : new Bundle();
            Page navigationSubPage = PageFactory.create(navigationItem.pageClass, args);

            // Sub pages of the navigation type get the host page so they can call openSubPage and
            // openNavigationPage on it.
            if (navigationSubPage instanceof BaseNavigationSubPagePad) {
                ((BaseNavigationSubPagePad) navigationSubPage).setNavigationHostPage(navigationPage);
            }
            subPageInstrument.setRootPage(navigationSubPage);
        }
        subPageInstruments.put(navigationItem.pathName, subPageInstrument);
    }

    /**
     * Example: a root page plus one pushed page gives a count of 2, so the bar is shown. Only a
     * count of exactly 1 hides it, and any other count, including 0, shows it.
     */
    public final void updateSubTitleBar() {
        NavigationItem navigationItem = getPresenter().getCurrentItem();

        PageInstrument pageInstrument = subPageInstruments.get(navigationItem.pathName);

        if (pageInstrument == null) {
            return;
        }
        // the sub title bar is only shown once a sub page is stacked on the root page
        if (pageInstrument.getPageCount() == 1) {
            ViewUtils.hide(mViewSubTitleBar);
        } else {
            ViewUtils.show(mViewSubTitleBar);
        }
    }

    /**
     * When both items are Flutter pages (isFlutterChange), containers and lifecycles are left
     * alone and only navigateTo switches the route.
     */
    @Override
    public void changeSubPage(@Nullable NavigationItem oldItem, @NonNull NavigationItem newItem, boolean animate) {
        boolean isFlutterChange = false;
        if (oldItem != null) {
            logger.debug("hideSubPage " + oldItem.toString());

            mListView.updateData(oldItem);

            isFlutterChange = oldItem.isFlutterPage() && newItem.isFlutterPage();
            if (!isFlutterChange) {
                // The old top page is paused and then stopped, the mirror of the start and resume
                // calls made when it is shown again.
                SubPageInstrument oldPageInstrument = (SubPageInstrument) subPageInstruments.get(oldItem.pathName);
                if (oldPageInstrument != null) {
                    Page page = getTopWrapper(oldPageInstrument);
                    if (page != null) {
                        page.onPause();
                        page.onStop();
                    }
                }
                View tempView = findPageContainer(oldItem);
                tempView.setVisibility(View.GONE);
            }
        }

        mListView.updateData(newItem);

        SubPageInstrument newPageInstrument = (SubPageInstrument) subPageInstruments.get(newItem.pathName);

        logger.info("changeSubPage isFlutterChange" + isFlutterChange + "  " + newItem.pathName);

        // On the first visit the instrument is built here, and no explicit start or resume call is
        // made.
        if (newPageInstrument == null) {
            addSubPageInstrument(newItem);
        } else {
            logger.debug("showSubPage " + newItem.toString());

            if (!isFlutterChange) {
                // With animation and a stack deeper than its root, the change handler is applied and
                // no lifecycle calls or sub title bar update are made here.
                if (animate && newPageInstrument.getBackstackSize() > 1) {
                    AnimatorChangeHandler handler = new DefaultAnimatorChangeHandler();
                    handler.prepare();
                    newPageInstrument.router.popToRoot(handler);
                } else {
                    Page page = getTopWrapper(newPageInstrument);

                    if (page != null) {
                        page.onStart();
                        page.onResume();
                        updateSubTitleBar();
                    }
                }
                // The container is made visible in both the animated and the non-animated branch.
                View tempView = findPageContainer(newItem);
                tempView.setVisibility(View.VISIBLE);
            }

            // This also runs when isFlutterChange is true, and that is the only step taken for a
            // Flutter-to-Flutter switch.
            if (newItem.isFlutterPage()) {
                if (flutterPage != null) {
                    flutterPage.navigateTo(newItem.pathName);
                    logger.info("changeSubPage " + newItem.pathName);
                }
            }
        }
    }

    @Override
    public int getListViewId() {
        return R.id.merchant_custom_lv_menu;
    }

    @Override
    public void onItemClick(NavigationItem navigationItem, View view) {
        getPresenter().handleItemClick(navigationItem);
    }

    @Override
    public void handleBack() {
        NavigationItem navigationItem = getPresenter().getCurrentItem();

        SubPageInstrument pageInstrument = subPageInstruments.get(navigationItem.pathName);
        if (pageInstrument == null) {
            return;
        }

        if (pageInstrument.getBackInterceptor() != null && pageInstrument.getBackInterceptor().interceptBack()) {
            return;
        }

        int stackTop = pageInstrument.getPageCount();

        PageWrapper currentPage = getTopWrapper(pageInstrument);

        if (currentPage == null) {
            return;
        }

        if (stackTop > 1) {
            //页面栈内有两个或两个以上页面
            if (!currentPage.onHandleBack()) {
                pageInstrument.pop();
            }
        } else if (stackTop == 1) {
            //如果将要关闭容器页
            //将容器页与子页都退出
            if (!currentPage.onHandleBack()) {
                if (!navigationPage.onHandleBack()) {

                    // Finishes every page in every item's instrument, not only the current one,
                    // before the navigator itself finishes.
                    for (Map.Entry<String, SubPageInstrument> mapEntry : subPageInstruments.entrySet()) {
                        for (RouterTransaction transaction : mapEntry.getValue().router.getBackstack()) {
                            ((PageController) transaction.controller()).getPageWrapper().finish();
                        }
                    }
                    getScopeContext().getNavigator().finish();
                }
            }
        }
    }

    @Override
    public void handlePause() {
        NavigationItem navigationItem = getPresenter().getCurrentItem();

        SubPageInstrument pageInstrument = subPageInstruments.get(navigationItem.pathName);
        if (pageInstrument == null) {
            return;
        }

        Page currentPage = getTopWrapper(pageInstrument);
        if (currentPage != null) {
            currentPage.onPause();

            if (flutterPage != null) {
                flutterPage.setResumeEnabled(this.isFlutterTopPage());
            }

            logger.info("handlePause:" + this.isFlutterTopPage() );
        }


    }

    /**
     * True only when the host page's own instrument is a SubPageInstrument whose top transaction
     * holds the host page's controller. An empty stack or another instrument type gives false.
     */
    public boolean isFlutterTopPage(){
        PageInstrument currentPageInstrument = navigationPage.getInstrument();
        if (currentPageInstrument instanceof SubPageInstrument) {
            SubPageInstrument subPageInstrumenTop = (SubPageInstrument) currentPageInstrument;
            Router router = subPageInstrumenTop.router;
            int stackSize = router.getBackstackSize();
            if (stackSize == 0) {
                return false;
            }
            RouterTransaction top = (RouterTransaction) router.getBackstack().get(stackSize - 1);
            return top.controller() == navigationPage.controller;

        }
        return false;
    }

    @Override
    public void handleResume() {
        // This runs before the early return below, so the flag is refreshed even when the current
        // item has no instrument.
        if (flutterPage != null) {
            flutterPage.setResumeEnabled(this.isFlutterTopPage());
        }

        NavigationItem navigationItem = getPresenter().getCurrentItem();

        SubPageInstrument pageInstrument = subPageInstruments.get(navigationItem.pathName);
        if (pageInstrument == null) {
            return;
        }

        Page currentPage = getTopWrapper(pageInstrument);
        if (currentPage != null) {
            currentPage.onResume();
        }
    }


    @Override
    public void hostPageResult(Bundle bundle) {
        NavigationItem navigationItem = getPresenter().getCurrentItem();

        SubPageInstrument pageInstrument = subPageInstruments.get(navigationItem.pathName);
        if (pageInstrument == null) {
            return;
        }

        PageWrapper currentPage = getTopWrapper(pageInstrument);
        if (currentPage != null) {
            currentPage.onPageResult(bundle);
        }
    }

    @Override
    public void onLoadMore(NavigationItem item) {
        // do nothing
    }

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup layoutContainer) {
        return inflater.inflate(R.layout.merchant_layout_base_navigation_page_pad, layoutContainer, false);
    }

    @Override
    public void initBinders() {
        registerBinder(new NavigationItemBinderPad());
    }

    @Override
    public void initMerchantTitleBar() {
        getMerchantTitleBar().setTitle(getTitle()).apply();
    }

    /**
     * Close finishes the navigator directly, while sub back takes the full handleBack path.
     */
    @OnClick({R.id.merchant_custom_iv_close, R.id.merchant_custom_rfiv_sub_back})
    public void onClick(View view) {
        if (view.getId() == R.id.merchant_custom_iv_close) {
            onCloseClick();
        } else if (view.getId() == R.id.merchant_custom_rfiv_sub_back) {
            handleBack();
        }
    }

    @Override
    public void onCloseClick() {
        getScopeContext().getNavigator().finish();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mTvTitle.setText(getTitle());

        // Only onCreate and onResume refresh the sub title bar, so opening or returning to a
        // pushed sub page updates the bar's visibility. The other callbacks do nothing.
        scopeLifecycle = new IScopeLifecycle() {
            @Override
            public void onCreate(ScopeHost scopeHost) {
                refreshSubTitleBar(BaseCompNavigationViewPad.this);
            }

            @Override
            public void onStart(ScopeHost scopeHost) {

            }

            @Override
            public void onResume(ScopeHost scopeHost) {
                refreshSubTitleBar(BaseCompNavigationViewPad.this);
            }

            @Override
            public void onPause(ScopeHost scopeHost) {

            }

            @Override
            public void onStop(ScopeHost scopeHost) {

            }

            @Override
            public void onDestroy(ScopeHost scopeHost) {

            }
        };
    }

    @Override
    public void refreshData() {
        mListView.notifyDataChanged();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void setData(List<NavigationItem> navigationItems) {
        mListView.setAllData(navigationItems, false);
    }

    @Override
    public void openNavigationPage(Class<? extends BaseNavigationSubPagePad> pageClass, Bundle args) {
        ((BaseNavigationContractPad.Presenter) getPresenter()).handleNavigationPage(pageClass, args);
    }

    @Override
    public void openSubPage(Class pageClass, Bundle args) {
        NavigationItem navigationItem = getPresenter().getCurrentItem();
        PageInstrument pageInstrumentHost = subPageInstruments.get(navigationItem.pathName);

        if (pageInstrumentHost == null) {
            return;
        }

        Bundle tempArgs = args != null ? args : new Bundle();

        Page page = PageFactory.create(pageClass, tempArgs);

        if (page instanceof BaseNavigationSubPagePad) {
            ((BaseNavigationSubPagePad) page).setNavigationHostPage(navigationPage);
        }

        pageInstrumentHost.push(page);

    }


    @Override
    public void removeItem(NavigationItem item) {
        mListView.removeData(item);
    }

}
