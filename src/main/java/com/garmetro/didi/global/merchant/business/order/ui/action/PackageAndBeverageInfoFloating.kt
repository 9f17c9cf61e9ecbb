/*
 * Shows a floating sheet that records how many packages an order has and how its beverages are
 * packed, then submits that with the order's photos. onCreate sets the layout and runs initView,
 * which finds the views, sets both steppers to 0..99 and wires the three status views and the
 * action buttons. If the model already carries package info, bindPackageInfo pre-fills it. Tapping
 * a status view calls selectType, which sets the shared selectedType and shows the second stepper
 * only for individual packaging. The confirm button runs submitOrder, which validates, sends an
 * OrderPackageCount and, on success, drops the order from the cache and the domain before
 * dismissing.
 */
package com.garmetro.didi.global.merchant.business.order.ui.action

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingNavBar
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.didi.rfusion.widget.stepper.RFStepper
import com.didi.rfusion.widget.toast.RFToast
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.cache.OrderCacheManager
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.entity.OrderPackageCount
import com.garmetro.didi.global.merchant.business.order.entity.OrderPackageInfo
import com.garmetro.didi.global.merchant.business.order.model.OrderPhotoInfo
import com.garmetro.didi.global.merchant.business.order.widget.BeverageStatusView
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.BottomActionView
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating
import logging.Logger2

/**
 * The model supplies the order id and image list sent on submit, and an optional packInfo used for
 * pre-filling.
 */
class PackageAndBeverageInfoFloating(val model: OrderPhotoInfo): MerchantFloating() {
    companion object {
        /**
         * These values are compared with packageStatus when pre-filling and are sent back as
         * packageStatus on submit. TYPE_NONE means nothing is chosen, and submitOrder refuses it.
         */
        const val TYPE_NONE = 0
        const val TYPE_NO_BEVERAGE = 1
        const val TYPE_INSIDE_PACKAGE = 2
        const val TYPE_INDIVIDUAL_PACKAGE = 3

        /**
         * Both steppers use these bounds and start at MIN_COUNT, so a fresh sheet fails the first
         * check in submitOrder until the package count is raised.
         */
        const val MIN_COUNT = 0
        const val MAX_COUNT = 99

        const val TAG = "PackageAndBeverageInfoFloating"

        private val L = Logger2.getLogger(TAG)

        /**
         * Each call shows a new instance, so selection state never carries over between launches.
         */
        fun launch(floatingController: FloatingController, entity: OrderPhotoInfo) {
            L.log("launch")
            floatingController.showFloating(PackageAndBeverageInfoFloating(entity))
        }
    }

    lateinit var clIndividualContainer: ConstraintLayout
    lateinit var bsvNoBeverage: BeverageStatusView
    lateinit var bsvInsidePackage: BeverageStatusView
    lateinit var bsvIndividualPackage: BeverageStatusView
    lateinit var rfsPackageStepper: RFStepper
    lateinit var rfsIndividualPackageStepper: RFStepper
    lateinit var bavConfirm: BottomActionView

    /**
     * Only selectType writes this and submitOrder reads it, so the highlighted view and the
     * submitted status stay in step.
     */
    var selectedType = TYPE_NONE

