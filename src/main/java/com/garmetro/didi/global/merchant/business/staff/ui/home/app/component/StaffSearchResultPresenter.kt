/*
 * Loads staff lists for the search page in pages, filtered by role and keywords, and pushes them
 * into StaffSearchResultView. A fresh search, a role change, or clearing the text resets paging to
 * the first page and replaces the list. A load-more continues from the page counter and appends.
 * The role, keywords and page number are kept in fields between calls. A separately fetched
 * PermissionConfig is forwarded to the edit page.
 */
package com.garmetro.didi.global.merchant.business.staff.ui.home.app.component

import app.staff.model.PermissionConfig
import app.staff.model.StaffUserEntity
import app.staff.model.UserListResult
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didichuxing.foundation.rpc.Rpc
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.business.staff.ui.edit.app.StaffAddEditPage
import com.garmetro.didi.global.merchant.common.component.search.result.SearchResultPresenter
import logging.Logger2

class StaffSearchResultPresenter :
    SearchResultPresenter<StaffUserEntity, StaffSearchResultView>() {
    /**
     * Holds the page number for the next request. It starts at 0 but is set to firstPage (1)
     * before any fresh fetch, and goes up by one on each non-null success.
     */
    private var pageNumber = 0
    /**
     * Set from the response's hitGray field on success and cleared when an edit page opens.
     */
    private var hasMore = false
    /**
     * Role filter sent with every request; only onRoleChanged changes it.
     */
    private var role = 0
    private val logger = Logger2.getInstance()
    private var mPageActionsEntity: PermissionConfig? = null

    val firstPage = 1

    /**
     * Last search key, kept so a role change reuses it while clearing the text resets it to empty.
     */
    private var searchKeywords = ""

    override fun onCreate() {
        super.onCreate()
        // Until the config arrives, mPageActionsEntity stays null and the edit page gets null, as
        // StaffManagePresenter passes its pagination.
        loadPageActions()
    }
    /**
     * Ignores null users and users whose actions forbid editing; otherwise it opens
     * StaffAddEditPage for a result, with mode 2, the user, and the config loaded so far.
     */
    fun onEditStaffClicked(staffUser: StaffUserEntity?) {
        if (staffUser == null) {
            logger.info("onEditStaffClicked null")
            return
        }
        if (!staffUser.actions.canEdit) {
            return
        }
        hasMore = false
        val pageArg = StaffAddEditPage.PageParams(
            2,
            staffUser,
            mPageActionsEntity
        )
        val addEditPage = StaffAddEditPage(pageArg)
        scopeContext.navigator.pushForResult(addEditPage)
    }

    /**
     * Only success is handled, so if the fetch fails the config stays null.
     */
    private fun loadPageActions() {
        RepoFactory.getRepo(MerchantRepo::class.java).fetchRemindConfig(
            scopeContext,
            object : BaseRpcCallback<PermissionConfig>() {
                override fun onRpcSuccess(data: PermissionConfig?) {
                    mPageActionsEntity = data
                }
            }
        )
    }

    /**
     * Because last is non-null here, the page counter is not reset. After a first page loads, the
     * counter is 2, so this requests page 2 and advances it to 3 on success.
     */
    override fun createLoadMoreRequest(searchKey: String, last: StaffUserEntity?): Rpc<*, *> {
        searchKeywords = searchKey
        return fetchStaffPage(last, role, searchKey)
    }

    /**
     * The returned Rpc is discarded. The results replace the list because last is null.
     */
    fun onRoleChanged(newRole: Int) {
        role = newRole
        pageNumber = firstPage

        fetchStaffPage(null, newRole, searchKeywords)
    }

    override fun createSearchRequest(searchKey: String): Rpc<*, *> {
        searchKeywords = searchKey
        pageNumber = firstPage
        return fetchStaffPage(null, role, searchKey)
    }

    override fun clearSearchText() {
        searchKeywords = ""
        pageNumber = firstPage
        fetchStaffPage(null, role, searchKeywords)
    }

    /**
     * The log shows the counter before the reset below, so a fresh fetch after paging logs the old
     * page number.
     */
    fun fetchStaffPage(last: StaffUserEntity?
                       , role: Int, keywords: String): Rpc<*, *> {
        logger.info("fetch page = $pageNumber")
        if (last == null) {
            pageNumber = firstPage
        }
        return RepoFactory.getRepo(MerchantRepo::class.java).fetchMerchantByWeb(
            scopeContext,
            pageNumber, role, keywords, object : BaseRpcCallback<UserListResult>() {
                override fun onRpcSuccess(data: UserListResult?) {
                    if (data == null) {
                        return
                    }
                    hasMore = data.hitGray
                    // The counter advances even when users is null, so the next load-more skips
                    // ahead.
                    pageNumber++

                    if (data.users == null) {
                        return
                    }
                    if (last == null) {
                        logicView!!.setAllData(data.users)
                    } else {
                        logicView!!.appendAllData(data.users)
                    }
                }

                override fun onRpcFailure(ex: MRpcException) {
                    super.onRpcFailure(ex)
                    if (isDestroyed) {
                        return
                    }
                    // Page 1 only stays the current page when no fetch has succeeded since the
                    // reset, so such a failure is shown as a refresh error. For example, a failed
                    // load-more at page 3 is shown as a load-more error.
                    if (pageNumber == firstPage) {
                        showRefreshError2(ex.code, ex.message)
                    } else {
                        showLoadMoreError2(ex.code, ex.message)
                    }
                }
            })
    }
}
