/*
 * Shows the outcome of a store head photo review and lets the merchant reupload the photo, open a
 * course link or preview the image. launch puts a StoreHeadEntity and a reupload flag into the
 * page's argument Bundle and pushes the page for a result. onCreate binds the views, reads the
 * entity back under the same key, and refreshResultView picks a view setup from reviewType and
 * loads the image. Taps go through onClick, and picker results that arrive in onActivityResult are
 * passed on to ImagePickerHelper.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail.headphoto

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBarItem
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFMainButton
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.common.model.StoreHeadEntity
import com.garmetro.didi.global.merchant.business.operation.ui.info.detail.headphoto.preview.PreviewImagePage
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerHelper
import com.garmetro.didi.global.merchant.common.gallery.picker.MerchantPicker
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

class CheckHeadImagePage :
    BasePage() {

    companion object {
        /**
         * Bundle key that carries the StoreHeadEntity from getCheckHeadPhotoPage to
         * readStoreHeadArgs, so both sides must use this constant.
         */
        const val resultModelKey = "extra_check_head_photo_result_model"
        /**
         * Bundle key for the reupload flag, which onClick reads on every press of the reupload
         * button; Bundle.getBoolean returns false when the key is absent.
         */
        const val ableUpdateHeadImageKey = "extra_able_update_head_image"
        /**
         * Declared as an extension in the companion so the title bar lambda can call it on the
         * page. It finishes through the page's navigator and does nothing when getScopeContext
         * returns null.
         */
        private fun CheckHeadImagePage.finishPage(v: View) {
            getScopeContext()?.getNavigator()?.finish()
        }

        private fun getCheckHeadPhotoPage(
            value: StoreHeadEntity,
            isAbleUpdateHeadImg: Boolean
        ) = CheckHeadImagePage().also { checkPage ->
            checkPage.setArgs(Bundle().also { args ->
                args.putParcelable(resultModelKey, value)
                args.putBoolean(ableUpdateHeadImageKey, isAbleUpdateHeadImg)
            })
        }

        /**
         * Builds the page with its arguments and pushes it on the caller's navigator with
         * pushForResult.
         */
        fun launch(context: ScopeContext, value: StoreHeadEntity, isAbleUpdateHeadImg: Boolean) {
            val headPage = getCheckHeadPhotoPage(value, isAbleUpdateHeadImg)
            context.getNavigator().pushForResult(headPage)
        }
    }

    lateinit var ivCheckHead: ImageView
    lateinit var clResultContainer: ConstraintLayout
    lateinit var rfvError: RFIconView
    lateinit var rtvCheckResult: RFTextView
    lateinit var openPreviewText: RFTextView
    lateinit var llResultContainer: LinearLayout
    lateinit var rfvResult: RFIconView
    lateinit var rtvCheckResultText: RFTextView
    lateinit var clCourseContainer: ConstraintLayout
    lateinit var rbHeadReupload: RFMainButton
    lateinit var rtvDescThree: RFTextView
    /**
     * Set only by readStoreHeadArgs, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var storeHeadInfo: StoreHeadEntity

    /**
     * The order matters: refreshResultView reads both the lateinit views set by initView and
     * storeHeadInfo set by readStoreHeadArgs.
     */
    override fun onCreate(view: View) {
        super.onCreate(view)
        initView()
        readStoreHeadArgs()
        refreshResultView()
        // Tracking is sent only for a non-null reviewType. A null type also matches no branch in
        // refreshResultView.
        storeHeadInfo.reviewType?.let {
            MerchantTrackHelper.trackCheckResult(it)
        }
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_check_head_photo, container, false)
    }

    override fun initMerchantTitleBar() {
        getMerchantTitleBar().setTitle(getString(R.string.FoodB_optimization_Store_Head_acPT)).setLeftItem(
            MerchantTitleBarItem(
                true,
                2131889466,
                { v -> finishPage(v) }
            )
        ).show()
    }

    /**
     * The !! throws NullPointerException when nothing is stored under resultModelKey, for example
     * when the page was not built by launch. The cast throws ClassCastException for any other
     * Parcelable type.
     */
    fun readStoreHeadArgs() {
        (getArgs().getParcelable<Parcelable>(resultModelKey)!! as StoreHeadEntity).also {
            storeHeadInfo = it
        }
    }

    /**
     * Each branch sets visibility on a fixed set of views, and the else branch leaves them as
     * inflated. For example, reviewType 2 shows rfvError and the course container, while
     * reviewType 0 hides rfvResult and disables reupload.
     */
    fun refreshResultView() {
        // Formats the description with the literal "1". This runs before the branch, so it applies
        // to every review type.
        rtvDescThree.text = getBaseContext().getString(R.string.FoodB_Avatar_pCNo_BPVm, "1")
        when (storeHeadInfo.reviewType) {
            0 -> setImageMode()
            // Brand background with the filled success icon in rfvResult. The course container is
            // hidden and reupload stays enabled.
            1 -> {
                with(clResultContainer) {
                    setBackgroundResource(R.drawable.merchant_bg_brand_a_10_r16)
                }

                with(rtvCheckResult) {
                    visibility = View.VISIBLE
                    setTextColor(this@CheckHeadImagePage.getResources().getColor(2131101842))
                }

                rfvError.visibility = View.GONE
                llResultContainer.visibility = View.VISIBLE
                ivCheckHead.visibility = View.VISIBLE
                with(rfvResult) {
                    visibility = View.VISIBLE
                    setTextColor(this@CheckHeadImagePage.getResources().getColor(com.didi.rfusion.R.color.rf_color_brands_2_72_31B77E))
                    text = this@CheckHeadImagePage.getString(com.didi.rfusion.R.string.rf_icon_v3_filled_success)
                }
                with(rtvCheckResultText) {
                    visibility = View.VISIBLE
                    text = this@CheckHeadImagePage.getString(R.string.FoodB_Avatar_LgXh_PZOt)
                }
                clCourseContainer.visibility = View.GONE
                rbHeadReupload.isEnabled = true
            }
            // Red background with the error icon shown, the filled close icon in rfvResult, the
            // course container visible and reupload enabled.
            2 -> {
                with(clResultContainer){
                    setBackgroundResource(R.drawable.merchant_bg_red_a_10_r16)
                }
                with(rtvCheckResult) {
                    visibility = View.VISIBLE
                    setTextColor(this@CheckHeadImagePage.getResources().getColor(2131101913))
                }
                rfvError.visibility = View.VISIBLE

                llResultContainer.visibility = View.VISIBLE
                ivCheckHead.visibility = View.VISIBLE
                with(rfvResult) {
                    visibility = View.VISIBLE
                    text =
                        this@CheckHeadImagePage.getString(com.didi.rfusion.R.string.rf_icon_filld_close)
                    setTextColor(this@CheckHeadImagePage.getResources().getColor(2131101913))
                }

                with(rtvCheckResultText) {
                    visibility = View.VISIBLE
                    text = this@CheckHeadImagePage.getString(R.string.FoodB_Avatar_oKEo_ZYHQ)
                }

                clCourseContainer.visibility = View.VISIBLE
                rbHeadReupload.isEnabled = true
            }
            -1 -> {
                with(clResultContainer) {
                    setBackgroundResource(R.drawable.merchant_bg_white_a_10_r16)
                }
                rtvCheckResult.visibility = View.GONE
                rfvError.visibility = View.GONE
                llResultContainer.visibility = View.GONE
                ivCheckHead.visibility = View.GONE
                clCourseContainer.visibility = View.VISIBLE
                rbHeadReupload.isEnabled = true
            }
            else -> {}
        }

        // The image loads for any reviewType, including -1 where ivCheckHead is GONE. A null URL
        // skips the load, so the view keeps its current content.
        storeHeadInfo.imgUrl?.let {
            Glide.with(this).asBitmap().load(it).into(ivCheckHead)
        }
        // Set after the branch so every case gets the tip, even when rtvCheckResult is hidden. A
        // null tip becomes empty text.
        rtvCheckResult.text = storeHeadInfo.reviewTip ?: ""
    }

    /**
     * Used for reviewType 0. It uses a neutral background, shows the image without a result icon
     * and disables the reupload button.
     */
    private fun CheckHeadImagePage.setImageMode() {
        with(clResultContainer) {
            setBackgroundResource(R.drawable.merchant_bg_white_a_10_r16)
        }
        rtvCheckResult.visibility = View.GONE
        rfvError.visibility = View.GONE
        llResultContainer.visibility = View.VISIBLE
        ivCheckHead.visibility = View.VISIBLE
        rfvResult.visibility = View.GONE
        with(rtvCheckResultText) {
            visibility = View.VISIBLE
            text = getString(R.string.FoodB_Avatar_oCSn_sGFG)
        }
        clCourseContainer.visibility = View.VISIBLE
        rbHeadReupload.isEnabled = false
    }


    /**
     * Binds all eleven lateinit views and must run before refreshResultView. Each id is expected
     * in merchant_page_check_head_photo.
     */
    fun initView() {
        clResultContainer = findViewById(R.id.merchant_cl_result_container)
        rfvError = findViewById(R.id.merchant_rfv_error)
        rtvCheckResult = findViewById(R.id.merchant_rtv_check_result)
        openPreviewText = findViewById(R.id.merchant_rtv_open_preview_page)
        ivCheckHead = findViewById(R.id.merchant_iv_check_head)
        llResultContainer = findViewById(R.id.merchant_ll_result_container)
        rfvResult = findViewById(R.id.merchant_rfv_result)
        rtvCheckResultText = findViewById(R.id.merchant_rtv_check_result_text)
        clCourseContainer = findViewById(R.id.merchant_cl_course_container)
        rbHeadReupload = findViewById(R.id.merchant_rb_head_reupload)
        rtvDescThree = findViewById(R.id.merchant_rtv_check_head_desc_three)
    }

    /**
     * Passing the result on lets ImagePickerHelper handle the outcome of the picker that onClick
     * starts.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ImagePickerHelper.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * ButterKnife routes taps on these three ids into this single handler, which branches on the
     * view id.
     */
    @OnClick(R.id.merchant_rb_head_reupload, R.id.merchant_cl_course_container, R.id.merchant_rtv_open_preview_page)
    fun onClick(v: View) {
        when (v.id) {
            R.id.merchant_rb_head_reupload -> {
                // The flag is read from the args on each tap. When it is false only a toast
                // appears, and the click is tracked in both cases.
                if (getArgs().getBoolean(ableUpdateHeadImageKey)) {
                    MerchantPicker.startPicker(
                        this,
                        2,
                        "/storeManageStoreInfo"
                    )
                } else {
                    ToastHelper.show(getString(R.string.FoodB_Avatar_fNbf_RSuC))
                }
                MerchantTrackHelper.trackReuploadClick()
            }
            R.id.merchant_cl_course_container -> {
                // A null courseUrl makes the tap do nothing.
                storeHeadInfo.courseUrl?.let {
                    Router2.getInstance().path(it).open()
                }
            }
            R.id.merchant_rtv_open_preview_page -> {
                // The same imgUrl is passed for both URL arguments with index 0. Nothing opens
                // when the scope context is null.
                getScopeContext()?.let {
                    PreviewImagePage.launch(it, storeHeadInfo.imgUrl, storeHeadInfo.imgUrl, 0)
                }
            }

            else -> {}
        }
    }

}
