/*
 * Shows a page that previews two photos in a horizontally scrolling list and can let the user
 * confirm them. launch packs the two URLs and the photo type into the page's arguments, attaches
 * an optional callback and pushes the page for a result. onCreate then reads the arguments into
 * two PreviewCheckImage items, binds them to a PhotoPreviewAdapter and wires the submit button to
 * the callback. The callback must be set before onCreate runs, because it decides whether the tip
 * and the submit button are shown. Tracking calls are made only for TYPE_HEAD.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail.headphoto.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntDef
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBarItem
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFMainButton
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import logging.Logger
import app.preview.PreviewCheckImage
import app.preview2.PhotoPreviewAdapter

class PreviewImagePage : BasePage() {

    companion object {
        const val TAG = "PreviewHeadImagePage"
        /**
         * Argument keys shared by launch, which writes them, and loadArguments, which reads them
         * back.
         */
        private const val EXTRA_IMGURL_FIRST = "extra_preview_head_photo_imgurl_first"
        private const val EXTRA_IMGURL_SECOND = "extra_preview_head_photo_imgurl_second"
        private const val EXTRA_MIME = "extra_preview_head_photo_mime"
        private const val EXTRA_PHOTO_TYPE = "extra_preview_head_photo_Type"
        /**
         * 门店照相片
         */
        const val TYPE_HEAD = 0
        /**
         * 菜单相片
         */
        const val TYPE_MENU = 1

        // 相片类型
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(
            TYPE_HEAD,
            TYPE_MENU
        )
        annotation class PhotoType


        /**
         * Builds the page and its arguments, then sets the callback before pushing, so the flag
         * that initView reads is already set when the page is created.
         */
        fun launch(
            context: ScopeContext,
            firstImgUrl: String?,
            secondImgUrl: String?,
            @PhotoType photoType: Int,
            callback: OnUploadCallback? = null,
        ) {
            val bundle = Bundle().apply {
                putString(EXTRA_IMGURL_FIRST, firstImgUrl)
                putString(EXTRA_IMGURL_SECOND, secondImgUrl)
                putInt(EXTRA_PHOTO_TYPE, photoType)
            }
            val pageInfo = PreviewImagePage()
            pageInfo.args = bundle
            pageInfo.setUploadCallback(callback)
            context.navigator.pushForResult(pageInfo)
        }
    }

    lateinit var rvPreviewPhoto: RecyclerView
    lateinit var rtvTip: RFTextView
    lateinit var rbSubmitCheck: RFMainButton

    private var uploadCallback: OnUploadCallback? = null
    /**
     * Mirrors whether uploadCallback was non-null when it was set; initView uses it to show or
     * hide the tip and the submit button.
     */
    private var hasUploadCallback = false

    private var firstImgUrl: String? = null
    private var secondImgUrl: String? = null
    private var trackPosition = -1
    private lateinit var mime: String
    private var photosType: Int? = null    //0：门店照   1：菜单照
    private var items: MutableList<PreviewCheckImage> = mutableListOf()
    private val logger = Logger.getLogger(TAG)

    /**
     * Stays 0 in this class and is passed as cornerType to every item except the second menu item.
     */
    private var radius: Int = 0

    /**
     * Passed as the cornerType of the second menu item instead of radius.
     */
    private val MENU_SECONDARY_MARGIN_START_INDEX = 1
    private val DEFAULT_MARGIN_LEFT_PANNEL = com.didi.rfusion.R.dimen.rf_dimen_15
    private val DEFAULT_MARGIN_LEFT_STORE =
        com.didi.rfusion.dimension.R.dimen.rf_dimen_18

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(
            R.layout.merchant_page_preview_photo,
            container,
            false
        )
    }


    /**
     * loadArguments has to run before initView, because initView builds the adapter from the items
     * that loadArguments fills.
     */
    override fun onCreate(view: View) {
        super.onCreate(view)
        loadArguments()
        initView()
        photosType?.let { type ->
            when (type) {
                TYPE_HEAD -> {
                    MerchantTrackHelper.trackFrontImageReviewSwitch(trackPosition)
                }
                else -> {}
            }
        }
    }

    override fun initMerchantTitleBar() {
        merchantTitleBar.setTitle(getString(R.string.FoodB_one_Preview_okut))
            .setRightItems(
                MerchantTitleBarItem(true, R.string.FoodB_tools_cDJD_aazD) {
                    // Finishing the page through this right-hand item ends in onDestroy, which
                    // calls the callback's onCancel.
                    scopeContext?.navigator?.finish()
                }
            ).show()
    }

    /**
     * Adds exactly two items, one per URL. A null URL is passed through to PreviewCheckImage as it
     * is.
     */
    private fun loadArguments() {
        firstImgUrl = args.getString(EXTRA_IMGURL_FIRST, null)
        secondImgUrl = args.getString(EXTRA_IMGURL_SECOND, null)
        // Falls back to "image/jpeg" when the key is absent. launch never puts this key, so pages
        // opened through it always get the default.
        mime = args.getString(EXTRA_MIME, "image/jpeg")!!
        // getInt returns 0 for a missing key, and 0 equals TYPE_HEAD, so a page with no type
        // argument takes the head branch.
        photosType = args.getInt(EXTRA_PHOTO_TYPE)
        // 门头照
        if (photosType == TYPE_HEAD) {
            // The layout values are passed as fractions, for example 0.32f and 0.125f here, and
            // the two head items differ only in their ratio label, drawables and these fractions.
            items.add(
                PreviewCheckImage(
                    title = getString(
                        R.string.FoodB_Avatar_aBOp_ajeZ,
                        resources.getString(R.string.merchant_ratio_4_3)
                    ),
                    imgUrl = firstImgUrl,
                    backgroundResId = R.drawable.merchant_bg_preview_head_photo_one,
                    realImageResId = R.drawable.merchant_ic_preview_default_one,
                    topViewPercentHeight = 0.597f,
                    leftViewPercentWidth = 0.069f,
                    percentWidth = 0.32f,
                    percentHeight = 0.125f,
                    radius = DEFAULT_MARGIN_LEFT_PANNEL,
                    cornerType = radius,
                )
            )
            items.add(
                PreviewCheckImage(
                    title = getString(
                        R.string.FoodB_Avatar_aBOp_ajeZ,
                        resources.getString(R.string.merchant_ratio_2_1)
                    ),
                    imgUrl = secondImgUrl,
                    backgroundResId = R.drawable.merchant_bg_preview_head_photo_two,
                    realImageResId = R.drawable.merchant_ic_preview_default_two,
                    topViewPercentHeight = 0.623f,
                    leftViewPercentWidth = 0.07f,
                    percentWidth = 0.865f,
                    percentHeight = 0.225f,
                    radius = DEFAULT_MARGIN_LEFT_PANNEL,
                    cornerType = radius,
                )
            )
        } else {
            // Resolves to false when there is no current shop, which selects the non-grocery
            // backgrounds below.
            val isBusinessTypeThree = RepoFactory.getRepo(MerchantRepo::class.java)
                .getCurrentShop()?.isBusinessTypeThree() ?: false
            items.add(
                PreviewCheckImage(
                    title = getString(R.string.FoodB_tools_yNSc_vVGW),
                    imgUrl = firstImgUrl,
                    backgroundResId = if (isBusinessTypeThree) {
                        R.drawable.merchant_bg_preview_menu_photo_one_grocery
                    } else {
                        R.drawable.merchant_bg_preview_menu_photo_one
                    },
                    realImageResId = R.drawable.merchant_ic_preview_default_one,
                    topViewPercentHeight = 0.165f,
                    leftViewPercentWidth = 0.678f,
                    percentWidth = 0.261f,
                    percentHeight = 0.13f,
                    radius = DEFAULT_MARGIN_LEFT_STORE,
                    cornerType = radius,
                )
            )
            // The second menu item uses a width fraction of 1.0f and a left offset of 0.0f, while
            // the first uses 0.261f and 0.678f.
            items.add(
                PreviewCheckImage(
                    title = getString(R.string.FoodB_tools_YDYU_tHRW),
                    imgUrl = secondImgUrl,
                    backgroundResId = if (isBusinessTypeThree) {
                        R.drawable.merchant_bg_preview_menu_photo_two_grocery
                    } else {
                        R.drawable.merchant_bg_preview_menu_photo_two
                    },
                    realImageResId = R.drawable.merchant_ic_preview_default_two,
                    topViewPercentHeight = 0.07f,
                    leftViewPercentWidth = 0.0f,
                    percentWidth = 1.0f,
                    percentHeight = 0.345f,
                    radius = DEFAULT_MARGIN_LEFT_STORE,
                    cornerType = MENU_SECONDARY_MARGIN_START_INDEX,
                )
            )
        }
    }

    private fun initView() {
        rvPreviewPhoto = findViewById(R.id.merchant_rv_preview_photo)
        rtvTip = findViewById(R.id.merchant_rtv_tip)
        rbSubmitCheck = findViewById(R.id.merchant_rb_submit_check)
        // INVISIBLE rather than GONE keeps the space these views take in the layout when no
        // callback was given.
        rtvTip.visibility = if (hasUploadCallback) View.VISIBLE else View.INVISIBLE
        rbSubmitCheck.visibility =
            if (hasUploadCallback) View.VISIBLE else View.INVISIBLE
        // 横向预览列表
        val adapter = PhotoPreviewAdapter(items)
        // The horizontal LinearLayoutManager makes the two previews scroll side by side.
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        rvPreviewPhoto.layoutManager = linearLayoutManager.apply {
            rvPreviewPhoto.adapter = adapter
        }
        // The click logs the tracking event only for TYPE_HEAD, then hands this page to onConfirm.
        // Any closing of the page is left to the callback.
        rbSubmitCheck.setOnClickListener {
            photosType?.let{ type->
                when(type){
                    TYPE_HEAD->MerchantTrackHelper.trackStoreFrontImageEditStepThree(trackPosition)

                    else->{}
                }
            }
            uploadCallback?.onConfirm(this)
        }
    }

    /**
     * Calling this after onCreate updates the callback but not the visibility that initView has
     * already applied.
     */
    fun setUploadCallback(callback: OnUploadCallback?) {
        uploadCallback = callback
        hasUploadCallback = callback != null
    }

    /**
     * onCancel fires on every destruction of the page, whether it closes through the title bar
     * item or after onConfirm has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        uploadCallback?.onCancel(this)
    }

    /**
     * Both methods receive the page itself, so the caller can close it or read from it.
     */
    interface OnUploadCallback {
        fun onConfirm(page: Page)
        fun onCancel(page: Page)
    }
}
