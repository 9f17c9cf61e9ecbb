/*
 * Renders the detail page of a merchant promotion activity and passes the merchant's actions on to
 * the presenter. onCreate binds every child view once, and showData later fills the header, the
 * three info panels and the action buttons from a single MerchantPlanStatus. One onClick handler
 * serves every button: preview and sign-up go straight to the presenter, while reject first opens
 * a confirmation dialog. Retrying a failed page asks the presenter to load the data again.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.marketing.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.didi.app.nova.skeleton.dialog.Dialog
import com.didi.app.nova.skeleton.image.ImageLoadReporter
import com.didi.app.nova.support.util.ViewUtils
import com.didi.nova.assembly.ui.flowlayout.NovaFlowLayout
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.ActionButton
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.promotion.widget.ActivityInfoView
import com.garmetro.didi.global.merchant.business.promotion.widget.PromotionActivityLabelView
import app.dialog2.ActivityInfoItemModel
import app.dialog2.ActivityInfoModel
import app.promotion.model.MerchantPlanStatus

/**
 * The class is its own click listener, so every button shares the one onClick and is told apart by
 * view id.
 */
class ActivityDetailView : ActivityDetailContract.View(), View.OnClickListener {
    override fun onCreate() {
        super.onCreate()
        // initView has to run here, before any showData call, because the lateinit fields below
        // throw UninitializedPropertyAccessException if they are read before they are assigned.
        initView()
    }

