/*
 * Decides whether this device must sign an agreement and shows a sign dialog whose message and
 * buttons depend on a status code. Device IDs from the IMEI, the serial and the Android ID are
 * serialized and sent through a repo call, and a reply with a non-zero code opens the dialog;
 * showNewDeviceSign skips the request and opens the code-3 layout directly. Confirming posts an
 * acknowledgement, while the return buttons move to shop selection or log out. After the sign link
 * is opened, a lifecycle observer kept in pendingLifecycle and pendingScope reopens the dialog on
 * the scope's next resume, and every new dialog first detaches that observer.
 */
package com.garmetro.didi.global.merchant.business.home.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.json2.JsonParser2
import com.didi.app.nova.skeleton.IScopeLifecycle
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.skeleton.ScopeHost
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.utility.support.RpcCallback
import com.didi.global.merchant.foundation.utility.utils.DeviceUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.go_design.R
import com.didi.rfusion.R as RFusionR
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.didi.rfusion.widget.dialog.RFDialog
import com.didi.sdk.util.StringUtils
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R as MerchantR
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopDeviceSignedEntity
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.util.BraceSpanUtil
import com.didi.app.nova.support.util.ViewUtils
import logging.Logger2

@SuppressLint("TypeName")
object DeviceSignChecker {
    private const val DIALOG_TAG = "DEVICE_SIGN_DIALOG_TAG"

    /**
     * Set when the sign link is opened and cleared at the start of each showDeviceNewSignDialog
     * call. Because onResume calls that method, one visit to the link reopens the dialog only
     * once.
     */
    private var pendingLifecycle : ScopeLifecycleImpl? = null

    /**
     * The scope the observer was added to. On removal it is used in preference to the caller's
     * scope, because the next dialog may be shown in a different scope.
     */
    private var pendingScope : ScopeContext? = null

    // 确认设备
    private const val STATUS_CONFIRM = 1

    // 已存在
    private const val STATUS_NOTICE = 2

    /**
     * Captures the inputs of the dialog so they can be replayed later; onResume is the only
     * callback that acts.
     */
    class ScopeLifecycleImpl : IScopeLifecycle {

        private var scopeContext : ScopeContext? = null

        private var context : Context? = null

        private var shopDeviceSignedEntity : ShopDeviceSignedEntity? = null


        constructor(scopeContext : ScopeContext, context: Context, shopDeviceSignedEntity: ShopDeviceSignedEntity){
            this.scopeContext = scopeContext
            this.context = context
            this.shopDeviceSignedEntity = shopDeviceSignedEntity
        }

        override fun onCreate(host: ScopeHost?) {

        }

        override fun onStart(host: ScopeHost?) {
        }

        /**
         * Runs on a resume while the observer is registered. showDeviceNewSignDialog removes this
         * observer before building the dialog, so the replay happens once.
         */
        override fun onResume(host: ScopeHost?) {
            if (scopeContext == null || context == null || shopDeviceSignedEntity == null) {
                return
            }
            showDeviceNewSignDialog(scopeContext!!, context!!, shopDeviceSignedEntity!!)
        }

        override fun onPause(host: ScopeHost?) {

        }

        override fun onStop(host: ScopeHost?) {
        }

        override fun onDestroy(host: ScopeHost?) {


        }
    }

    /**
     * 检测设备号
     */
    fun getCurrentDeviceSignedStatus(scopeContext: ScopeContext, context: Context) {
        // When no device ID can be read, no request is made and no dialog appears. For example, if
        // only the Android ID is available, a one-element list is serialized and sent.
        if (getDeviceUniqueIds().isNotEmpty()) {
            val currentIdsString = JsonParser2.toJson(getDeviceUniqueIds())
            Logger2.getLogger("DeviceSignChecker").info("current_unique_ids:$currentIdsString")
            RepoFactory.getRepo(MerchantRepo::class.java)
                .fetchShopTags(scopeContext,currentIdsString,object : BaseRpcCallback<ShopDeviceSignedEntity>() {
                    override fun onRpcSuccess(data: ShopDeviceSignedEntity?) {
                        // A null reply or a code of 0 shows nothing. Any other code opens the
                        // dialog, but only codes 1, 2 and 3 add a message, a custom view or a
                        // second button; other codes get just the title and the main action.
                        if (data != null && data.code != 0) {
                            showDeviceNewSignDialog(scopeContext, context, data)
                            MerchantTrackHelper.trackSignDialogShow()
                        }
                    }
                })
        }
    }

    /**
     * 不请求签署状态，直接弹出签署弹窗
     */
    fun showNewDeviceSign(scopeContext: ScopeContext, context: Context) {
        // Forces the code-3 layout with a locally built entity and no server round trip, but still
        // requires at least one readable device ID.
        if (getDeviceUniqueIds().isNotEmpty()) {
            val currentIdsString = JsonParser2.toJson(getDeviceUniqueIds())
            Logger2.getLogger("DeviceSignChecker").info("current_unique_ids:$currentIdsString")
            showDeviceNewSignDialog(scopeContext, context, ShopDeviceSignedEntity().apply {
                code = 3
                msg = context.getString(MerchantR.string.FoodB_PAD_This_device_hJoo)
                url = ""
            })
            MerchantTrackHelper.trackSignDialogShow()
        }
    }

