/*
 * Root view of the main activity: it inflates the main layout, hands its containers to the page,
 * dialog, light-notification and global-tips systems, drives the start-side drawer, keeps window
 * insets applied, and turns incoming IM messages into dialogs. The PageInstrument must be supplied
 * through setPageInstrument before initViews, because initViews registers the dialog container and
 * a scope lifecycle on it. initViews creates every subscription and listener that onDestroy later
 * removes: the insets stream, the scope lifecycle and the drawer listener. The drawer lock is
 * recomputed whenever a page scope is created or resumed, and each merchant refresh toggles the
 * drawer.
 */
package com.garmetro.didi.global.merchant.main.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.didi.app.nova.skeleton.IScopeLifecycle;
import com.didi.app.nova.skeleton.PageInstrument;
import com.didi.app.nova.skeleton.ScopeHost;
import com.didi.app.nova.skeleton.conductor.ChangeHandlerFrameLayout;
import com.didi.app.nova.skeleton.dialog.DialogFrameLayout;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.operation.helper.IMSpecialBizTimeHelper;
import com.garmetro.didi.global.merchant.common.activity.BaseMainPage;
import com.garmetro.didi.global.merchant.common.im.IMDialogHelper2;
import com.garmetro.didi.global.merchant.common.im.model.IMContent;
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfManager;
import com.garmetro.didi.global.merchant.common.widget.overlaytips.MerchantGlobalTipsManager;

import dialog2.ConfirmCallback;

import io.reactivex.disposables.Disposable;

import logging.Logger2;

import java.io.IOException;

import window.insets.WindowInsetsModel;
import window.insets.WindowInsetsRepository;

@SuppressLint("DeclarationOrder")
class MainView extends BaseMainPage<MainPresenter> {
    /**
     * These eight fields are filled by MainView_ViewBinding from the inflated layout and set back
     * to null by its unbind, so they hold views only between binding and unbinding.
     */
    @BindView(R.id.merchant_fl_light_ntf)
    FrameLayout mLightNTFContainer;
    @BindView(R.id.merchant_fl_navigation)
    FrameLayout mFlNavigation;
    @BindView(R.id.merchant_fl_page_floating)
    FrameLayout mPageFloating;
    @BindView(R.id.merchant_dfl_content)
    DialogFrameLayout mDialogContainer;
    @BindView(R.id.merchant_dl_nv)
    DrawerLayout mDlDetail;
    @BindView(R.id.merchant_fl_global_tips_container)
    FrameLayout mGlobalTipsContainer;

    @BindView(R.id.merchant_custom_fl_page_dialog)
    ChangeHandlerFrameLayout mPageDialog;

    @BindView(R.id.merchant_chfl_page_container)
    ChangeHandlerFrameLayout mPageContainer;

    /**
     * Used only to reach the window's decor view for inset handling.
     */
    public MainActivity activity;

    /**
     * drawerListener, scopeLifecycle and insetsDisposable are created in initViews and kept here
     * so onDestroy can unregister or dispose them; each stays null if initViews never ran.
     */
    public DrawerLayout.DrawerListener drawerListener;
    public PageInstrument pageInstrument;
    public IScopeLifecycle scopeLifecycle;
    public Disposable insetsDisposable;

    public OnBackPressedListener onBackPressedListener;
    public Logger2 sharedHelper = Logger2.getInstance();

    /**
     * These values match DrawerLayout's LOCK_MODE_LOCKED_CLOSED (1) and LOCK_MODE_LOCKED_OPEN (2);
     * the expression LOCKED_OPEN - LOCKED_OPEN used below evaluates to 0, which is
     * LOCK_MODE_UNLOCKED.
     */
    public static final int LOCKED_CLOSED = 1;
    public static final int LOCKED_OPEN = 2;

