/*
 * Lays out the navigation screen and keeps one page stack per navigation item. The first time an
 * item is shown, it gets its own frame in the page container, tagged with its pathName, and a page
 * instrument from the host page, stored in instruments under the same pathName. Switching items
 * hides the old frame and pauses and stops its top page, then shows the new frame and starts and
 * resumes its top page. Back, resume, pause and page results go to the top page of the current
 * item's stack, which is read from the presenter. A lifecycle listener added to each instrument
 * keeps the sub title bar in step with the current stack's depth.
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
import com.didi.app.nova.skeleton.conductor.RouterTransaction;
import com.didi.app.nova.skeleton.conductor.ChangeHandlerFrameLayout;
import com.didi.app.nova.skeleton.conductor.changehandler.AnimatorChangeHandler;
import com.didi.app.nova.skeleton.conductor.changehandler.DefaultAnimatorChangeHandler;
import com.didi.app.nova.skeleton.internal.page.PageController;
import com.didi.app.nova.skeleton.internal.page.PageInstrumentImpl;
import com.didi.app.nova.skeleton.internal.page.PageWrapper;
import com.didi.app.nova.support.util.ViewUtils;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.binder.NavigationItemBinderPad;

import logging.Logger2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("RETURN_COUNT")
public abstract class BaseNavigationViewPad extends BaseNavigationContractPad.View {

    public static final String TAG = "BaseNavigationViewPadTAG";
    public Logger2 logger = Logger2.getLogger(TAG);
    public BaseNavigationPagePad hostPage;
    @BindView(R.id.merchant_iv_item_img)
    protected ImageView mIvRightItemImg;
    @BindView(R.id.merchant_tv_item_text)
    protected TextView mTvRightItemText;
    @BindView(R.id.merchant_custom_item)
    protected View mViewRightItem;

    public IScopeLifecycle lifecycle;
    @BindView(R.id.merchant_fl_page_container)
    ViewGroup mPageContainer;
    @BindView(R.id.merchant_tv_title)
    TextView mTvTitle;
    @BindView(R.id.merchant_fl_sub_title_bar)
    ViewGroup mViewSubTitleBar;

    /**
     * Keyed by NavigationItem.pathName, which is also the tag of that item's frame in
     * mPageContainer. An entry exists only after the item has been shown once and its instrument
     * was obtained.
     */
    public Map<String, PageInstrumentImpl> instruments = new HashMap<>();

    public BaseNavigationViewPad(BaseNavigationPagePad hostPage) {
        this.hostPage = hostPage;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mTvTitle.setText(getTitle());
        // This one listener is added to every instrument in addSubPageInstrument, so create and
        // resume events in any stack recalculate the sub title bar for the current item.
        lifecycle = new IScopeLifecycle() {
            @Override
            public void onCreate(ScopeHost scopeHost) {
                updateSubTitleBar();
            }

            @Override
            public void onStart(ScopeHost scopeHost) {

            }

            @Override
            public void onResume(ScopeHost scopeHost) {
                updateSubTitleBar();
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
    public void onDestroy() {
        super.onDestroy();
        NavigatorFlutterCompatibility.INSTANCE.clear();

    }

    @Override
    public int getListViewId() {
        return R.id.merchant_custom_lv_menu;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore(NavigationItem data) {
    }

    @Override
    public void openSubPage(Class clazz, Bundle bundle) {
        NavigationItem currentItem = getPresenter().getCurrentItem();
        // Pushes only onto the selected item's stack. If that item has no instrument, the request
        // is dropped.
        PageInstrument pi = instruments.get(currentItem.pathName);
        if (pi == null) {
            return;
        }
        Page page = PageFactory.create(clazz, bundle == null ? new Bundle() : bundle);
        // Sub pages get the host reference so they can open further pages themselves.
        if (page instanceof BaseNavigationSubPagePad) {
            ((BaseNavigationSubPagePad) page).setNavigationHostPage(hostPage);
        }
        pi.push(page);
    }

    @Override
    public void openNavigationPage(Class<? extends BaseNavigationSubPagePad> clazz, Bundle bundle) {
        getPresenter().handleNavigationPage(clazz, bundle);
    }

    @Override
    public void changeSubPage(@Nullable NavigationItem hideItem, @NonNull NavigationItem openItem, boolean isOpen) {


        //hide
        if (hideItem != null) {
            logger.info( "hideSubPage " + hideItem.toString());
            // The list is updated with this item after the presenter has already cleared its
            // selected flag.
            mListView.updateData(hideItem);


            PageInstrumentImpl pi = instruments.get(hideItem.pathName);
            if (pi != null) {
                // Only the top page of the hidden stack gets onPause and onStop.
                Page page = getTopPage(pi);
                if (page != null) {
                    page.onPause();
                    page.onStop();
                }
            }
            // The frame is found by its pathName tag. Hiding it leaves the stack and its pages in
            // place, so coming back to this item shows the same top page.
            View pageView = mPageContainer.findViewWithTag(hideItem.pathName);
            pageView.setVisibility(View.GONE);
        }

        //show
        {
            mListView.updateData(openItem);


            PageInstrumentImpl pi = instruments.get(openItem.pathName);
            if (pi == null) {
                // On the first visit the new frame is added with default visibility, so no
                // visibility change or start and resume calls are made here.
                addSubPageInstrument(openItem);
            } else {
                logger.info("showSubPage " + openItem.toString());
                // When a page asks to open another item whose stack is deeper than its root, that
                // stack is popped back to its root with an animation instead of resuming its top page.
                if (isOpen && pi.getBackstackSize() > 1) {
                    AnimatorChangeHandler changeHandler = new DefaultAnimatorChangeHandler();
                    changeHandler.prepare();
                    pi.router.popToRoot(changeHandler);
                } else {
                    // The existing top page is started and resumed, matching the pause and stop
                    // done on hide, and the sub title bar is recalculated for the new current
                    // item.
                    Page page = getTopPage(pi);
                    if (page != null) {
                        page.onStart();
                        page.onResume();
                        updateSubTitleBar();
                    }
                }
                View pageView = mPageContainer.findViewWithTag(openItem.pathName);
                pageView.setVisibility(View.VISIBLE);
            }
        }


        // Runs for both new and existing stacks, after a new root page may just have been set.
        notifyFlutterPageShown(openItem);
    }

    public final void notifyFlutterPageShown(NavigationItem openItem) {
        PageInstrumentImpl pi = instruments.get(openItem.pathName);
        if (pi != null) {
            Page page = getTopPage(pi);
            if (page != null) {
                NavigatorFlutterCompatibility.INSTANCE.register(getTopPage(pi), getScopeContext());
            }

        }
    }


    @OnClick({R.id.merchant_custom_iv_close, R.id.merchant_custom_rfiv_sub_back})
    public void onClick(View view) {

        int id = view.getId();
        // Close finishes the host; the sub back button acts like a back press.
        if (id == R.id.merchant_custom_iv_close) {
            onCloseClick();

        } else if (id == R.id.merchant_custom_rfiv_sub_back) {
            handleBack();
        }
    }

    @Override
    public void onCloseClick() {
        getScopeContext().getHost().finish();
    }

    @Override
    public void handleBack() {

        NavigationItem currentItem = getPresenter().getCurrentItem();


        // Back is handled in this order: the instrument's interceptor, then the top page, then the
        // host page, and finally finishing every stack and the host.
        PageInstrumentImpl pi = instruments.get(currentItem.pathName);
        if (pi == null) {
            return;
        }
        // An interceptor that returns true consumes the back press before any page sees it.
        if (pi.getBackInterceptor() != null && pi.getBackInterceptor().interceptBack()) {
            return;
        }

        int size = pi.getBackstackSize();

        PageWrapper page = getTopPage(pi);

        if (page == null) {
            return;
        }

        // Example: with 3 pages, a top page that does not consume back is popped, leaving 2. A
        // stack with 0 pages has no top page and has already returned above.
        if (size > 1) {
            if (!page.onHandleBack()) {
                pi.pop();
            }
        } else if (size == 1) {
            // On a root page, back is offered to the page and then to the host page; only if
            // neither consumes it does the screen close.
            if (page.onHandleBack() || hostPage.onHandleBack()) {
                return;
            }

            // Finishes each page wrapper in every item's stack, not only the current one, before
            // the host itself is finished.
            for (Map.Entry<String, PageInstrumentImpl> entry :
                    instruments.entrySet()) {

                for (RouterTransaction controller : entry.getValue().router.getBackstack()) {
                    ((PageController) controller.getController()).getPageWrapper().finish();
                }

            }

            getScopeContext().getHost().finish();
        }
    }

    @Override
    public void handleResume() {
        NavigationItem currentItem = getPresenter().getCurrentItem();
        PageInstrumentImpl pi = instruments.get(currentItem.pathName);
        if (pi == null) {
            return;
        }
        Page page = getTopPage(pi);

        if (page == null) {
            return;
        }
        page.onResume();
    }

    @Override
    public void handlePause() {
        NavigationItem currentItem = getPresenter().getCurrentItem();
        PageInstrumentImpl pi = instruments.get(currentItem.pathName);
        if (pi == null) {
            return;
        }
        Page page = getTopPage(pi);

        if (page == null) {
            return;
        }

        page.onPause();
    }

    @Nullable
    private Page getTopPage(PageInstrumentImpl pi) {
        // The top page is the last transaction in the router backstack. Null is returned for an
        // empty stack or when the wrapper is not a Page.
        List<RouterTransaction> controllers = pi.router.getBackstack();

        if (controllers.isEmpty()) {
            return null;
        }
        PageWrapper wrapper = ((PageController) controllers.get(controllers.size() - 1).getController()).getPageWrapper();
        return wrapper instanceof Page ? (Page) wrapper : null;

    }

    @Override
    public void hostPageResult(Bundle data) {
        // A result delivered to the host goes only to the top page of the current item's stack.
        NavigationItem currentItem = getPresenter().getCurrentItem();
        PageInstrumentImpl pi = instruments.get(currentItem.pathName);
        if (pi == null) {
            return;
        }
        PageWrapper page = getTopPage(pi);

        if (page == null) {
            return;
        }
        page.onPageResult(data);
    }

    @Override
    public void setData(List<NavigationItem> items) {
        mListView.setAllData(items, false);
    }


    @Override
    public void refreshData() {
        mListView.notifyDataChanged();
    }

    @Override
    public void initBinders() {
        registerBinder(new NavigationItemBinderPad());
    }

    // The sub title bar (with its back button) is only shown when the current sub page stack is deeper than its root
    private void updateSubTitleBar() {
        NavigationItem currentItem = getPresenter().getCurrentItem();
        PageInstrument pi = instruments.get(currentItem.pathName);

        if (pi == null) {
            return;
        }

        // A stack with 0 pages falls into the else branch and shows the bar.
        if (pi.getBackstackSize() == 1) {
            ViewUtils.setGone(mViewSubTitleBar);
        } else {
            ViewUtils.setVisible(mViewSubTitleBar);
        }
    }


    @Override
    public void onItemClick(NavigationItem data, View view) {
        getPresenter().handleItemClick(data);
    }



    @Override
    public void initMerchantTitleBar() {
        getMerchantTitleBar().setTitle(getTitle()).show();
    }


    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return inflater.inflate(R.layout.merchant_layout_base_navigation_page_pad, root, false);
    }

    @Override
    public void removeItem(NavigationItem item) {
        mListView.removeData(item);
    }

    private void addSubPageInstrument(NavigationItem model) {
        logger.info( "addSubPageInstrument " + model.toString());

        // Each item's frame fills the container and is tagged with pathName, so changeSubPage can
        // find it again with findViewWithTag.
        ChangeHandlerFrameLayout frameLayout = new ChangeHandlerFrameLayout(mPageContainer.getContext());
        frameLayout.setTag(model.pathName);

        mPageContainer.addView(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
         PageInstrumentImpl pi = (PageInstrumentImpl) hostPage.getInstrument(frameLayout, model.pathName, true);
        // If no instrument is returned, nothing is stored, and later lookups for this item find
        // null and skip their work.
        if (pi == null) {
            return;
        }
        // The listener is registered before the root page is set, and the instrument is stored
        // before the root page is created.
        pi.addScopeLifecycle(lifecycle);
        instruments.put(model.pathName, pi);

        // A root page is created only when the instrument has none, using the item's pageClass and
        // the bundle that handleNavigationPage may have stored.
        if (!pi.hasRootPage()) {
            Class<? extends Page> clazz = model.pageClass;
            Bundle bundle = model.bundle == null ? new Bundle() : model.bundle;
            Page page = PageFactory.create(clazz, bundle);
            if (page instanceof BaseNavigationSubPagePad) {
                ((BaseNavigationSubPagePad) page).setNavigationHostPage(hostPage);
            }
            pi.setRootPage(page);
        }
    }

}