    /**
     * The order is IMEI, then serial, then Android ID. Null or empty values are dropped, so the
     * list holds zero to three entries.
     */
    private fun getDeviceUniqueIds(): List<String> {
        val serialIds = mutableListOf<String>()
        val androidId: String? = DeviceUtils.getAndroidId()
        val imei: String? = DeviceUtils.getImei()
        val serial: String? = DeviceUtils.getSerial()
        if (!StringUtils.isEmpty(imei)) {
            serialIds.add(imei!!)
        }
        if (!StringUtils.isEmpty(serial)) {
            serialIds.add(serial!!)
        }
        if (!StringUtils.isEmpty(androidId)) {
            serialIds.add(androidId!!)
        }
        return serialIds
    }

    private fun showDeviceNewSignDialog(
        scopeContext: ScopeContext,
        context: Context,
        shopDeviceSignedEntity: ShopDeviceSignedEntity
    ) {
        // 移除上次跳转签署页时注册的生命周期监听
        if (pendingLifecycle != null) {
            (pendingScope ?: scopeContext).removeObserver(pendingLifecycle!!)
            // Both fields are reset together, so pendingScope is never left pointing at a scope
            // without a matching observer.
            pendingLifecycle = null
            pendingScope = null
        }
        // setAutoDismiss(false) keeps the dialog open after the main action. It then closes only
        // when the acknowledgement succeeds in confirmSignAndUpdate, and it stays visible when
        // that call fails.
        val dialog = RFCommonDialog.Builder()
            .setTitle(
                context.getString(
                    MerchantR.string.FoodB_PAD_Pad_Sign_blOR
                )
            )
            .setAutoDismiss(false)
            .setMainAction(
                context.getString(MerchantR.string.FoodB_PAD_Confirm_Signature_rSAv)
            ) {
                confirmSignAndUpdate(scopeContext, it)
            }
            .create()
        // The code selects the body. Code 1 adds a fixed message and a Return button. Code 2 shows
        // the server msg, or a default string when msg is empty, with a confirm button. Code 3
        // replaces the body with a clickable sign prompt and adds Return.
        when (shopDeviceSignedEntity.code) {
            STATUS_CONFIRM -> {
                dialog.updateMessage(
                    context.getString(
                        MerchantR.string.FoodB_PAD_Please_confirm_HIZe
                    )
                )
                dialog.setNegativeAction(
                    context.getString(
                        MerchantR.string.FoodB_PAD_Return_gxgK
                    )
                ) { onConfirmReturn(dialog, it) }
            }
            STATUS_NOTICE -> {
                dialog.updateMessage(
                    if (TextUtils.isEmpty(shopDeviceSignedEntity.msg)) {
                        context.getString(MerchantR.string.FoodB_PAD_This_device_hJoo)
                    } else {
                        shopDeviceSignedEntity.msg
                    }
                )
                dialog.setPositiveAction(
                    context.getString(MerchantR.string.merchant_common_confirm)
                ) { onDismissClicked(dialog, it) }
            }
            3 -> {
                dialog.setCustomView(
                    createSignPromptView(
                        scopeContext,
                        context,
                        shopDeviceSignedEntity,
                        dialog
                    )
                )
                dialog.setNegativeAction(
                    context.getString(MerchantR.string.FoodB_PAD_Return_gxgK)
                ) { onRejectReturn(dialog, it) }
            }
        }
        // Every code uses the same tag, so all variants of the sign dialog share one registration.
        dialog.showIn(scopeContext, DIALOG_TAG)
    }

    private fun handleSignAction(
        shopDeviceSignedEntity: ShopDeviceSignedEntity,
        dialog: RFCommonDialog,
        scopeContext: ScopeContext,
        context: Context,
        view : View
    ) {
        // When url is empty, the link click does nothing. Otherwise the dialog closes, the url
        // opens through the router, and the observer is registered so the dialog comes back on the
        // next resume.
        if (!TextUtils.isEmpty(shopDeviceSignedEntity.url)) {
            dialog.dismiss()
            Router2.build()
                .httpCompat(true)
                .path(shopDeviceSignedEntity.url)
                .open()
            // An existing observer is kept along with the scope, context and entity it captured.
            // Because showDeviceNewSignDialog clears the field first, a fresh observer is usually
            // built here.
            if (pendingLifecycle == null) {
                pendingLifecycle = ScopeLifecycleImpl(scopeContext, context, shopDeviceSignedEntity)
            }
            scopeContext.addObserver(pendingLifecycle!!)
            pendingScope = scopeContext
            MerchantTrackHelper.trackSignLinkClick()
        }
    }