    public MainView(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public ChangeHandlerFrameLayout getContainer() {
        return this.mPageContainer;
    }

    /**
     * Disabling locks the drawer closed; enabling passes 0, which unlocks it so it can be swiped
     * or opened again.
     */
    public void setDrawerEnabled(boolean enabled) {
        if (!enabled) {
            mDlDetail.setDrawerLockMode(LOCKED_CLOSED);
        } else {
            mDlDetail.setDrawerLockMode(LOCKED_OPEN - LOCKED_OPEN);
        }
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        this.onBackPressedListener = listener;
    }

    public void setPageInstrument(PageInstrument pageInstrument) {
        this.pageInstrument = pageInstrument;
    }

    /**
     * Each button routes to its own URL when one is set, then clears the presenter's defer flag
     * and reports the choice through pushNotice, whose second argument is 1 for confirm and 2 for
     * cancel. msg.sodaButtons and the tapped button object are dereferenced without checks, so
     * they must be non-null.
     */
    public final void showUrlActionDialog(final IMContent msg) {
        IMDialogHelper2.INSTANCE.showAtypicalOrCommonDialog(getScopeContext(), msg, new ConfirmCallback() {
            @Override
            public void onConfirmed() {
                String url = msg.sodaButtons.mPositiveBtn.mUrl;
                // TextUtils.isEmpty is true for null as well as an empty string, so a button
                // without a URL only skips the routing step.
                if (!TextUtils.isEmpty(url)) {
                    Router2.getInstance().path(url).open();
                }
                getPresenter().setDeferMessages(false);
                getPresenter().pushNotice(2, 1, msg.bizType);
            }

            @Override
            public void onCanceled() {
                String url = msg.sodaButtons.mNegativeBtn.mUrl;
                if (!TextUtils.isEmpty(url)) {
                    Router2.getInstance().path(url).open();
                }
                getPresenter().setDeferMessages(false);
                getPresenter().pushNotice(2, 2, msg.bizType);
            }
        });
    }

    /**
     * Each button tracks its action (1 confirm, 2 cancel) and sends the matching
     * confirmNotification with the message payload. The RPC callback takes no action on success or
     * failure, and the defer flag is cleared right after the request starts, without waiting for
     * its response.
     */
    public final void showNetworkDialog(final IMContent msg) {
        IMDialogHelper2.INSTANCE.createDoubleButtonDialog(getScopeContext(), msg, new ConfirmCallback() {
            @Override
            public void onConfirmed() {
                MerchantTrackHelper.trackImDialogAction(1);
                NetServiceFactory.getPushApi().confirmNotification(1,
                        3,
                        msg.payload,
                        new BaseRpcCallback<Object>() {
                            @Override
                            public void onRpcSuccess(Object object) {

                            }

                            @Override
                            public void onFailure(IOException e) {

                            }
                        });

                getPresenter().setDeferMessages(false);
            }

            @Override
            public void onCanceled() {
                MerchantTrackHelper.trackImDialogAction(2);
                NetServiceFactory.getPushApi().confirmNotification(2,
                        3,
                        msg.payload,
                        new BaseRpcCallback<Object>() {
                            @Override
                            public void onRpcSuccess(Object object) {

                            }

                            @Override
                            public void onFailure(IOException e) {

                            }

                        });
                getPresenter().setDeferMessages(false);
            }
        }, false, null);

    }

    /**
     * Only confirm routes to the positive URL and dispatches the message to the presenter; cancel
     * only clears the defer flag.
     */
    public final void showSimpleDialog(final IMContent msg) {
        IMDialogHelper2.INSTANCE.createDoubleButtonDialog(getScopeContext(), msg, new ConfirmCallback() {
            @Override
            public void onConfirmed() {
                String url = msg.sodaButtons.mPositiveBtn.mUrl;
                if (!TextUtils.isEmpty(url)) {
                    Router2.getInstance().path(url).open();
                }
                getPresenter().setDeferMessages(false);
                getPresenter().dispatchSodaMessage(2, msg);
            }


            @Override
            public void onCanceled() {
                getPresenter().setDeferMessages(false);

            }

        }, false, null);
    }


    /**
     * Single-button variant: confirming clears the defer flag and dispatches the message the same
     * way as the confirm path of showSimpleDialog.
     */
    public final void showOkDialog(final IMContent msg) {
        IMDialogHelper2.INSTANCE.showSingleButtonDialog(getScopeContext(), msg, new ConfirmCallback() {
            @Override
            public void onConfirmed() {
                getPresenter().setDeferMessages(false);
                getPresenter().dispatchSodaMessage(2, msg);
            }
        });
    }


    /**
     * Clearing the children first means a newly shown page dialog never stacks on top of views
     * left from the previous one.
     */
    public void showPageDialog() {
        mPageDialog.removeAllViews();
        mPageDialog.setVisibility(View.VISIBLE);
    }

    public void hidePageDialog() {
        mPageDialog.removeAllViews();
        mPageDialog.setVisibility(View.GONE);
    }

    public void showPageFloating() {
        mPageFloating.removeAllViews();
        mPageFloating.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike hidePageDialog this keeps the children; they are removed by the next showPageFloating
     * instead.
     */
    public void hidePageFloating() {
        mPageFloating.setVisibility(View.GONE);
    }

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup parentView) {
        // attachToRoot is false: the inflated tree is returned unattached, and parentView only
        // supplies its layout params.
        return inflater.inflate(R.layout.merchant_activity_main, parentView, false);
    }

    public ViewGroup getNavigationContainer() {
        return mFlNavigation;
    }

    @Override
    public void onDestroy() {
        // Teardown mirrors initViews; each registration is checked for null, so a view destroyed
        // before initViews ran does not fail here.
        super.onDestroy();
        if (insetsDisposable != null) {
            insetsDisposable.dispose();
        }
        if (scopeLifecycle != null) {
            // scopeLifecycle is only set in initViews after pageInstrument has already been used,
            // so a non-null scopeLifecycle implies pageInstrument is set.
            pageInstrument.removeScopeLifecycle(scopeLifecycle);
        }
        if (drawerListener != null) {
            mDlDetail.removeDrawerListener(drawerListener);
        }
    }

    public final void applyInsets(View decorView, WindowInsetsModel insets) throws Exception {
        // The larger bottom inset is taken, not the sum: with a 48px navigation bar and a 700px
        // keyboard the padding becomes 700, and when the keyboard is hidden (0) it falls back to
        // 48.
        int bottom = Math.max(insets.getNavigationBarInsets().bottom, insets.getIme().bottom);

        decorView.setPadding(decorView.getPaddingLeft(),
                decorView.getPaddingTop(),
                decorView.getPaddingRight(),
                bottom);

        // Only the navigation, dialog and page-dialog containers are pushed below the status bar;
        // the page container and the other overlays keep their margins.
        int statusTop = insets.getStatusBarInsets().top;
        setTopMargin(mFlNavigation, statusTop);
        setTopMargin(mDialogContainer, statusTop);
        setTopMargin(mPageDialog, statusTop);

        // setTopMargin requests layout for each container, and this pass applies the padding.
        decorView.requestLayout();
    }

    /**
     * The view's layout params must be MarginLayoutParams, or the cast throws. Setting the params
     * back requests layout on the view and its parents.
     */
    public final void setTopMargin(View view, int topMargin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = topMargin;
        view.setLayoutParams(layoutParams);
    }

    private void applyWindowInsets() {
        View decorView = activity.getWindow().getDecorView();
        // Each emitted insets model is reapplied to the same decor view captured here; the
        // Disposable is kept so onDestroy can end the subscription.
        insetsDisposable = WindowInsetsRepository.INSTANCE.subscribeModel(insetsModel -> applyInsets(decorView, insetsModel));
    }

    public void handleIMContent(IMContent msg) {
        // Message types 1 to 5 pick the dialog style, type 5 going to the holiday reminder helper;
        // any other type is dropped without showing anything.
        switch (msg.sodaMsgType) {
            case 1:
                showSimpleDialog(msg);
                break;
            case 2:
                showOkDialog(msg);
                break;
            case 3:
                showNetworkDialog(msg);
                break;
            case 4:
                showUrlActionDialog(msg);
                break;
            case 5:
                IMSpecialBizTimeHelper.INSTANCE.processHolidayReminder(msg, getContext(), getScopeContext());
                break;
            default:
                break;
        }
    }

    public final void onMerchantInfoLoaded(NullData merchantInfo) throws Exception {
        // Each refresh toggles the drawer, so a closed drawer opens and an open one closes, and
        // every toggle is tracked as a sidebar click; the loaded data itself is not read.
        toggleDrawer();
    }

    public boolean handleBackPressed() {
        // Returns true only when the press was used to close the open drawer.
        if (isDrawerOpen()) {
            mDlDetail.closeDrawer(Gravity.START);
            return true;
        }
        return false;
    }

    public final boolean isDrawerOpen() {
        return mDlDetail.isDrawerOpen(Gravity.START);
    }

    public final void toggleDrawer() {
        MerchantTrackHelper.trackSidebarClick();

        if (isDrawerOpen()) {
            mDlDetail.closeDrawer(Gravity.START);
        } else {
            mDlDetail.openDrawer(Gravity.START);
        }
    }

    public static void onPageDialogClick(View view) {
        // 在页面层增加了点击事件 这里消费掉
    }

    /**
     * pageInstrument must already be set, because it is used here without a null check.
     */
    public void initViews() {
        applyWindowInsets();

        pageInstrument.attachDialogContainer(mDialogContainer);
        LightNtfManager.INSTANCE.attachContainer(mLightNTFContainer);

        scopeLifecycle = new IScopeLifecycle() {
            @Override
            public void onStart(ScopeHost host) {
            }

            @Override
            public void onStop(ScopeHost host) {
            }

            @Override
            public void onCreate(ScopeHost host) {
                // Recomputing on create and resume keeps the lock in step with the current page
                // count and shop.
                refreshDrawerLock(MainView.this);
            }

            @Override
            public void onDestroy(ScopeHost host) {

            }

            @Override
            public void onResume(ScopeHost host) {
                refreshDrawerLock(MainView.this);
            }

            @Override
            public void onPause(ScopeHost host) {

            }
        };
        pageInstrument.addScopeLifecycle(scopeLifecycle);

        // Setting a listener also makes the container clickable, which is what lets the empty
        // handler absorb taps instead of passing them to views underneath.
        mPageDialog.setOnClickListener(view -> onPageDialogClick(view));
        mDlDetail.setScrimColor(getResources()
                .getColor(com.didi.global.merchant.R.color.merchant_color_navigation_scrim_color));
        drawerListener = new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                // Every opening of the drawer refetches navigation data with the flag set to true,
                // then tracks the switch.
                RepoFactory.getRepo(MerchantRepo.class).fetchNavigationData(true);
                MerchantTrackHelper.trackSidebarCommonSwitch();
            }
        };

