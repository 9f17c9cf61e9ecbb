/*
 * Fills the common menu photo guide with four MenuCommonGuideView tips and a brochure button. Each
 * tip is given a title, body text and picture. Tapping the button resolves a guide URL from the
 * channel and from the current shop's country at that moment. It then pushes a web floating page
 * showing that URL on top of this page.
 */
package com.garmetro.didi.global.merchant.common.gallery.floating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.skeleton.Page
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.rfusion.widget.button.RFGhostButton
import com.didi.rfusion.widget.floating.RFFloatingLifecycleCallbacks
import com.didi.soda.web.config.WebConfig
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.common.model.Shop
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.common.gallery.floating.widget.MenuCommonGuideView
import com.garmetro.didi.global.merchant.common.web.CommonWebFloatingPage
import java.util.Locale

class MenuCommonGuidePage : Page(), RFFloatingLifecycleCallbacks {

    private lateinit var mcgvGuideSimple: MenuCommonGuideView
    private lateinit var mcgvGuideClean: MenuCommonGuideView
    private lateinit var mcgvGuideComposition: MenuCommonGuideView
    private lateinit var mcgvGuideLight: MenuCommonGuideView
    private lateinit var rfgbCameraBrochure: RFGhostButton

    /**
     * Passes false so the inflated view itself is returned unattached, with parent used only for
     * its layout params.
     */
    override fun onInflateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_floating_menu_common_guide, parent, false)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        initView()
    }

    private fun initView() {
        mcgvGuideSimple = findViewById(R.id.merchant_mcgv_guide_simple)
        mcgvGuideClean = findViewById(R.id.merchant_mcgv_guide_clean)
        mcgvGuideComposition = findViewById(R.id.merchant_mcgv_guide_composition)
        mcgvGuideLight = findViewById(R.id.merchant_mcgv_guide_light)
        rfgbCameraBrochure = findViewById(R.id.merchant_rfgb_button)

        mcgvGuideSimple.setTitile(R.string.FoodB_images_EYBc_zdUk)
        mcgvGuideSimple.setContent(R.string.FoodB_images_xWEo_iGeW)
        mcgvGuideSimple.setPicture(R.drawable.merchant_icon_camera_guide_simple)

        mcgvGuideClean.setTitile(R.string.FoodB_images_zKfZ_jBbr)
        mcgvGuideClean.setContent(R.string.FoodB_images_NXjb_Svmw)
        mcgvGuideClean.setPicture(R.drawable.merchant_icon_camera_guide_clean)

        mcgvGuideComposition.setTitile(R.string.FoodB_images_PChJ_uEqA)
        mcgvGuideComposition.setContent(R.string.FoodB_images_yflV_DZTK)
        mcgvGuideComposition.setPicture(R.drawable.merchant_icon_camera_guide_composition)

        mcgvGuideLight.setTitile(R.string.FoodB_images_hrTt_XUIA)
        mcgvGuideLight.setContent(R.string.FoodB_images_BrIT_QvMG)
        mcgvGuideLight.setPicture(R.drawable.merchant_icon_camera_guide_lighting)

        // The URL is computed on each tap rather than at setup, so a shop loaded after the page
        // opens is still taken into account.
        rfgbCameraBrochure.setOnClickListener { openWebPage(getGuideUrl()) }
    }

    // Shops in Mexico get their own guide page; null when no shop is loaded.
    fun getGuideUrl(): String? =
        ChannelSwitch.selectReturnByChannel99({
            // The first lambda picks by the current shop's country, and the second always yields
            // fallbackGuideUrl. Which one supplies the result is left to
            // ChannelSwitch.selectReturnByChannel99.
            val shop: Shop? = RepoFactory.getRepo(MerchantRepo::class.java).getCurrentShop()
            if (shop == null) {
                null
            } else if (shop.getCountryCode().uppercase(Locale.getDefault()) == "MX") {
                mxGuideUrl
            } else {
                defaultGuideUrl
            }
        }, { fallbackGuideUrl })

    private fun openWebPage(url: String?) {
        // The web page is shown without its own title bar and with closePage set, and it is
        // created alongside a title string.
        val webConfig = WebConfig()
        webConfig.url = url
        webConfig.showTitleBar = false
        webConfig.closePage = true
        push(CommonWebFloatingPage(webConfig, getString(R.string.FoodB_tools_FjXh_SBHn)))
    }

    /**
     * Fixed guide targets used only by getGuideUrl.
     */
    companion object {
        private val mxGuideUrl = "https://page.merchant.example/guide/photo-mx"
        private val defaultGuideUrl = "https://page.merchant.example/guide/photo-default"
        private val fallbackGuideUrl = "https://h5.merchant.example/guide/photo-fallback"
    }
}
