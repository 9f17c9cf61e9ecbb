/*
 * Draws the picture-manager guidance sheet as a list page. In onCreate it looks up every widget,
 * attaches the button listeners and shows either the pad or the app copy of the tip and action-bar
 * blocks. Once the views are bound, the internal show* methods fill in the content. showTitle and
 * showNotes fill the header and the note list, and showTips loads the tip image into both copies
 * and gives its rules to the base list. showNoticeBar can add a notice and lock the add buttons.
 * Closing goes through onClose, which refreshes the presenter and passes null to the callback
 * given by the page.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.floating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.app.nova.skeleton.image.ImageLoadReporter
import com.didi.app.nova.support.view.recyclerview.adapter.SimpleRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.go_design.widget.noticebar.GONoticeBar
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFGhostButton
import com.didi.rfusion.widget.button.RFMainButton
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.business.operation.entity.PicManageConfigItemEntity
import com.garmetro.didi.global.merchant.business.operation.entity.PicManagerGuidanceTipsEntity
import com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.binder.PicManageConfigItemBinder
import com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.binder.PicManagerGuidanceTipsItemBinder
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import functions.Consumer2
import com.didi.global.merchant.foundation.kotlin.ext.gone
import com.didi.global.merchant.foundation.kotlin.ext.visible

/**
 * business operation
 * com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.floating
 */
class PicManagerGuidanceView(val callback: Consumer2<Any>?) : BaseListPage<PicManagerGuidanceTipsEntity.PicManagerGuidanceTipItem, PicManageGuidancePresenter>() {

