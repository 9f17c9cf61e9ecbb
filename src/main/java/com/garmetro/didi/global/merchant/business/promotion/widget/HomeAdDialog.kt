/*
 * Home-page image ad popup shown through a DialogController. Building it inflates the ad layout.
 * setData takes the first activity, loads its jumpUrl as a bitmap with Glide, and shows the dialog
 * only once that image is ready; it also makes a tap on the image route to the subtitle path and
 * dismiss. The showing flag stops show and dismiss from pushing or closing a page twice, and
 * pageHolder moves the single rootView into whatever container each pushed page creates.
 */
package com.garmetro.didi.global.merchant.business.promotion.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler
import com.didi.app.nova.skeleton.conductor.changehandler.PushChangeHandler
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController
import com.didi.rfusion.widget.RFIconView
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage
import com.garmetro.didi.global.merchant.business.promotion.entity.ads.ImageAdActivityModel
import com.garmetro.didi.global.merchant.business.promotion.entity.ads.ImageAdPointModel
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

class HomeAdDialog(val context: Context, val controller: DialogController) {

    /**
     * Set after a page is pushed and cleared after controller.close, so repeated show or dismiss
     * calls do nothing.
     */
    private var showing = false

    private lateinit var rootView: ConstraintLayout

    private lateinit var ivAd: ImageView

    private lateinit var rfivClose: RFIconView

    /**
     * First activity from the last setData; null when the list is missing or empty, in which case
     * nothing loads and setData never shows the dialog.
     */
    private var adModel: ImageAdActivityModel? = null

    /**
     * Each pushed page's create detaches rootView from any earlier parent before adding it,
     * because Android rejects adding a view that still has a parent; this lets one rootView be
     * reused across pushes.
     */
    private val pageHolder = PromotionCardModel(object : ZeroElevationCardPage() {
        override fun create(
            dialogPageAbilities: DialogPage.DialogPageAbilities?,
            container: LinearLayout?,
            model: PromotionCardModel?
        ) {
            super.create(dialogPageAbilities, container, model)
            if(rootView.parent == rootView){
                return
            }
            (rootView.parent as? ViewGroup)?.removeView(rootView)
            container?.addView(rootView)
        }
    })

    fun initView() {
        val inflater = LayoutInflater.from(context)

        // Inflated without a parent so rootView stays detached until a page's create adds it.
        rootView = inflater.inflate(R.layout.merchant_layout_dialog_home_ad, null, false) as ConstraintLayout
        ivAd = rootView.findViewById(R.id.merchant_iv_home_ad)
        rfivClose = rootView.findViewById(R.id.merchant_custom_rfiv_close)

        rfivClose.setOnClickListener {
            dismiss()
            MerchantTrackHelper.trackOrderReceiverHomepagePopupCloseClick(adModel?.title, adModel?.imageUrl)
        }
    }

    fun setData(data: ImageAdPointModel){
        adModel = data.activities?.getOrNull(0)
        adModel?.jumpUrl?.whenNotBlank {
            // show is called only from onResourceReady, so a failed or blank load leaves the popup
            // hidden.
            Glide.with(context).asBitmap().load(it).into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    ivAd.setImageDrawable(placeholder)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    ivAd.setImageBitmap(resource)
                    show()
                }
            })
        }

        // The click handler is attached only when subtitle is not blank, and that value is used as
        // the router path.
        adModel?.subtitle?.whenNotBlank { url ->
            ivAd.setOnClickListener {
                MerchantTrackHelper.trackOrderReceiverHomepagePopupClick(adModel?.title, adModel?.imageUrl)
                Router2.getInstance()
                        .path(url)
                        .open()

                dismiss()
            }
        }
    }

    fun show() {
        if (!showing) {
            controller.pushPage(object : DialogPage() {
                override fun getPushHandler(): ControllerChangeHandler? {
                    return PushChangeHandler(false)
                }
            }.apply {
                // Gives the page pageHolder, whose create puts rootView into the page's container.
                init(pageHolder)
            })
            showing = true
            MerchantTrackHelper.trackOrderReceiverHomepagePopupSwitch(adModel?.title, adModel?.imageUrl)
        }
    }

    fun dismiss() {
        if (showing) {
            controller.close()
            showing = false
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so this runs after pageHolder exists;
     * rootView is only read later, when a page's create runs.
     */
    init {
        // 初始化View
        initView()
    }
}
