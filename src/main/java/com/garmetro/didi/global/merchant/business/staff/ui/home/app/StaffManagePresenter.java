/*
 * The presenter loads the staff roster page by page into StaffManageView. It fetches the add-staff
 * permission config once, and that config decides whether the add button appears. The page counter
 * starts at INITIAL_PAGE, advances after each successful response and is reset by onCreate and
 * reload. A null anchor item makes the response replace the list, while a non-null one appends to
 * it. Add and edit both push a StaffAddEditPage for result, carrying the cached config. The page's
 * onPageResult handles the result and calls reload here.
 */
package com.garmetro.didi.global.merchant.business.staff.ui.home.app;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.feedback.helper.FeedbackHelper;
import com.garmetro.didi.global.merchant.business.staff.ui.edit.app.StaffAddEditPage;

import app.staff.model.PermissionConfig;
import app.staff.model.StaffUserEntity;
import app.staff.model.UserListResult;

import logging.Logger2;

import java.io.IOException;

public class StaffManagePresenter extends HostPagePresenter<StaffManageView> {

    public static final String TAG = StaffManagePresenter.class.getName();

    /**
     * The first page number. onCreate and reload reset page to this value before fetching with a
     * null item.
     */
    public static final int INITIAL_PAGE = 1;

    public Logger2 logger = Logger2.getLogger(TAG);

    /**
     * The next page number to request. It changes only when a response is non-null, so a failed
     * request retries the same page.
     */
    public int page;
    /**
     * Set from each response's hitGray flag and cleared before opening the add or edit page.
     */
    public boolean hasMore = false;
    /**
     * Null until fetchRemindConfig succeeds, and passed to StaffAddEditPage as it is, so that page
     * may receive null if the user acts first.
     */
    public PermissionConfig pagination;

    /**
     * The item is the anchor passed by the list: null means a first page that replaces the list,
     * and non-null means the rows are appended.
     */
    public final void fetchPage(StaffUserEntity item) {
        logger.info("fetch page = " + page);
        RepoFactory.getRepo(MerchantRepo.class).fetchShopRoster(getScopeContext(), page,
                new BaseRpcCallback<UserListResult>() {

                    @Override
                    public void onFailure(IOException e) {
                        super.onFailure(e);
                        // The loading indicator is hidden on failure. page is not incremented, so
                        // the next call requests the same page again.
                        MerchantLoading.hide();
                    }

                    @Override
                    public void onRpcSuccess(UserListResult data) {
                        if (data == null) return;
                        hasMore = data.hitGray;
                        // The counter advances before users is checked, so a response with null
                        // users still moves on. For example, page 2 with null users leaves the
                        // list as it is and the next request asks for page 3.
                        page++;
                        if (data.users == null) return;
                        if (item == null) {
                            getLogicView().setAllData(data.users);
                        } else {
                            getLogicView().appendAllData(data.users);
                        }
                    }
                });
    }

    // 获取新增员工View配置
    public final void fetchPagination() {
        RepoFactory.getRepo(MerchantRepo.class).fetchRemindConfig(getScopeContext(),
                new BaseRpcCallback<PermissionConfig>() {
                    @Override
                    public void onRpcSuccess(PermissionConfig data) {
                        pagination = data;
                        // actions is read only when the config is non-null. The add layout is only
                        // ever shown here, never hidden, so a false canCreate leaves it in its
                        // layout default state.
                        if (pagination != null && pagination.actions.canCreate) {
                            getLogicView().showAddStaffLayout();
                        }
                    }
                });
    }

    public void onLoadMore(StaffUserEntity item) {
        fetchPage(item);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The counter must be reset before the first fetchPage, because fetchPage reads page when
        // building the request.
        page = INITIAL_PAGE;
        fetchPage(null);
        fetchPagination();
        FeedbackHelper.Companion.getInstance().showSatisfactionIfNeeded(getContext(), getScopeContext(), getLogicView().getFeedbackController(),
                "staffManage");
    }

    public void onAddStaffClick() {
        hasMore = false;
        // Add mode passes 1 with no staff item, alongside the cached config.
        StaffAddEditPage page = new StaffAddEditPage(new StaffAddEditPage.PageParams(
                1, null, pagination));
        getScopeContext().getNavigator().pushForResult(page);
    }

    public void onEditStaffClick(StaffUserEntity item) {
        if (item == null) {
            logger.info("onEditStaffClicked null");
            return;
        }
        // Entries whose actions forbid editing are ignored silently, with no page opened.
        if (!item.actions.canEdit) return;
        hasMore = false;
        StaffAddEditPage page = new StaffAddEditPage(new StaffAddEditPage.PageParams(
                2, item, pagination));
        getScopeContext().getNavigator().pushForResult(page);
    }

    public void reload() {
        logger.info("reload");
        page = INITIAL_PAGE;
        // The list is cleared before fetching, so if the request fails the list stays empty
        // instead of showing stale rows.
        getLogicView().clearStaffList();
        fetchPage(null);
    }

}