    private fun createSignPromptView(
        scopeContext: ScopeContext,
        context: Context,
        shopDeviceSignedEntity: ShopDeviceSignedEntity,
        dialog: RFCommonDialog
    ): View {
        // The -2 values are WRAP_CONTENT. The bottom margin separates the prompt from the dialog's
        // buttons.
        val textView = RFTextView(context)
        LinearLayout.LayoutParams(-2, -2).apply {
            bottomMargin = ViewUtils.getDimension(context, R.dimen.go_dimen_48).toInt()
            textView.layoutParams = this
        }
        ViewUtils.setTextSize(textView, RFusionR.dimen.f_10)
        val fullText = context.getString(
            MerchantR.string.FoodB_update_Please_confirm_XBcI, context.getString(
                MerchantR.string.merchant_brand_name
            )
        )
        // The click callback passes this dialog and entity to handleSignAction, which ties the
        // link to the dialog it was created in.
        BraceSpanUtil.setTextWithClickableBraces(
            textView,
            fullText,
            R.color.rf_color_icon1_normal,
            { view ->
            handleSignAction(
                shopDeviceSignedEntity,
                dialog,
                scopeContext,
                context,
                view
            )
        })
        val container = android.widget.LinearLayout(context)
        // -1 is MATCH_PARENT, so the container spans the dialog width. The 40 dimension inset is
        // applied on the left and right, and the 0 dimension on the top and bottom.
        val containerParams = FrameLayout.LayoutParams(-1, -2)
        containerParams.setMargins(
            ViewUtils.getDimension(context, R.dimen.go_dimen_40).toInt(),
            ViewUtils.getDimension(
                context,
                R.dimen.go_dimen_0
            ).toInt(),
            ViewUtils.getDimension(context, R.dimen.go_dimen_40).toInt(),
            ViewUtils.getDimension(
                context,
                R.dimen.go_dimen_0
            ).toInt()
        )
        container.layoutParams = containerParams
        container.addView(textView)
        return container
    }

    /**
     * Tracked with STATUS_CONFIRM before the request. The dialog closes only on success, and on
     * failure it stays open so the user can try again.
     */
    private fun confirmSignAndUpdate(scopeContext: ScopeContext,dialog: RFDialog) {
        MerchantTrackHelper.trackSignDialogAction(STATUS_CONFIRM)
        updateDeviceSignedStatus(scopeContext,object : RpcCallback {
            override fun onSuccess() {
                dialog.dismiss()
            }

            override fun onFailure(ex: MRpcException) {
            }
        })
    }

    /**
     * The Return path for code 1: it closes the dialog, leaves the current shop context and tracks
     * STATUS_NOTICE.
     */
    private fun onConfirmReturn(dialog: RFCommonDialog, it: RFDialog) {
        dialog.dismiss()
        navigateAfterSign()
        MerchantTrackHelper.trackSignDialogAction(STATUS_NOTICE)
    }

    /**
     * The Return path for code 3. It behaves the same as onConfirmReturn, including tracking
     * STATUS_NOTICE.
     */
    private fun onRejectReturn(dialog: RFCommonDialog, it: RFDialog) {
        dialog.dismiss()
        navigateAfterSign()
        MerchantTrackHelper.trackSignDialogAction(STATUS_NOTICE)
    }

    /**
     * The confirm path for code 2. It closes the dialog and navigates like the return paths, but
     * records no tracking event.
     */
    private fun onDismissClicked(dialog: RFCommonDialog, it: RFDialog) {
        dialog.dismiss()
        navigateAfterSign()
    }

    /**
     * 确认后返回
     */
    private fun navigateAfterSign() {
        // 判断有没有多个店铺，有 返回选择店铺界面 ，如果没有返回登录
        if (RepoFactory.getRepo(MerchantRepo::class.java).hasMultipleShops()) {
            // With several shops, shop selection opens as a new root and requests fresh data, and
            // the stored shop is cleared after open() is called. With one shop, the user is logged
            // out instead.
            Router2.build().path("/shopSelection")
                .putBoolean("resetRoot", true)
                .putBoolean("needRequest", true)
                .open()
            RepoFactory.getRepo(MerchantRepo::class.java).clearShopStorage()
        } else {
            MerchantLoginService.getInstance().logout()
        }
    }

    private fun updateDeviceSignedStatus(scopeContext : ScopeContext,callback: RpcCallback?) {
        // The loading indicator is hidden on both success and failure before the callback runs, so
        // the callback starts with no indicator showing.
        MerchantLoading.showDefault()
        RepoFactory.getRepo(MerchantRepo::class.java)
            .requestAgreementAck(scopeContext, object : BaseRpcCallback<Any>() {
                override fun onRpcSuccess(any: Any?) {
                    MerchantLoading.hide()
                    callback?.onSuccess()
                }

                override fun onRpcFailure(ex: MRpcException) {
                    // super runs first so the base class handles the failure before the indicator
                    // is hidden and the caller is notified.
                    super.onRpcFailure(ex)
                    MerchantLoading.hide()
                    callback?.onFailure(ex)
                }
            })
    }
}