    /**
     * All of these fields are assigned only in initView, from ids in the inflated layout.
     */
    lateinit var ivHead: ImageView
    lateinit var tvTypeName: RFTextView
    lateinit var tvStatus: RFTextView
    lateinit var tvActName: RFTextView
    lateinit var tvActDesc: RFTextView
    lateinit var flowLayout: NovaFlowLayout
    lateinit var btnPreview: ActionButton
    lateinit var infoTime: ActivityInfoView
    lateinit var infoRule: ActivityInfoView
    lateinit var infoRequirement: ActivityInfoView
    lateinit var btnSignup: ActionButton
    lateinit var btnReject: ActionButton

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        // attachToRoot is false, so the inflated layout itself is returned and the container only
        // supplies its layout parameters.
        return inflater.inflate(
                R.layout.merchant_layout_promotion_marketing_activity_detail,
                container,
                false
        )
    }

    override fun initView() {
        ivHead = view.findViewById(R.id.merchant_iv_head)
        tvTypeName = view.findViewById(R.id.merchant_rtv_type_name)
        tvStatus = view.findViewById(R.id.merchant_rtv_status)
        tvActName = view.findViewById(R.id.merchant_rtv_act_name)
        tvActDesc = view.findViewById(R.id.merchant_rtv_act_desc)
        flowLayout = view.findViewById(R.id.merchant_custom_act_label)
        btnPreview = view.findViewById(R.id.merchant_btn_preview)
        infoTime = view.findViewById(R.id.merchant_custom_info_time)
        infoRule = view.findViewById(R.id.merchant_custom_info_rule)
        infoRequirement = view.findViewById(R.id.merchant_custom_info_required)
        btnSignup = view.findViewById(R.id.merchant_btn_signup)
        btnReject = view.findViewById(R.id.merchant_btn_reject)
    }

    override fun onPageRetry() {
        presenter.loadData()
    }

    override fun showData(data: MerchantPlanStatus) {
        // The three binders do not depend on each other, and each one reads only its own fields of
        // data.
        bindHeader(data)
        bindInfo(data)
        bindButtons(data)
    }

    fun bindHeader(data: MerchantPlanStatus) {
        // A null or empty banner hides the image entirely. Otherwise the image is made visible and
        // loaded through the image loader bound to scopeContext.
        data.bannerImg.let {
            if (it.isNullOrEmpty()) ivHead.visibility = View.GONE
            else {
                ivHead.visibility = View.VISIBLE
                ImageLoadReporter.with(scopeContext)
                        .load(it)
                        .into(ivHead)
            }
        }
        tvTypeName.text = data.actTypeDisplay
        // Only two register states show a status label: 2 gets the registration text and signed
        // background, and 3 gets the refused text and rejected background. Any other value hides
        // the label.
        when (data.registerState) {
            2 -> {
                tvStatus.visibility = View.VISIBLE
                tvStatus.text = getString(R.string.FoodB_b_Registration_UYkx)
                tvStatus.setBackgroundResource(R.drawable.merchant_shape_activity_label_signed)
                ViewUtils.setTextColor(tvStatus, com.didi.rfusion.R.color.rf_color_jianbian_4_31B77E)
            }
            3 -> {
                tvStatus.visibility = View.VISIBLE
                tvStatus.text = getString(R.string.FoodB_b_Refused_GDhD)
                tvStatus.setBackgroundResource(R.drawable.merchant_shape_activity_label_rejected)
                ViewUtils.setTextColor(tvStatus, 2131101795)
            }
            else -> tvStatus.visibility = View.GONE
        }
        tvActName.text = data.actName
        // The description view is shown only when pushText has content, so an empty string hides
        // it just as null does.
        data.pushText.let {
            if (it.isNullOrEmpty()) tvActDesc.visibility = View.GONE
            else {
                tvActDesc.visibility = View.VISIBLE
                tvActDesc.text = it
            }
        }
        // tags is read without a null check. An empty list hides the flow layout. Otherwise each
        // tag gets its own PromotionActivityLabelView, so three tags add three child views.
        data.tags.let {
            if (it.isEmpty()) flowLayout.visibility = View.GONE
            else {
                flowLayout.visibility = View.VISIBLE
                it.forEach { l ->
                    val labelView = PromotionActivityLabelView(context)
                    labelView.setData(l)
                    flowLayout.addView(labelView)
                }
            }
        }
        // The preview listener is attached only here, so the preview button does nothing until a
        // header has been bound.
        btnPreview.setOnClickListener(this)
    }

    /**
     * Each panel receives an ActivityInfoModel made of an icon string, a title and an ordered list
     * of label/value rows.
     */
    fun bindInfo(data: MerchantPlanStatus) {
        // The time panel always has four rows in a fixed order: registration time, activity time,
        // effective info and cycle. Its title reuses the label of the second row.
        infoTime.setData(ActivityInfoModel(
                getString(com.didi.rfusion.R.string.rf_icon_outlined_history),
                getString(R.string.FoodB_b_During_the_rWpQ),
                arrayListOf(
                        ActivityInfoItemModel(
                                getString(R.string.FoodB_b_Registration_time_RGXX),
                                data.planPeriodText
                        ),
                        ActivityInfoItemModel(
                                getString(R.string.FoodB_b_During_the_rWpQ),
                                data.actTimeDisplay
                        ),
                        ActivityInfoItemModel(
                                getString(R.string.FoodB_b_Event_Effective_zUcG),
                                data.soldInfo
                        ),
                        ActivityInfoItemModel(
                                getString(R.string.FoodB_2_Cyclic_cycle_BcKj),
                                data.actPeriodDisplay
                        )
                )
        ))

        // The rule panel always has exactly two rows, discount and platform subsidy.
        infoRule.setData(ActivityInfoModel(
                getString(com.didi.rfusion.R.string.rf_icon_outlined_rule),
                getString(R.string.FoodB_b_Rules_of_BZlg),
                arrayListOf(
                        ActivityInfoItemModel(
                                getString(R.string.FoodB_b_Discount_dkBb),
                                data.discountsRule
                        ),
                        ActivityInfoItemModel(
                                getString(R.string.FoodB_b_Platform_subsidies_Elpm),
                                data.subsidyDisplay
                        )
                )
        ))

        // The requirement panel always starts with the item-count row and ends with the
        // registration-requirement row. The price and picture rows between them are optional, so
        // the list holds 2 to 4 rows. For example, a price rule of "null" with a real image rule
        // gives 3 rows.
        infoRequirement.setData(ActivityInfoModel(
                getString(com.didi.rfusion.R.string.rf_icon_outlined_activity_list),
                getString(R.string.FoodB_b_Event_Requirements_PPht),
                arrayListOf<ActivityInfoItemModel>().apply {
                    add(ActivityInfoItemModel(
                            getString(R.string.FoodB_b_Number_of_Kdxb),
                            data.itemNumRule
                    ))
                    // the backend may send the literal text "null" for a missing rule
                    if (!data.itemPriceRule.isNullOrEmpty() && data.itemPriceRule != "null") add(ActivityInfoItemModel(
                            getString(R.string.FoodB_b_Item_price_BTsc),
                            data.itemPriceRule!!
                    ))
                    // This follows the same filter as the price row. The !! is reached only after
                    // the null check has passed.
                    if (!data.itemImageRule.isNullOrEmpty() && data.itemImageRule != "null") add(ActivityInfoItemModel(
                            getString(R.string.FoodB_b_Item_Picture_XnNf),
                            data.itemImageRule!!
                    ))
                    add(ActivityInfoItemModel(
                            getString(R.string.FoodB_b_Registration_Requirements_UCNZ),
                            data.afterRegistrationButtonText
                    ))
                }
        ))
    }

    /**
     * The sign-up and reject buttons are shown and wired only while the plan is running. Otherwise
     * both are hidden, so neither can be tapped.
     */
    fun bindButtons(data: MerchantPlanStatus) {
        if (data.isPlanRunning) {
            btnSignup.visibility = View.VISIBLE
            btnReject.visibility = View.VISIBLE
            btnSignup.setOnClickListener(this)
            btnReject.setOnClickListener(this)
        } else {
            btnSignup.visibility = View.GONE
            btnReject.visibility = View.GONE
        }
    }

    /**
     * Confirming dismisses the dialog first and then calls presenter.reject. Cancel only dismisses
     * it. The dialog is shown in scopeContext under TAG.
     */
    override fun showRejectConfirmDialog() {
        RFCommonDialog.Builder()
                .setTitle(getString(R.string.FoodB_b_Are_you_SLNP))
                .setMessage(getString(R.string.FoodB_b_If_you_dktT))
                .setMainAction(getString(R.string.merchant_common_confirm)) { dialog ->
                    run {
                        dialog.dismiss()
                        presenter.reject()
                    }
                }
                .setSubAction1(getString(R.string.merchant_common_cancel), Dialog::dismiss)
                .create()
                .showIn(scopeContext, TAG)
    }

    // //////////////////////////////////////////////////////////////////////////
    // Common Method
    // //////////////////////////////////////////////////////////////////////////
    override fun onClick(v: View?) {
        // A null view, or an id that is not listed here, matches no branch, so the click is
        // ignored.
        when (v?.id) {
            R.id.merchant_btn_preview -> presenter.preview()
            R.id.merchant_btn_signup -> presenter.signUp()
            // Reject does not call the presenter directly. The presenter call happens only after
            // the merchant confirms in the dialog.
            R.id.merchant_btn_reject -> showRejectConfirmDialog()
        }
    }

    // //////////////////////////////////////////////////////////////////////////
    // Static
    // //////////////////////////////////////////////////////////////////////////
    companion object {
        /**
         * Used as the tag when the reject dialog is shown.
         */
        const val TAG = "ActivityDetailView"
    }
}
