/*
 * Shows a shop's restricted status as one of three mutually exclusive containers: check-upload,
 * banned or limit. All child views are looked up once in init, right after inflation. setData
 * decides which container is visible and then calls helper setters. Apart from
 * setCheckUploadContent and setTitle, each helper branches again on isBannedGray, so it writes
 * only into the container that was just shown. Text views whose source field is empty are hidden
 * instead of showing blank text.
 */
package com.garmetro.didi.global.merchant.business.home.ui.empty

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.IntentUtils
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.global.merchant.foundation.utility.utils.TextUtils
import com.didi.global.merchant.foundation.utility.utils.TypefaceSpan
import com.didi.go_design.widget.button.GOButton
import com.didi.go_design.widget.text.GOTextView
import com.didi.go_design.widget.toast.ToastHelper
import com.didi.rfusion.utils.RFFontUtils
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

class ShopBannedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var mTvLimitTitle: RFTextView
    private lateinit var mTvLimitReason: RFTextView
    private lateinit var mTvLimitInfo: RFTextView
    private lateinit var mTvBDPhone: RFTextView
    private lateinit var mClLimitContainer: ConstraintLayout
    private lateinit var mClBannedContainer: ConstraintLayout
    private lateinit var mClCheckUploadContainer: ConstraintLayout
    private lateinit var mTvCheckBannedTime : GOTextView
    private lateinit var mTvCheckUpload: GOTextView
    private lateinit var mBtnCheckUpload: GOButton
    private lateinit var mLlBDPhone: LinearLayout
    private lateinit var mTVBannedTipInfo: RFTextView
    private lateinit var mTVBannedHelpInfo: RFTextView
    private lateinit var mTvBannedReasonInfo: RFTextView
    private lateinit var mTvBannedTimeInfo: RFTextView
    private lateinit var mTvBDPhoneInfo: RFTextView
    init {
        // Inflating with this as the root attaches the layout's children to this view. initView
        // needs them in place for its findViewById calls, so inflation must come first.
        LayoutInflater.from(context).inflate(R.layout.merchant_layout_shop_banned, this)
        initView()
    }

    private fun initView() {
        mTvLimitTitle = findViewById(R.id.merchant_tv_banned_title)
        mTvLimitReason = findViewById(R.id.merchant_tv_tip_info_limit_reason)
        mTvLimitInfo = findViewById(R.id.merchant_tv_tip_info_limit)
        mTvBDPhone = findViewById(R.id.merchant_tv_tip_bd_phone)
        mClLimitContainer = findViewById(R.id.merchant_cl_shop_limit_info_container)
        mClBannedContainer = findViewById(R.id.merchant_cl_shop_banned_container)
        mTvBannedTimeInfo = findViewById(R.id.merchant_tv_banned_time)
        mTVBannedTipInfo = findViewById(R.id.merchant_tv_banned_tip_info)
        mTVBannedHelpInfo = findViewById(R.id.merchant_tv_banned_help_info)
        mTvBannedReasonInfo = findViewById(R.id.merchant_tv_banned_reason_info)
        mLlBDPhone = findViewById(R.id.merchant_ll_bd_phone_container)
        mTvBDPhoneInfo = findViewById(R.id.merchant_tv_bd_phone)
        mClCheckUploadContainer = findViewById(R.id.merchant_cl_shop_check_upload_container)
        mTvCheckBannedTime = findViewById(R.id.merchant_check_upload_banned_time)
        mTvCheckUpload = findViewById(R.id.merchant_check_upload_reason)
        mBtnCheckUpload = findViewById(R.id.merchant_check_upload_btn)
    }

    /**
     * isRiskMaterialShowButton takes priority over isBannedGray. For example, data with both flags
     * true shows only the check-upload container. setTitle runs in both branches and always writes
     * mTvLimitTitle.
     */
    fun setData(data: ShopOnlineStatusEntity) {
        if(data.isRiskMaterialShowButton){//显示提交材料按钮
            mClCheckUploadContainer.visibility = VISIBLE
            mClLimitContainer.visibility = GONE
            mClBannedContainer.visibility = GONE

            setCheckUploadContent(data)
            setTitle(data)
        }else{//不显示提交材料按钮，老逻辑
            mClCheckUploadContainer.visibility = GONE
            // In the gray banned state, the tip and help texts are aligned START when
            // AppUtils.isSupported() is true, and CENTER otherwise.
            if(data.isBannedGray){
                mClLimitContainer.visibility = GONE
                mClBannedContainer.visibility = VISIBLE
                mTVBannedTipInfo.gravity = if(AppUtils.isSupported())  Gravity.START else Gravity.CENTER
                mTVBannedHelpInfo.gravity = if(AppUtils.isSupported())  Gravity.START else Gravity.CENTER
            }else{
                mClLimitContainer.visibility = VISIBLE
                mClBannedContainer.visibility = GONE
            }

            // These setters only fill text and set per-field visibility. Which container is
            // visible was already decided above.
            setTitle(data)
            setReason(data)
            setInfo(data)
            setBDPhone(data)
        }

    }

    /**
     * Shows bannedUntilTime as given, without an emptiness check. The three string resources are
     * joined with no separator into one plain string. The button is enabled from
     * isRiskMaterialClickable, and its label is empty when shopRiskMaterialEntrance is null.
     */
    private fun setCheckUploadContent(data: ShopOnlineStatusEntity) {
        mTvCheckBannedTime.text = data.bannedUntilTime
        var spanContent = context.getString(R.string.FoodB_RTBO_ZheU_Jmmt)
        spanContent += context.getString(R.string.FoodB_RTBO_pgsL_OuSZ)
        spanContent += context.getString(R.string.FoodB_RTBO_AmIT_XOnB)
        mTvCheckUpload.text = spanContent
        mBtnCheckUpload.isEnabled = data.isRiskMaterialClickable
        mBtnCheckUpload.setText(data.shopRiskMaterialEntrance?.buttonText ?: "")
    }

    private fun setTitle(data: ShopOnlineStatusEntity) {
        // If shopOnlineStatusMsgForB is empty, the title falls back to the merchant_shop_limited
        // string resource.
        mTvLimitTitle.text = if(!StringUtils.isEmpty(data.shopOnlineStatusMsgForB)){
            data.shopOnlineStatusMsgForB
        } else {
            context.getString(R.string.merchant_shop_limited)
        }
    }

    private fun setReason(data: ShopOnlineStatusEntity) {
        if(data.isBannedGray){
            // In the gray state the text is a string resource followed directly by bannedReason.
            // bannedReason is passed as the match target together with a TypefaceSpan, so the
            // styling is tied to that reason text.
            if(!StringUtils.isEmpty(data.bannedReason)){
                mTvBannedReasonInfo.visibility = VISIBLE
                mTvBannedReasonInfo.text = TextUtils.applyStyleToMatches(mTvBannedReasonInfo.context.getString(R.string.FoodB_2504_TGAL_DXsx) + data.bannedReason,
                    listOf(data.bannedReason).toTypedArray(),
                    TypefaceSpan(RFFontUtils.getTypeface(mTvBannedReasonInfo.context, 2))
                )
                mTvBannedReasonInfo.gravity = if(AppUtils.isSupported())  Gravity.START else Gravity.CENTER
            }else {
                mTvBannedReasonInfo.visibility = GONE
            }
        }else{
            // The non-gray state reads a different field, banReason, into mTvLimitReason.
            // bannedReason is only used in the gray state.
            if(!StringUtils.isEmpty(data.banReason)){
                mTvLimitReason.visibility = VISIBLE
                mTvLimitReason.text =  data.banReason
            }else {
                mTvLimitReason.visibility = GONE
            }
        }
    }

    private fun setInfo(data: ShopOnlineStatusEntity) {
        // The gray state shows bannedUntilTime, and the non-gray state shows
        // shopOnlineStatusDescForB. In either state an empty value hides its text view.
        if(data.isBannedGray){
            if(!StringUtils.isEmpty(data.bannedUntilTime)){
                mTvBannedTimeInfo.visibility = VISIBLE
                mTvBannedTimeInfo.text =  data.bannedUntilTime
            }else {
                mTvBannedTimeInfo.visibility = GONE
            }
        }else{
            if(!StringUtils.isEmpty(data.shopOnlineStatusDescForB)){
                mTvLimitInfo.visibility = VISIBLE
                mTvLimitInfo.text =  data.shopOnlineStatusDescForB
            }else {
                mTvLimitInfo.visibility = GONE
            }
        }
    }

    /**
     * The two states use different phone fields and views. In the non-gray state, bdPhoneNumber is
     * shown as plain text. In the gray state, bdPhone is underlined and clickable.
     */
    private fun setBDPhone(data: ShopOnlineStatusEntity) {
        if(!data.isBannedGray) {
            if(!StringUtils.isEmpty(data.bdPhoneNumber)){
                mTvBDPhone.visibility = VISIBLE
                mTvBDPhone.text = data.bdPhoneNumber
            }else{
                mTvBDPhone.visibility = GONE
            }
        }else {
            if(!StringUtils.isEmpty(data.bdPhone)){
                // The displayed text has one leading space added. The dial and copy actions use
                // the raw data.bdPhone value without it.
                val text = " " +  data.bdPhone
                mLlBDPhone.visibility = VISIBLE
                mLlBDPhone.gravity = if(AppUtils.isSupported())  Gravity.START else Gravity.CENTER
                // OR-ing keeps any paint flags already set and only adds the underline.
                mTvBDPhoneInfo.paintFlags =  mTvBDPhoneInfo.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                mTvBDPhoneInfo.text = text
                // setOnClickListener replaces any earlier listener. After repeated setData calls,
                // the click therefore uses the bdPhone of the latest data.
                mTvBDPhoneInfo.setOnClickListener {
                    // Dial when the device can call, otherwise copy the number
                    if(AppUtils.hasPhoneService()) {
                        IntentUtils.dialPhone(mTvBDPhoneInfo.context, data.bdPhone)
                    } else {
                        copyToClipboard(data.bdPhone)
                        ToastHelper.showSuccess(mTvBDPhoneInfo.context.getString(R.string.FoodB_wordings_zimc_CwCy))
                    }
                    // The click is tracked whether the number was dialed or copied.
                    MerchantTrackHelper.trackBdPhoneClick()
                }
            }else{
                mLlBDPhone.visibility = GONE
            }
        }
    }


    fun copyToClipboard(copiedText: String) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip gets an empty label. Only the number itself is placed on the clipboard.
        val clip = ClipData.newPlainText("", copiedText)
        clipboard.setPrimaryClip(clip)
    }
}