    /**
     * This must run after setContentLayout, because the lateinit views are found here. Calling
     * selectType or bindPackageInfo before this throws UninitializedPropertyAccessException.
     */
    private fun initView() {
        clIndividualContainer = findViewById(R.id.merchant_cl_individual_package_container)
        bsvNoBeverage = findViewById(R.id.merchant_bsv_no_beverage)
        bsvInsidePackage = findViewById(R.id.merchant_bsv_inside_package)
        bsvIndividualPackage = findViewById(R.id.merchant_bsv_individual_package)
        rfsPackageStepper = findViewById(R.id.merchant_rfs_package_stepper)
        rfsIndividualPackageStepper = findViewById(R.id.merchant_rfs_individual_package_stepper)
        bavConfirm = findViewById(R.id.merchant_bav_confirm)

        rfsPackageStepper.apply {
            minValue = MIN_COUNT
            maxValue = MAX_COUNT
            curValue = MIN_COUNT
        }
        rfsIndividualPackageStepper.apply {
            minValue = MIN_COUNT
            maxValue = MAX_COUNT
            curValue = MIN_COUNT
        }

        bsvNoBeverage.apply {
            setStatusContent(getString(R.string.FoodB_v2_KAqD_czvT))
            setStatusImage(R.drawable.merchant_selector_no_beverage_status)
            setOnClickListener {
                selectType(TYPE_NO_BEVERAGE)
            }
        }
        bsvInsidePackage.apply {
            setStatusContent(getString(R.string.FoodB_v2_LUrQ_Sfck))
            setStatusImage(R.drawable.merchant_selector_inside_beverage_status)
            setOnClickListener {
                selectType(TYPE_INSIDE_PACKAGE)
            }
        }
        bsvIndividualPackage.apply {
            setStatusContent(getString(R.string.FoodB_v2_ViMe_ollM))
            setStatusImage(R.drawable.merchant_selector_individual_beverage_status)
            setOnClickListener {
                selectType(TYPE_INDIVIDUAL_PACKAGE)
            }
        }

        // The confirm button only forwards to submitOrder, where all validation happens.
        bavConfirm.createActionButton(1)
            .apply {
                text = getString(R.string.FoodB_window__bzTF)
                setOnClickListener {
                    submitOrder()
                }
            }
        // Extra dismiss button, only added when AppUtils reports a test environment
        if (AppUtils.isTestEnvironment()) {
            bavConfirm.createActionButton(2)
                .apply {
                    text = getString(R.string.FoodB_window__dKHU)
                    setOnClickListener {
                        dismiss()
                        L.log("floating dismiss")
                    }
                }
        }
    }

    /**
     * The package count is copied only when it is positive, so null or 0 leaves the stepper at 0.
     * For example, status 3 with outSidePackageNum 2 selects individual and sets that stepper to
     * 2. Status 3 with outSidePackageNum 0 or null falls back to TYPE_NONE, so the user has to
     * choose again.
     */
    fun bindPackageInfo(packageInfo: OrderPackageInfo) {
        if (packageInfo.packageNum != null && packageInfo.packageNum!! > 0) {
            rfsPackageStepper.curValue = packageInfo.packageNum!!
        }
        val packageStatus = packageInfo.packageStatus
        // && binds tighter than ||, so this reads as status equals 1 or status equals 2. Any other
        // value, or null, reaches TYPE_NONE.
        if (packageStatus != null && packageStatus == TYPE_NO_BEVERAGE ||
            packageStatus != null && packageStatus == TYPE_INSIDE_PACKAGE) {
            selectType(packageInfo.packageStatus!!)
        } else if (packageStatus != null && packageStatus == TYPE_INDIVIDUAL_PACKAGE) {
            if (packageInfo.outSidePackageNum != null && packageInfo.outSidePackageNum!! > 0) {
                selectType(packageInfo.packageStatus!!)
                rfsIndividualPackageStepper.curValue = packageInfo.outSidePackageNum!!
            } else {
                selectType(TYPE_NONE)
            }
        } else {
            selectType(TYPE_NONE)
        }
    }

