/*
 * Full-screen page that walks through four camera tips in a horizontal ViewPager2 with an
 * indicator. Only launch can create it; launch pushes the new instance onto the navigator together
 * with a finish callback. onCreate runs initView, addGuideItems, setupViewPager and
 * setupSkipButton in that order. The views must be found before the pager is configured, and the
 * items must exist before setData copies them. Both the last slide's confirm button and the skip
 * text lead to finishGuide.
 */
package com.garmetro.didi.global.merchant.common.gallery.gudie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.global.merchant.foundation.widget.indicator.IndicatorView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import app.repo.RepoProvider

/**
 * The private constructor means instances come only from launch, which always sets the finish
 * callback.
 */
class CameraGuidePage private constructor() : BasePage() {

    private lateinit var viewPager: ViewPager2
    private lateinit var indicator: IndicatorView

    private lateinit var skipView: RFTextView

    private lateinit var adapter: CameraGuideAdapter

    private val guideItems = mutableListOf<CameraGuideModel>()

    companion object {
        // A null scope returns at once, so no page is pushed and the listener never runs.
        fun launch(scopeContext: ScopeContext?, listener: () -> Unit) {
            if (scopeContext == null) {
                return
            }
            scopeContext.navigator.push(
                CameraGuidePage().apply {
                    // The listener is set through apply before the push, so it is already in place
                    // when onCreate runs.
                    setOnFinishListener(listener)
                }
            )
        }
    }

    /**
     * Read only in finishGuide; if it is null, finishing still happens but nothing is notified.
     */
    private var finishListener: (() -> Unit)? = null

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_camera_guide, container, false)
    }


    override fun onCreate(view: View) {
        super.onCreate(view)
        initView()
        addGuideItems()
        setupViewPager()
        setupSkipButton()
    }

    private fun initView() {
        viewPager = findViewById(R.id.merchant_vp_guide)
        indicator = findViewById(R.id.merchantr_iv_indicator)
        skipView = findViewById(R.id.merchant_rtv_skip)

        merchantTitleBar.hide()
    }

    fun setOnFinishListener(listener: () -> Unit) {
        finishListener = listener
    }

    /**
     * The order of adds is the slide order, and the last add is the slide that shows the confirm
     * button.
     */
    private fun addGuideItems() {
        guideItems.add(
            CameraGuideModel(
                R.drawable.merchant_icon_camera_guide_simple,
                resources.getString(R.string.FoodB_images_EYBc_zdUk),
                resources.getString(R.string.FoodB_images_xWEo_iGeW)
            )
        )
        guideItems.add(
            CameraGuideModel(
                R.drawable.merchant_icon_camera_guide_clean,
                resources.getString(R.string.FoodB_images_zKfZ_jBbr),
                resources.getString(R.string.FoodB_images_NXjb_Svmw)
            )
        )
        guideItems.add(
            CameraGuideModel(
                R.drawable.merchant_icon_camera_guide_composition,
                resources.getString(R.string.FoodB_images_PChJ_uEqA),
                resources.getString(R.string.FoodB_images_yflV_DZTK)
            )
        )
        guideItems.add(
            CameraGuideModel(
                R.drawable.merchant_icon_camera_guide_lighting,
                resources.getString(R.string.FoodB_images_hrTt_XUIA),
                resources.getString(R.string.FoodB_images_BrIT_QvMG)
            )
        )
    }

    fun setupViewPager() {
        // The adapter's confirm button routes into the same finishGuide as the skip text.
        adapter = CameraGuideAdapter {
            finishGuide()
        }
        viewPager.adapter = adapter
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The adapter copies guideItems at this moment, so items added later do not appear without
        // another setData call.
        adapter.setData(guideItems)

        indicator.setSlideMode(0)
        indicator.setIndicatorGap(resources.getDimension(com.didi.global.merchant.R.dimen.merchant_16px))
        indicator.setIndicatorStyle(0)
        indicator.setSliderHeight(resources.getDimension(com.didi.global.merchant.R.dimen.merchant_16px))
        indicator.setSliderColor(
            resources.getColor(2131101952),
            resources.getColor(2131101758)
        )
        indicator.setSliderWidth(
            resources.getDimension(com.didi.global.merchant.R.dimen.merchant_16px),
            resources.getDimension(com.didi.global.merchant.R.dimen.merchant_16px)
        )
        indicator.setOrientation(0)
        // Called after the pager already has its adapter and its orientation.
        indicator.setupWithViewPager(viewPager)
    }

    private fun setupSkipButton() {
        // The skip text is shown only when isSupported returns true; otherwise the only way to
        // reach finishGuide is the confirm button on the last slide.
        skipView.visibility = if (RepoProvider.getShopOperationRepo().isSupported()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        skipView.setOnClickListener {
            finishGuide()
        }
    }

    /**
     * The editable flag is set first, then the page is finished, and the callback runs last.
     * Because both exits share this method, the flag is set whichever exit the user takes.
     */
    fun finishGuide() {
        RepoProvider.getShopOperationRepo().setEditable(true)
        finish()
        this.finishListener?.invoke()
    }
}
