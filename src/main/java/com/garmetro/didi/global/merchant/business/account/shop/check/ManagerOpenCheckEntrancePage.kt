/*
 * Shows the manager entrance page for the shop open check. Its styling depends on
 * AppUtils.isSupported(). The current shop's role decides whether the go-to-manager button and
 * which tip string appear. The title comes from the current open check. Clicking the button builds
 * a guide URL with hideUserGuide=1 and, when it is known, the shop id, then opens it through the
 * router.
 */
package com.garmetro.didi.global.merchant.business.account.shop.check

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.go_design.widget.button.GOButton
import com.didi.go_design.widget.text.GOTextView
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.util.getFormattedFoodBrandName
import com.garmetro.didi.global.merchant.common.util.MerchantUrlBuilder
import app.repo.RepoProvider
import route.PageRoute

@PageRoute("/managerOpenCheckEntrance")
class ManagerOpenCheckEntrancePage : BasePage() {

    /**
     * These are bound in initView during onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var goBtnEntrance: GOButton
    lateinit var gotvTitle: GOTextView
    lateinit var gotvTips: GOTextView

    companion object {
        /**
         * ChannelSwitch.selectReturnByChannel99 chooses between the two guide paths by channel.
         */
        private fun getGuidePath() =
            ChannelSwitch.selectReturnByChannel99({ "/overview/ssl-rtbo-guide" }, { "/overview/rtbo-guide" })

        /**
         * JvmStatic makes this callable from Java as a static method. Example: shop id 123 gives
         * the params hideUserGuide=1 and shopId=123, while a null, empty or literal "null" id
         * leaves only hideUserGuide.
         */
        @JvmStatic
        fun onEntranceClick(view: View?) {
            val guideParam = mutableMapOf(
                "hideUserGuide" to "1"
            )
            val shopId = RepoProvider.getMerchantRepo().currentShop?.shopId
            if (!shopId.isNullOrEmpty() && shopId != "null") {
                guideParam["shopId"] = shopId
            }
            val guideUrl = getGuidePath().let { urlPath ->
                MerchantUrlBuilder.buildUrl(urlPath, guideParam)
            }
            Router2.getInstance().path(guideUrl).open()
        }
    }

    override fun needMerchantTitleBar() = true

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_manager_open_check_entrance, container, false)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        initView()
    }

    private fun initView() {
        val rootContainer = findViewById<ConstraintLayout>(R.id.merchant_cl_root_container)
        // Only the supported layout gets the secondary background colour; the unsupported one
        // changes the button size spec and bolds the tips instead.
        if (AppUtils.isSupported()) {
            rootContainer.setBackgroundColor(
                ContextCompat.getColor(
                    this.baseContext,
                    com.didi.go_design.R.color.go_alias_color_background_secondary
                )
            )
        }
        gotvTitle = findViewById(R.id.merchant_custom_gotv_title_app)
        gotvTips = findViewById(R.id.merchant_custom_gotv_tips)
        goBtnEntrance = findViewById(R.id.merchant_custom_gobtn_go_manager)
        
        if (!AppUtils.isSupported()) {
            goBtnEntrance.setSizeSpec(1)
            gotvTips.setTextColor(
                ContextCompat.getColor(
                    this.baseContext,
                    com.didi.go_design.R.color.go_alias_color_content_primary
                )
            )
            // Fake bold thickens the text through the Paint without needing a bold font.
            gotvTips.paint.isFakeBoldText = true
        }

        val shop = RepoProvider.getMerchantRepo().currentShop
        // Roles 1 and 2 see the button and the first tip string; any other role, or no current
        // shop, hides the button and gets the second string.
        if ((shop?.role == 2) || (shop?.role == 1)) {
            goBtnEntrance.visibility = View.VISIBLE
            goBtnEntrance.setOnClickListener { view -> onEntranceClick(view) }
            gotvTips.text =
                getString(
                    R.string.FoodB_99manager_Ujer_tqeY,
                    getFormattedFoodBrandName(baseContext)
                )
        } else {
            goBtnEntrance.visibility = View.GONE
            gotvTips.text =
                getString(
                    R.string.FoodB_99manager_gegz_EuBz,
                    getFormattedFoodBrandName(baseContext)
                )
        }
        // This runs after the views are bound, because observeTitle writes to gotvTitle.
        observeTitle()
    }

    /**
     * Reads the title once on each call and does not subscribe; the block given to whenNotBlank
     * puts it into gotvTitle on supported layouts and into the merchant title bar otherwise.
     */
    fun observeTitle() {
        val title = RepoProvider.getMerchantRepo().currentOpenCheck?.title
        title.whenNotBlank { value ->
            if (AppUtils.isSupported()) {
                gotvTitle.visibility = View.VISIBLE
                gotvTitle.text = title
            } else {
                merchantTitleBar.setTitle(value).show()
            }
        }
    }

}