        mDlDetail.addDrawerListener(drawerListener);

        // The observation is bound to this page's scope context and feeds onMerchantInfoLoaded on
        // each refresh.
        RepoFactory.getRepo(MerchantRepo.class).
                observeRefresh(this.getScopeContext(), object -> onMerchantInfoLoaded(object));

        MerchantGlobalTipsManager.Companion.getInstance().attachContainer(mGlobalTipsContainer);
    }

    public static void refreshDrawerLock(MainView view) {
        view.updateDrawerLock();
    }

    // Lock the drawer while more than one page is shown; otherwise unlock it once a shop is known
    public final void updateDrawerLock() {
        // With two or more pages the drawer is locked closed. With one page and no current shop
        // the mode is left as it was, so a drawer locked while two pages were shown stays locked
        // until a shop is known.
        if (pageInstrument.getPageCount() > 1) {
            mDlDetail.setDrawerLockMode(LOCKED_CLOSED);
        } else if (RepoFactory.getRepo(MerchantRepo.class).getCurrentShop() != null) {
            mDlDetail.setDrawerLockMode(LOCKED_OPEN - LOCKED_OPEN);
        }
    }

    public DialogFrameLayout getDialogContainer() {
        return mDialogContainer;
    }

    public ChangeHandlerFrameLayout getPageDialogContainer() {
        return mPageDialog;
    }

    public FrameLayout getPageFloatingContainer() {
        return mPageFloating;
    }


    public interface OnBackPressedListener {

        void onBack();

    }

}