    /**
     * Any value other than the three known types resets to none. Exactly one status view is
     * highlighted, or none.
     */
    fun selectType(type: Int) {
        when (type) {
            TYPE_NO_BEVERAGE -> {
                bsvNoBeverage.setStatusStyle(true)
                bsvInsidePackage.setStatusStyle(false)
                bsvIndividualPackage.setStatusStyle(false)
                selectedType = TYPE_NO_BEVERAGE

                // Hiding the container does not reset the individual stepper. Its leftover value
                // is ignored because submitOrder sends 0 for other types.
                clIndividualContainer.visibility = View.GONE
            }

            TYPE_INSIDE_PACKAGE -> {
                bsvNoBeverage.setStatusStyle(false)
                bsvInsidePackage.setStatusStyle(true)
                bsvIndividualPackage.setStatusStyle(false)
                selectedType = TYPE_INSIDE_PACKAGE

                clIndividualContainer.visibility = View.GONE
            }

            TYPE_INDIVIDUAL_PACKAGE -> {
                bsvNoBeverage.setStatusStyle(false)
                bsvInsidePackage.setStatusStyle(false)
                bsvIndividualPackage.setStatusStyle(true)
                selectedType = TYPE_INDIVIDUAL_PACKAGE

                // This is the only branch that shows the individual stepper, which is what makes
                // the third check in submitOrder meaningful.
                clIndividualContainer.visibility = View.VISIBLE
            }

            else -> {
                bsvNoBeverage.setStatusStyle(false)
                bsvInsidePackage.setStatusStyle(false)
                bsvIndividualPackage.setStatusStyle(false)
                selectedType = TYPE_NONE

                clIndividualContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Checks run in order: package count, then type, then individual count. The first failure
     * shows its toast and returns without a request. For example, count 2, individual type and
     * individual count 0 shows the third toast.
     */
    fun submitOrder() {
        if (rfsPackageStepper.curValue <= 0) {
            RFToast.showText(getString(R.string.FoodB_v2_Nwue_WNSo))
            return
        }
        if (selectedType == TYPE_NONE) {
            RFToast.showText(getString(R.string.FoodB_v2_abZo_dEar))
            return
        }
        if (selectedType == TYPE_INDIVIDUAL_PACKAGE && rfsIndividualPackageStepper.curValue <= 0) {
            RFToast.showText(getString(R.string.FoodB_v2_IXyD_UAkR))
            return
        }

        val packageCount = OrderPackageCount().apply {
            packageNum = rfsPackageStepper.curValue
            packageStatus = selectedType
            // For any non-individual type this sends 0, even if the hidden stepper still holds an
            // earlier value.
            outSidePackageNum = if (selectedType == TYPE_INDIVIDUAL_PACKAGE) {
                rfsIndividualPackageStepper.curValue
            } else {
                0
            }
        }

        // The loading indicator is hidden in both callbacks, so each request ends with it cleared.
        MerchantLoading.showDefault()
        OrderDomain.submitOrderRating(scopeContext, model.order.orderId, model.imageList, packageCount, object : BaseRpcCallback<NullData>() {
            override fun onRpcSuccess(data: NullData?) {
                L.log("order ${model.order.orderId} submitOrderEvidence success")
                MerchantLoading.hide()
                MerchantTrackHelper.trackPackageInfoSubmitted(model.order.orderId)
                // The cached detail and the domain entry are removed before dismissing, so later
                // reads do not find this order.
                OrderCacheManager.getInstance().deleteOrderDetail(model.order.orderId)
                OrderDomain.removeOrderById(model.order.orderId)
                RFToast.showText(getString(R.string.FoodB_v2_ESHT_HQUs))
                dismiss()
            }

            override fun onRpcFailure(ex: MRpcException) {
                L.log("order ${model.order.orderId} submitOrderEvidence fail, msg = ${ex.message}")
                // This callback does not dismiss, so the sheet keeps its inputs and confirm can be
                // pressed again.
                super.onRpcFailure(ex)
                MerchantLoading.hide()
            }
        })
    }

    /**
     * The close icon dismisses without submitting, so nothing entered is kept.
     */
    override fun setupNavBar(navBar: RFFloatingNavBar?) {
        navBar?.apply {
            setTitle(
                RFFloatingTextAttr.Builder(getString(R.string.FoodB_v2_KhxV_wYNA))
                    .build()
            )
        }
        navBar?.apply {
            setIcon(
                RFFloatingIconAttr.Builder(1)
                    .click {
                        dismiss()
                        L.log("floating dismiss")
                    }
                    .build()
            )
        }
    }

    /**
     * The layout must be set before initView finds its views. Pre-filling runs last, after the
     * steppers have their bounds. With no packInfo the sheet opens with no type and both counts at
     * 0.
     */
    override fun onCreate(view: View) {
        super.onCreate(view)
        setContentLayout(R.layout.merchant_floating_package_and_beverage_status)
        setHeightMode(1)

        initView()
        model.packInfo?.let {
            bindPackageInfo(it)
        }
    }
}
