/*
 * Renders a store's profile screen (logo, head image, three store photos, address and its
 * description, dish category, shop id, contacts and tax details) and sends taps on those rows to
 * editing or viewing pages. inflateLayout binds every view reference and registers this class as
 * click listener. onCreate then styles the title and tax row for the app channel and builds the
 * contact block, so both must run before the presenter calls the show methods. showData keeps the
 * entity that head-image taps read later, and showTaxInfo stores the tax picture URL that the tax
 * row tap opens. Subclasses supply navigation through the abstract open methods.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.kt

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.app.nova.skeleton.image.CircleCropTransformation
import com.didi.app.nova.skeleton.image.FitType
import com.didi.app.nova.skeleton.image.ImageLoadReporter
import com.didi.app.nova.skeleton.image.RoundedCornersTransformation
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity
import com.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity
import com.garmetro.didi.global.merchant.business.operation.ui.info.detail.headphoto.CheckHeadImagePage
import com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail.KStoreChooseImagePage
import com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail.ContactListView
import com.garmetro.didi.global.merchant.common.floating.CommonInputFloating
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

import util.CollectionUtils

@SuppressLint("MethodLength", "ParameterName")
abstract class KStoreInfoView : KStoreInfoContract.View(), View.OnClickListener {

    /**
     * View references stay null until inflateLayout assigns them, which is why most uses go
     * through safe calls.
     */
    var mIvLogo: ImageView? = null
    var mViewTitle: View? = null
    var mTvTitle: TextView? = null
    var mIvHead: ImageView? = null
    var mTvHead: RFTextView? = null
    var tvHeadReviewTag: TextView? = null
    var mIvStoreFace: ImageView? = null
    var mTvStoreFace: TextView? = null
    var mIvSurroundings: ImageView? = null
    var mTvSurroundings: TextView? = null
    var mIvBuildingEntrance: ImageView? = null
    var mTvBuildingEntrance: TextView? = null
    var mTvName: TextView? = null
    var mTvId: TextView? = null
    /**
     * Being lateinit, reading this before inflateLayout throws, and onCreate reads it, so
     * inflation must come first.
     */
    private lateinit var mTaxSubTitle: TextView
    var mViewAddress: View? = null
    var mTvAddress: TextView? = null
    var mViewAddressArrow: View? = null
    var mTvAddressDesc: TextView? = null
    var mViewAddressDescDelete: View? = null
    var mTvDishCategory: TextView? = null
    var mFlContactContainer: FrameLayout? = null
    var mClNewTax: ConstraintLayout? = null
    var mRtvTip: RFTextView? = null
    var mRtvRFC: RFTextView? = null
    var mRtvIDCIF: RFTextView? = null
    /**
     * The same lateinit rule holds for these tax-row views: showTaxInfo and onCreate use them
     * without null checks.
     */
    private lateinit var mClTax: ConstraintLayout
    private lateinit var mTaxId: TextView
    private lateinit var mTaxPic: ImageView
    private lateinit var mRivRfcArrow: RFIconView
    /**
     * Created once in initStoreContact. While it is null, showContactInfo silently drops the
     * contacts it receives.
     */
    private var mStoreContactItem: ContactListView? = null
    /**
     * Last entity passed to showData, read by onHeadClick. Before the first showData, head taps on
     * the second onHeadClick branch do nothing.
     */
    private var shopDetailEntity: ShopDetailEntity? = null
    /**
     * Written only by the taxStatus 2 branch of showTaxInfo, which first resets it to null. Other
     * statuses leave any earlier value in place.
     */
    private var taxUrl: String? = null

    /**
     * The layout is inflated without attaching to the container, so the caller attaches it. The
     * address row is not registered here; showData adds or removes its listener depending on the
     * update link.
     */
    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View? {
        val view = inflater.inflate(R.layout.merchant_layout_operation_store_info, container,
                false)
        mViewTitle = view.findViewById(R.id.merchant_include_title)
        mTvTitle = view.findViewById(R.id.merchant_tv_page_title)
        mIvLogo = view.findViewById(R.id.merchant_custom_logo)

        mIvHead = view.findViewById(R.id.merchant_custom_head)
        mTvHead = view.findViewById(R.id.merchant_tv_store_head_info)
        mTvName = view.findViewById(R.id.merchant_tv_name_info)
        tvHeadReviewTag = view.findViewById(R.id.merchant_tv_tag)
        mTvId = view.findViewById(R.id.merchant_tv_id_info)

        mIvStoreFace = view.findViewById(R.id.merchant_custom_store_face)
        mTvStoreFace = view.findViewById(R.id.merchant_tv_store_face_info)
        mIvSurroundings = view.findViewById(R.id.merchant_custom_surroundings)
        mTvSurroundings = view.findViewById(R.id.merchant_tv_surroundings_info)
        mIvBuildingEntrance = view.findViewById(R.id.merchant_custom_building_entrance)
        mTvBuildingEntrance = view.findViewById(R.id.merchant_tv_building_entrance_info)

        mViewAddress = view.findViewById(R.id.merchant_cl_address)
        mTvAddress = view.findViewById(R.id.merchant_tv_name_address)
        mViewAddressArrow = view.findViewById(R.id.merchant_custom_rfiv_arrow_address)
        mTvAddressDesc = view.findViewById(R.id.merchant_tv_address_desc_info)
        mViewAddressDescDelete = view.findViewById(R.id.merchant_custom_address_desc_delete)

        mTvDishCategory = view.findViewById(R.id.merchant_tv_category_content)
        mFlContactContainer = view.findViewById(R.id.merchant_fl_contact_container)
        mClNewTax = view.findViewById(R.id.merchant_cl_tax)
        mRtvTip = view.findViewById(R.id.merchant_custom_rftv_tax_tip)
        mRtvRFC = view.findViewById(R.id.merchant_custom_rftv_tax_rfc)
        mRtvIDCIF = view.findViewById(R.id.merchant_custom_rftv_tax_idcif)

        mClTax = view.findViewById(R.id.merchant_cl_rfc)
        mTaxId = view.findViewById(R.id.merchant_tv_rfc_id)
        mTaxPic = view.findViewById(R.id.merchant_custom_img_rfc)
        mTaxSubTitle = view.findViewById(R.id.merchant_tv_rfc_sub_title)
        mRivRfcArrow = view.findViewById(R.id.merchant_custom_rfiv_arrow_rfc)

        // Two tax rows share onClick: mClTax has id merchant_cl_rfc and mClNewTax has id
        // merchant_cl_tax, and showTaxInfo shows at most one of them.
        mClTax.setOnClickListener(this)
        mClNewTax?.setOnClickListener(this)
        // These lookups call setOnClickListener directly on the result, so each id must exist in
        // the inflated layout, otherwise inflation fails with a null dereference.
        view.findViewById<View>(R.id.merchant_cl_logo).setOnClickListener(this)
        view.findViewById<View>(R.id.merchant_cl_head).setOnClickListener(this)
        view.findViewById<View>(R.id.merchant_cl_category_dish).setOnClickListener(this)
        view.findViewById<View>(R.id.merchant_cl_store_face).setOnClickListener(this)
        view.findViewById<View>(R.id.merchant_cl_surroundings).setOnClickListener(this)
        view.findViewById<View>(R.id.merchant_cl_building_entrance).setOnClickListener(this)

        // Delete and edit icons of the address description, handled in onClick by clearing the
        // text or opening the input dialog.
        view.findViewById<View>(R.id.merchant_custom_address_desc_delete).setOnClickListener(this)
        view.findViewById<View>(R.id.merchant_custom_address_desc_edit).setOnClickListener(this)

        return view
    }

    override fun onCreate() {
        super.onCreate()
        // The first block hides the page title, shows the tax subtitle and uses one tax-id color.
        // The second shows the title with the store-manage text, hides the subtitle and uses
        // another color. mViewTitle!! throws if the title include is absent.
        ChannelSwitch.selectByAppFlag(null, {
            ViewUtils.hide(mViewTitle!!)
            ViewUtils.show(mTaxSubTitle)
            ViewUtils.setTextColor(mTaxId, com.didi.global.merchant.R.color.merchant_color_65A_000000)
        }) {
            ViewUtils.show(mViewTitle!!)
            mTvTitle?.setText(R.string.merchant_store_manage_info)
            ViewUtils.hide(mTaxSubTitle)
            ViewUtils.setTextColor(mTaxId, com.didi.global.merchant.R.color.merchant_color_CCCCCC)
        }

        // Runs after the channel styling and relies on the view already being inflated, because it
        // looks up ids in it.
        initStoreContact()
    }

    /**
     * 初始化门店联系人信息
     */
    private fun initStoreContact() {
        // Passing mFlContactContainer as the parent attaches the contact layout to it, which the
        // following lookups of its inner ids depend on.
        LayoutInflater.from(context)
                .inflate(R.layout.merchant_layout_store_info_contact, mFlContactContainer)
        // The contact divider is visible only in the test environment and gone otherwise.
        view.findViewById<View>(R.id.merchant_view_divider).setVisibility(if (AppUtils.isTestEnvironment()) View.VISIBLE else View.GONE)
        val contactItemLayout =
                view.findViewById<FrameLayout>(R.id.merchant_fl_contact_info_container)
        // The guard keeps a single ContactListView. contactItemLayout!! throws if the inflated
        // contact layout lacks the container id.
        if (mStoreContactItem == null) {
            mStoreContactItem = ContactListView(
                    contactItemLayout!!)
        }
    }

    override fun showData(data: ShopDetailEntity) {
        shopDetailEntity = data
        mTvName?.setText(data.name)

        // The logo is circle-cropped and requested at 200 by 200, with the brand drawable as
        // placeholder.
        ImageLoadReporter.with(scopeContext)
                .load(data.logo)
                .transform(CircleCropTransformation(context))
                .override(200, 200)
                .placeholderResId(R.drawable.merchant_ic_brand)
                .into(mIvLogo)

        showHeadImage(data)

        // The same pattern repeats for front photo, surroundings and entrance. An empty URL shows
        // the hint text and skips loading; a non-empty URL hides the hint and loads with no fit.
        // For example, frontPhoto "" shows mTvStoreFace and leaves mIvStoreFace untouched.
        if (StringUtils.isEmpty(data.frontPhoto)) {
            mTvStoreFace?.setVisibility(View.VISIBLE)
        } else {
            mTvStoreFace?.setVisibility(View.GONE)
            ImageLoadReporter.with(scopeContext)
                    .loadFitUrl(FitType.FIT_None, data.frontPhoto)
                    .into(mIvStoreFace)
        }

        if (StringUtils.isEmpty(data.shopSurroundings)) {
            mTvSurroundings?.setVisibility(View.VISIBLE)
        } else {
            mTvSurroundings?.setVisibility(View.GONE)
            ImageLoadReporter.with(scopeContext)
                    .loadFitUrl(FitType.FIT_None, data.shopSurroundings)
                    .into(mIvSurroundings)
        }

        if (StringUtils.isEmpty(data.shopEntrance)) {
            mTvBuildingEntrance?.setVisibility(View.VISIBLE)
        } else {
            mTvBuildingEntrance?.setVisibility(View.GONE)
            ImageLoadReporter.with(scopeContext)
                    .loadFitUrl(FitType.FIT_None, data.shopEntrance)
                    .into(mIvBuildingEntrance)
        }

        mTvAddress?.setText(data.address)
        // The address row is tappable, with its arrow shown, only when an update link exists. The
        // tap goes through onClick, which opens presenter.addressUrl, not addrLinkForUpdate
        // itself.
        if (StringUtils.isEmpty(data.addrLinkForUpdate)) {
            mViewAddressArrow?.setVisibility(View.GONE)
            mViewAddress?.setOnClickListener(null)
        } else {
            mViewAddressArrow?.setVisibility(View.VISIBLE)
            mViewAddress?.setOnClickListener { v -> onClick(v) }
        }
        // With no description the hint string is shown and the delete icon hidden, so there is
        // nothing to delete.
        if (StringUtils.isEmpty(data.addrDesc)) {
            mTvAddressDesc?.setText(R.string.merchant_store_manage_store_address_desc_hint)
            mViewAddressDescDelete?.setVisibility(View.GONE)
        } else {
            mTvAddressDesc?.setText(data.addrDesc)
            mViewAddressDescDelete?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Two display modes depend on the test-environment flag: one shows an upload prompt, the other
     * a review-status tag.
     */
    private fun showHeadImage(data: ShopDetailEntity) {
        // Test environment: the review tag is hidden. A missing headImg shows the upload prompt in
        // the error color. The image load still runs with 4:3 fit even when the URL is empty.
        if (AppUtils.isTestEnvironment()) {
            tvHeadReviewTag?.setVisibility(View.GONE)
            if (StringUtils.isEmpty(data.headImg)) {
                mTvHead?.let {
                    it.setVisibility(View.VISIBLE)
                    it.setText(R.string.FoodB_optimization_Upload_a_qauy)
                    ViewUtils.setTextColor(it, R.color.global_merchant_error)
                }
            } else {
                mTvHead?.let {
                    it.setVisibility(View.GONE)
                }
            }
            ImageLoadReporter.with(scopeContext)
                    .loadFitUrl(FitType.FIT_4_3, data.headImg)
                    .into(mIvHead)
        } else {
            // Otherwise the tag and a fixed label are shown. reviewType 0, 1 and 2 each set their
            // own text, color and background; any other value, or a null headImgInfo, hides the
            // tag.
            tvHeadReviewTag?.setVisibility(View.VISIBLE)
            mTvHead?.let {
                it.setVisibility(View.VISIBLE)
                it.setText(R.string.FoodB_Avatar_jfpN_lCxa)
                it.setTypeface(3)
            }

            val headImgInfo = data.headImgInfo
            when (headImgInfo?.reviewType) {
                0 -> {
                    tvHeadReviewTag?.let {
                        it.setText(R.string.FoodB_Avatar_oCSn_sGFG)
                        ViewUtils.setTextColor(it, 2131101890)
                        ViewUtils.setBackground(it, R.drawable.merchant_tv_tag_background_ur)
                    }
                }
                1 -> {
                    tvHeadReviewTag?.let {
                        it.setText(R.string.FoodB_Avatar_LgXh_PZOt)
                        ViewUtils.setTextColor(it, com.didi.rfusion.R.color.rf_color_v2_brand2_1_a100)
                        ViewUtils.setBackground(it, R.drawable.merchant_tv_tag_background_q)
                    }
                }
                2 -> {
                    tvHeadReviewTag?.let {
                        it.setText(R.string.FoodB_Avatar_oKEo_ZYHQ)
                        ViewUtils.setTextColor(it, R.color.merchant_msg_center_color_353540)
                        ViewUtils.setBackground(it, R.drawable.merchant_tv_tag_background_u)
                    }
                }
                else -> tvHeadReviewTag?.setVisibility(View.GONE)
            }

            // The image loads only when imgUrl is non-null, with all four corners rounded by the
            // rf_dimen_12 dimension truncated to Int. A null URL leaves whatever mIvHead already
            // shows.
            headImgInfo?.imgUrl?.let {
                ImageLoadReporter.with(scopeContext)
                        .loadFitUrl(FitType.FIT_4_3, it)
                        .transform(RoundedCornersTransformation(context, ViewUtils.getDimension(context, com.didi.rfusion.dimension.R.dimen.rf_dimen_12).toInt(), 0, RoundedCornersTransformation.CornerType.ALL, false))
                        .into(mIvHead)
            }
        }
    }

    /**
     * A null list or a missing ContactListView leaves the contacts unchanged; an empty list is
     * still passed on.
     */
    override fun showContactInfo(contactEntities: List<ShopContactEntity>?) {
        if (mStoreContactItem != null && contactEntities != null) {
            mStoreContactItem?.setContacts(contactEntities)
        }
    }

    /**
     * Dispatches on view id. Tracking calls run after the navigation call, and the address row
     * reaches here through the lambda set in showData.
     */
    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.merchant_cl_head -> {
                onHeadClick()
                MerchantTrackHelper.trackStoreAvatarEditClick()
            }

            R.id.merchant_cl_logo -> {
                onLogoClick()
                MerchantTrackHelper.trackStoreLogoEditClick()
            }

            R.id.merchant_cl_store_face -> {
                // Each image kind has its own type code (logo 1001 through entrance 1005), passed
                // with the presenter's current URL, or null when there is no presenter.
                openTargetPage(scopeContext, 1003, presenter?.storeFace)
                MerchantTrackHelper.trackStoreFrontImageModifyClick()
            }

            R.id.merchant_cl_surroundings -> {
                openTargetPage(scopeContext, 1004, presenter?.surroundings)
                MerchantTrackHelper.trackStoreSurroundingEditClick()
            }

            R.id.merchant_cl_building_entrance -> {
                openTargetPage(scopeContext, 1005, presenter?.buildingEntrance)
                MerchantTrackHelper.trackStoreEntranceEditClick()
            }

            R.id.merchant_cl_address -> {
                openHostWebView(presenter?.addressUrl)
            }

            R.id.merchant_cl_category_dish -> {
                openCategorySubPage()
                MerchantTrackHelper.trackStoreEditCategoryClick()
            }

            R.id.merchant_custom_address_desc_delete -> {
                // Deleting sends an empty string to the presenter as the new description.
                presenter?.editAddressDesc("")
            }

            R.id.merchant_custom_address_desc_edit -> {
                showEditAddressDescDialog()
            }

            // merchant_cl_tax is the taxStatus 1 row and opens the tax detail page.
            R.id.merchant_cl_tax -> {
                openTaxDetailPage()
            }

            R.id.merchant_cl_rfc -> {
                // The taxStatus 2 row does nothing until showTaxInfo has stored a non-empty
                // picture URL.
                if (StringUtils.isEmpty(taxUrl)) {
                    return
                }
                openBigImagePage(taxUrl)
            }
            else -> {}
        }
    }

    private fun onLogoClick() {
        openTargetPage(scopeContext, 1001, presenter?.logo)
    }

    private fun onHeadClick() {
        // The first block opens the image picker with code 1002. The second opens
        // CheckHeadImagePage with the review info and getCanUpdateHeadImg(), and does nothing when
        // no entity has been shown or headImgInfo is null.
        ChannelSwitch.selectByAppFlag(null, {
            openTargetPage(scopeContext, 1002,
                    presenter?.head)
        }
        ) {
            shopDetailEntity?.let { entity ->
                val headImgInfo = entity.headImgInfo ?: return@let
                val canContact = entity.getCanUpdateHeadImg()
                CheckHeadImagePage.launch(scopeContext, headImgInfo, canContact)
            }
        }

    }

    /**
     * Subclasses open the image page for the given type code. url is the current image and may be
     * null.
     */
    abstract fun openTargetPage(context: ScopeContext?,
                                @KStoreChooseImagePage.TypeCode typeCode: Int, url: String?)

    /**
     * Called with the presenter's address URL, which may be null.
     */
    abstract fun openHostWebView(url: String?)

    /**
     * Input is capped at 150 characters and prefilled with the presenter's current description.
     * Confirming sends the text to the presenter.
     */
    private fun showEditAddressDescDialog() {
        CommonInputFloating.Builder()
                .setTitle(getString(R.string.merchant_store_manage_store_address_desc))
                .setMaxInputLength(150)
                .setDefaultText(presenter?.addressDesc)
                .setOnConfirm { s, f ->
                    presenter?.editAddressDesc(s)
                    // The floating is dismissed only after the edit is handed to the presenter.
                    f.dismiss()
                }.build()
                .show(floatingController)
    }

    override fun showDishCategory(categoryName: String?) {
        // The view is shown before the text is set. A null categoryName leaves the label empty,
        // and mTvDishCategory!! throws if the view was never bound.
        ViewUtils.show(mTvDishCategory!!)
        mTvDishCategory?.setText(categoryName)
    }

    override fun hideLoading() {
        MerchantLoading.hide()
    }

    /**
     * The loading indicator is tied to this page's scope and dialog controller; hideLoading closes
     * it through MerchantLoading.
     */
    override fun showLoading() {
        MerchantLoading.showWithContext(scopeContext, dialogController)
    }

    override fun showShopId(shopId: String?) {
        mTvId?.setText(shopId)
    }

    /**
     * Subclasses open the dish category page, reached from the category row tap.
     */
    abstract fun openCategorySubPage()

    /**
     * taxStatus selects the layout: 1 shows the new tax row, 2 shows the older row with number and
     * picture, and any other value hides both.
     */
    override fun showTaxInfo(taxInfo: TaxInfoEntity) {
        when (taxInfo.taxStatus) {
            1 -> {
                mClNewTax?.setVisibility(View.VISIBLE)
                mClTax.setVisibility(View.GONE)
                // The tip appears only when isMissingInfo() is true. Each empty id falls back to
                // the not-yet string.
                mRtvTip?.setVisibility(if (taxInfo.isMissingInfo()) View.VISIBLE else View.GONE)
                mRtvRFC?.setText(if (StringUtils.isEmpty(taxInfo.taxId)) getString(R.string.FoodB_side_Not_yet_wnPA) else taxInfo.taxId)
                mRtvIDCIF?.setText(if (StringUtils.isEmpty(taxInfo.taxIdcif)) getString(R.string.FoodB_side_Not_yet_wnPA) else taxInfo.taxIdcif)
            }
            2 -> {
                mClNewTax?.setVisibility(View.GONE)
                mClTax.setVisibility(View.VISIBLE)
                // An empty tax number hides the id text instead of showing a blank line.
                if (StringUtils.isEmpty(taxInfo.taxNumber)) {
                    mTaxId.setVisibility(View.GONE)
                } else {
                    mTaxId.setVisibility(View.VISIBLE)
                    mTaxId.setText(taxInfo.taxNumber)
                }
                // The reset keeps a URL from an earlier call from surviving when the new data has
                // no picture.
                taxUrl = null
                if (!CollectionUtils.isEmpty(taxInfo.taxNumberPics)) {
                    // Only the first picture is used. For example, pics ["", "b"] hide the picture
                    // and arrow and keep taxUrl null, ignoring "b".
                    val url = taxInfo.taxNumberPics!![0]
                    if (StringUtils.isEmpty(url)) {
                        mTaxPic.setVisibility(View.GONE)
                        mRivRfcArrow.setVisibility(View.GONE)
                    } else {
                        taxUrl = url
                        mTaxPic.setVisibility(View.VISIBLE)
                        mRivRfcArrow.setVisibility(View.VISIBLE)
                        ImageLoadReporter.with(scopeContext)
                                .loadFitUrl(FitType.FIT_None, url)
                                .into(mTaxPic)
                    }
                } else {
                    mTaxPic.setVisibility(View.GONE)
                    mRivRfcArrow.setVisibility(View.GONE)
                }
            }
            else -> {
                // Both tax rows are hidden, and taxUrl is not cleared here.
                mClNewTax?.setVisibility(View.GONE)
                mClTax.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Subclasses open the tax detail page, reached from the taxStatus 1 row.
     */
    abstract fun openTaxDetailPage()

    /**
     * Receives the stored taxUrl, which onClick has already checked is non-empty.
     */
    abstract fun openBigImagePage(url: String?)
}
