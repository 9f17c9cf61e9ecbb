/*
 * Shows a pager of menu camera guide pages with left and right arrow buttons. onCreate must run
 * addGuideItems before initView, because initView hands guideItems to the adapter. cameraNameResId
 * decides which pages are added. Arrow clicks move the pager one page through goToPage. Every page
 * change runs updateArrowVisibility through pageCallback, which hides the arrow that would lead
 * past either end.
 */
package com.garmetro.didi.global.merchant.common.gallery.floating

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingNavBar
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.gallery.gudie.MenuCameraGuideAdapter
import com.garmetro.didi.global.merchant.common.gallery.gudie.MenuCameraGuideModel
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

class MenuCameraGuideFloating(var cameraNameResId: Int) : MerchantFloating() {

    private lateinit var vpGuide: ViewPager2
    private lateinit var menuCameraGuideAdapter: MenuCameraGuideAdapter

    private lateinit var rivLeft: RFIconView
    private lateinit var rivRight: RFIconView

    /**
     * Filled by addGuideItems during onCreate, before initView passes it to the adapter through
     * setData.
     */
    private val guideItems: MutableList<MenuCameraGuideModel> = ArrayList()

    override fun onCreate(view: View) {
        super.onCreate(view)
        setContentLayout(R.layout.merchant_floating_menu_camera_guide)
        setHeightMode(1)
        addGuideItems()
        initView()
    }

    override fun setupNavBar(rfFloatingNavBar: RFFloatingNavBar?) {
        rfFloatingNavBar?.setTitle(
            RFFloatingTextAttr.Builder(getString(R.string.FoodB_tools_tffa_Epnc)).build()
        )
        rfFloatingNavBar?.setIcon(
            RFFloatingIconAttr.Builder(1)
                .click { dismiss() }.build()
        )
    }


    private fun addGuideItems() {
        // Values 1 and 2 give the above and upper-left pages, 3 gives only the left page, and any
        // other value gives all three in that order.
        when (cameraNameResId) {
            1, 2 -> {
                guideItems.add(
                    MenuCameraGuideModel(
                        R.drawable.merchant_menu_camera_guide_above,
                        resources.getString(R.string.FoodB_tools_SoLl_YaAx),
                        resources.getString(R.string.FoodB_tools_vCpc_JQJm)
                    )
                )
                guideItems.add(
                    MenuCameraGuideModel(
                        R.drawable.merchant_menu_camera_guide_upper_left,
                        resources.getString(R.string.FoodB_tools_xiJV_pgsf),
                        resources.getString(R.string.FoodB_tools_AIGB_beqn)
                    )
                )
            }
            3 -> {
                guideItems.add(
                    MenuCameraGuideModel(
                        R.drawable.merchant_menu_camera_guide_left,
                        resources.getString(R.string.FoodB_tools_AjZu_iadO),
                        resources.getString(R.string.FoodB_tools_SjBA_jlvd)
                    )
                )
            }
            else -> {
                guideItems.add(
                    MenuCameraGuideModel(
                        R.drawable.merchant_menu_camera_guide_above,
                        resources.getString(R.string.FoodB_tools_SoLl_YaAx),
                        resources.getString(R.string.FoodB_tools_vCpc_JQJm)
                    )
                )
                guideItems.add(
                    MenuCameraGuideModel(
                        R.drawable.merchant_menu_camera_guide_upper_left,
                        resources.getString(R.string.FoodB_tools_xiJV_pgsf),
                        resources.getString(R.string.FoodB_tools_AIGB_beqn)
                    )
                )
                guideItems.add(
                    MenuCameraGuideModel(
                        R.drawable.merchant_menu_camera_guide_left,
                        resources.getString(R.string.FoodB_tools_AjZu_iadO),
                        resources.getString(R.string.FoodB_tools_SjBA_jlvd)
                    )
                )
            }
        }
    }

    /**
     * Held as a field so one callback object is registered on the pager; it keeps the arrows in
     * step with swipes as well as with arrow clicks.
     */
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateArrowVisibility(position)
        }
    }

    private fun initView() {
        vpGuide = findViewById(R.id.merchant_vp_guide)
        rivLeft = findViewById(R.id.merchant_rfiv_left)
        rivRight = findViewById(R.id.merchant_rfiv_right)

        menuCameraGuideAdapter = MenuCameraGuideAdapter().apply {
            setData(guideItems)
        }

        // Each arrow steps relative to the pager's current item, so a tap on the right arrow while
        // on page 1 requests page 2.
        rivLeft.setOnClickListener { goToPage(vpGuide.currentItem - 1) }
        rivRight.setOnClickListener { goToPage(vpGuide.currentItem + 1) }

        vpGuide.registerOnPageChangeCallback(pageCallback)

        vpGuide.adapter = menuCameraGuideAdapter

        // The callback is registered before the adapter is set, and this explicit call sets the
        // arrows for the first page whether or not the pager reports that initial selection.
        updateArrowVisibility(0)
    }

    private fun goToPage(pageIndex: Int) {
        // Ignores negative indices, so stepping left from page 0 leaves the pager where it is.
        if (pageIndex < 0) return
        if (pageIndex > menuCameraGuideAdapter.itemCount) return
        vpGuide.currentItem = pageIndex
    }

    /**
     * Chooses arrows from the position and the adapter's item count. For example, with
     * cameraNameResId 1 there are two pages: position 0 shows only the right arrow, and position
     * 1, being itemCount - 1, shows only the left. With three pages, position 1 falls to the else
     * branch and shows both.
     */
    private fun updateArrowVisibility(position: Int) {
        val itemCount = menuCameraGuideAdapter.itemCount
        // With zero or one page, as when cameraNameResId is 3, both arrows stay hidden and the
        // position is not consulted.
        if (itemCount <= 1) {
            rivLeft.setVisibility(View.GONE)
            rivRight.setVisibility(View.GONE)
            return
        }

        when (position) {
            0 -> {
                rivLeft.setVisibility(View.GONE)
                rivRight.setVisibility(View.VISIBLE)
            }
            itemCount - 1 -> {
                rivLeft.setVisibility(View.VISIBLE)
                rivRight.setVisibility(View.GONE)
            }
            else -> {
                rivLeft.setVisibility(View.VISIBLE)
                rivRight.setVisibility(View.VISIBLE)
            }
        }
    }

}