    /**
     * bindViews sets every widget field once during onCreate. Because the fields are lateinit,
     * calling any show* method before that throws UninitializedPropertyAccessException.
     */
    private lateinit var clTitleContainer: ConstraintLayout
    private lateinit var ivTitleImage: AppCompatImageView
    private lateinit var rtvTitleMsg: RFTextView
    private lateinit var clNoteContainer: ConstraintLayout
    private lateinit var llNoteLearMore: LinearLayout
    private lateinit var nrvNoteList: NovaRecyclerView
    /**
     * The layout holds both an app and a pad version of the tip block and the action bar. onCreate
     * leaves only one pair visible.
     */
    private lateinit var clTipContainerApp: ConstraintLayout
    private lateinit var ivTipImageApp: AppCompatImageView
    private lateinit var clTipContainerPad: ConstraintLayout
    private lateinit var ivTipImagePad: AppCompatImageView
    private lateinit var clActionBarContainerApp: ConstraintLayout
    private lateinit var rmbAddPicApp: RFMainButton
    private lateinit var rgbCancelApp: RFGhostButton
    private lateinit var clActionBarContainerPad: ConstraintLayout
    private lateinit var rmbAddPicPad: RFMainButton
    private lateinit var rgbCancelPad: RFGhostButton
    private lateinit var goNoticeBar: GONoticeBar

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_layout_pic_manager_guidance, container, false)
    }

    /**
     * Registers the binder for the tip rules that showTips gives to the base list.
     */
    override fun initBinders() {
        registerBinder(PicManagerGuidanceTipsItemBinder())
    }

    override fun onCreate() {
        super.onCreate()
        // bindViews must run before bindClickListeners and the visibility switch below, because
        // both use the lateinit fields.
        bindViews()
        bindClickListeners()

        // 不同端的布局
        ChannelSwitch.selectByAppFlag(null, {
            // PAD
            clTipContainerPad.visible()
            clActionBarContainerPad.visible()
            clTipContainerApp.gone()
            clActionBarContainerApp.gone()
        }, {
            // APP
            clTipContainerPad.gone()
            clActionBarContainerPad.gone()
            clTipContainerApp.visible()
            clActionBarContainerApp.visible()
        })
    }

    private fun bindViews() {
        clTitleContainer = findView(R.id.merchant_cl_pic_manager_guidance_title)
        ivTitleImage = findView(R.id.merchant_custom_pic_manager_guidance_title_img)
        rtvTitleMsg = findView(R.id.merchant_custom_pic_manager_guidance_title_msg)
        clNoteContainer = findView(R.id.merchant_cl_pic_manager_guidance_note)
        llNoteLearMore = findView(R.id.merchant_ll_pic_manager_guidance_note_title)
        nrvNoteList = findView(R.id.merchant_custom_pic_manager_guidance_note_list)
        clTipContainerApp = findView(R.id.merchant_cl_pic_manager_guidance_tip_app)
        ivTipImageApp = findView(R.id.merchant_custom_pic_manager_guidance_tip_img_app)
        clTipContainerPad = findView(R.id.merchant_cl_pic_manager_guidance_tip_pad)
        ivTipImagePad = findView(R.id.merchant_custom_pic_manager_guidance_tip_img_pad)
        clActionBarContainerApp = findView(R.id.merchant_cl_pic_manager_guidance_actionbar_app)
        rmbAddPicApp = findView(R.id.merchant_custom_pic_manager_add_pic_app)
        rgbCancelApp = findView(R.id.merchant_custom_pic_manager_cancel_app)
        clActionBarContainerPad = findView(R.id.merchant_cl_pic_manager_guidance_actionbar_pad)
        rmbAddPicPad = findView(R.id.merchant_custom_pic_manager_add_pic_pad)
        rgbCancelPad = findView(R.id.merchant_custom_pic_manager_cancel_pad)
        goNoticeBar = findView(R.id.merchant_go_notice_bar)
    }

    /**
     * The generic return type lets each call take its widget type from the field it is assigned
     * to, so no casts are written. If the layout holds a different type, the assignment fails with
     * a ClassCastException.
     */
    private fun <V : View> findView(@IdRes resId: Int): V {
        return view.findViewById<V>(resId)
    }

    /**
     * The add-picture buttons go through onClose, so they also fire the callback. The cancel
     * buttons only call presenter.refresh() and never touch the callback.
     */
    private fun bindClickListeners() {
        rmbAddPicApp.setOnClickListener { onClose() }
        rmbAddPicPad.setOnClickListener { onClose() }
        rgbCancelApp.setOnClickListener { presenter.refresh() }
        rgbCancelPad.setOnClickListener { presenter.refresh() }
    }

    override fun getListViewId(): Int {
        return resolveListViewId()
    }

    /**
     * Uses the same pad/app switch as onCreate, so the base list binds to the list view that
     * matches the layout being shown.
     */
    fun resolveListViewId() = ChannelSwitch.selectByAppFlag(null,
        { R.id.merchant_custom_list_view_default_id_pad },
        { R.id.merchant_custom_list_view_default_id_app })

    /**
     * Both paging hooks do nothing. In this class, list data comes only from showTips.
     */
    override fun onRefresh() {
    }

    override fun onLoadMore(lastData: PicManagerGuidanceTipsEntity.PicManagerGuidanceTipItem?) {
    }

    /**
     * Refreshes the presenter first, then notifies the owner with a null argument. An exception
     * thrown by the callback is caught and printed, so it cannot leave the click handler. A null
     * callback skips the notification.
     */
    fun onClose() {
        presenter.refresh()
        try {
            callback?.accept(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null title hides the whole header. Otherwise the image shows only for a non-empty URL, and
     * the text is set in every case, even when it is null or empty.
     */
    internal fun showTitle(title: PicManagerGuidanceTipsEntity.PicManagerGuidanceTitle?) {
        if (title == null) {
            clTitleContainer.gone()
            return
        }
        clTitleContainer.visible()
        val imgUrl = title.imgurl
        if (StringUtils.isEmpty(imgUrl)) {
            ivTitleImage.gone()
        } else {
            ivTitleImage.visible()
            ImageLoadReporter.with(scopeContext)
                .loadUrl(imgUrl)
                .into(ivTitleImage)
        }
        rtvTitleMsg.text = title.text
    }

    /**
     * A null tips object leaves the images and the list as they were. For a non-empty URL the same
     * image is loaded into both the app and pad views, since either copy may be the visible one.
     * The rules are passed to the base list through setAllData.
     */
    internal fun showTips(tips: PicManagerGuidanceTipsEntity.PicManagerGuidanceTips?) {
        if (tips != null) {
            if (StringUtils.isEmpty(tips.imgurl)) {
                ivTipImageApp.gone()
                ivTipImagePad.gone()
            } else {
                ivTipImageApp.visible()
                ivTipImagePad.visible()
                ImageLoadReporter.with(scopeContext)
                    .loadUrl(tips.imgurl)
                    .into(ivTipImageApp)
                ImageLoadReporter.with(scopeContext)
                    .loadUrl(tips.imgurl)
                    .into(ivTipImagePad)
            }
            mListView.setAllData(tips.rules)
        }
    }

    /**
     * Empty notes hide the note block and return early, so no adapter is set. Example: with 2
     * notes and an empty learnMoreUrl, both rows show but the learn-more row is hidden. Each call
     * builds a new layout manager and adapter, replacing any earlier ones.
     */
    internal fun showNotes(picType: Int, notes: List<PicManageConfigItemEntity>, learnMoreUrl: String) {
        if (notes.isEmpty()) {
            clNoteContainer.gone()
            return
        }
        clNoteContainer.visible()
        llNoteLearMore.visibility = if (StringUtils.isEmpty(learnMoreUrl)) View.GONE else View.VISIBLE
        // The listener is attached even when the row is hidden. A tap refreshes the presenter,
        // opens learnMoreUrl through the router and records the tap together with picType.
        llNoteLearMore.setOnClickListener {
            presenter.refresh()
            Router2.getInstance().path(learnMoreUrl).open()
            MerchantTrackHelper.trackStoreImagePopoutLearnMoreSwitch(picType)
        }
        nrvNoteList.layoutManager = NovaLinearLayoutManager(context)
        val adapter = SimpleRecyclerAdapter<PicManageConfigItemEntity, PicManageConfigItemBinder>(PicManageConfigItemBinder())
        adapter.setData(notes)
        nrvNoteList.adapter = adapter
    }

    internal fun showNoticeBar(picType: Int) {
        // Acts only when both conditions hold. Otherwise the notice bar and the buttons keep their
        // current state, so buttons disabled by an earlier call are not re-enabled here.
        if (ShopOperationDomain.isShopInfoEnabled() && picType == 3) {
            goNoticeBar.visibility = View.VISIBLE
            // If context is null, setText receives null.
            goNoticeBar.setText(context?.getString(R.string.FoodB_Brazil_ajzJ_JuVl))
            goNoticeBar.setLeftIcon(com.didi.go_design.R.string.go_icon_tips2_outlined)
            goNoticeBar.setType(1)
            // Both add buttons are disabled here.
            rmbAddPicPad.isEnabled = false
            rmbAddPicApp.isEnabled = false
        }
    }
}
