/*
 * Shows a list of CheckItem entries split into two recycler lists, "not completed" and
 * "completed", each headed by its count. onCreate binds the views, builds one adapter and data
 * manager per list, and wires the row listeners. showData later fills both managers. The completed
 * list can be folded under an arrow, and unfolding it scrolls the page to its header. The manager
 * type and the list look are both picked at setup time by device and app flag.
 */
package com.garmetro.didi.global.merchant.business.account.shop.check

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.didi.app.nova.support.util.ViewUtils
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.data.BaseDataManager
import com.didi.app.nova.support.view.recyclerview.data.ChildDataListManager
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaGridLayoutManager
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.global.merchant.foundation.widget.listview.decorator.VerticalDividerItemDecoration
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.check.binder.ShopOpenCheckBinder
import com.garmetro.didi.global.merchant.business.account.shop.check.dataListManager.OpenCheckDataListManager
import com.garmetro.didi.global.merchant.common.util.BraceSpanUtil
import decoration.SpaceItemDecoration
import shopcheck.CheckItem

/**
 * Implements the View side of ShopOpenCheckContract; showData and showTitle are the overrides
 * through which content arrives, and both need onCreate to have run first.
 */
class ShopOpenCheckFragment : ShopOpenCheckContract.View() {

    /**
     * Every view field is lateinit and assigned in initView, so reading one before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clTitle: ConstraintLayout
    lateinit var tvTitleApp: TextView
    lateinit var llLater: LinearLayout
    lateinit var rtvLater: RFTextView
    lateinit var rtvUnfinish: RFTextView
    lateinit var nsvCheck: NestedScrollView
    lateinit var nrvUnfinish: NovaRecyclerView
    lateinit var llFinish: LinearLayout
    lateinit var rtvFinish: RFTextView
    lateinit var rivFinishArrow: RFIconView
    lateinit var nrvFinished: NovaRecyclerView
    /**
     * The concrete type is OpenCheckDataListManager on phones and ChildDataListManager on pads,
     * fixed once in setupAdapters.
     */
    lateinit var unfinishDataManager: BaseDataManager<CheckItem>
    lateinit var finishDataManager: BaseDataManager<CheckItem>


    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        // attachToRoot is false, so the view is returned detached and the caller decides where it
        // is attached.
        return inflater.inflate(R.layout.merchant_page_shop_open_check, container, false)
    }

    override fun onCreate() {
        super.onCreate()
        // initView must run before setupAdapters, which assigns adapters to nrvUnfinish and
        // nrvFinished; swapping the two calls would throw on those lateinit fields.
        initView()
        setupAdapters()
        llFinish.setOnClickListener { onFinishedArrowClick(it) }
        // The brand name fills the format argument of the string template, and the result is
        // handed to BraceSpanUtil for rtvLater.
        val text = context.getString(R.string.merchant_brand_name)
        val str = context.getString(R.string.FoodB_NewStore_Set_it_FHqH, text)
        BraceSpanUtil.setTextWithClickableBraces(rtvLater, str, 2131101524, null)
        // Taps anywhere on the row, not only on the text, close the page.
        llLater.setOnClickListener { onLaterClick(it) }
    }

    private fun setupAdapters() {
        // Each list gets its own adapter, so each data manager feeds only one list.
        val unFinished = NovaRecyclerAdapter()
        val finished = NovaRecyclerAdapter()

        // The manager type picked here must match the casts in showData, which test the same
        // !AppUtils.isPad() flag; a mismatch would throw ClassCastException.
        if (!AppUtils.isPad()) {
            unfinishDataManager = OpenCheckDataListManager(unFinished)
            finishDataManager = OpenCheckDataListManager(finished)

        } else {
            unfinishDataManager = ChildDataListManager(unFinished)
            finishDataManager = ChildDataListManager(finished)
        }


        // Each adapter is tied to its own manager here; showData later fills the lists only
        // through these managers.
        unFinished.addDataManager(unfinishDataManager)
        finished.addDataManager(finishDataManager)

        nrvUnfinish.adapter = unFinished
        nrvFinished.adapter = finished
        nrvUnfinish.setItemDecorationEnable(true)
        nrvFinished.setItemDecorationEnable(true)


        // Grid layout for one app flavour, divided list for the other
        ChannelSwitch.selectByAppFlag(null, {
            // Each adapter gets a separate binder and decoration instance. The rf_dimen_16
            // dimension is cut to an int with toInt, so a value such as 16.8 becomes 16.
            unFinished.registerBinder(ShopOpenCheckBinder(SpaceItemDecoration(ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_16).toInt(), false)))
            finished.registerBinder(ShopOpenCheckBinder(SpaceItemDecoration(ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_16).toInt(), false)))
            nrvUnfinish.layoutManager = NovaGridLayoutManager(context)
            nrvFinished.layoutManager = NovaGridLayoutManager(context)
        }, {
            // The divider takes a color resource and the same rf_dimen_16 size, which toInt
            // truncates the same way.
            unFinished.registerBinder(ShopOpenCheckBinder(VerticalDividerItemDecoration(ResourceUtils.getColor(2131101954), ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_16).toInt())))
            finished.registerBinder(ShopOpenCheckBinder(VerticalDividerItemDecoration(ResourceUtils.getColor(2131101954), ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_16).toInt())))
            nrvUnfinish.layoutManager = NovaLinearLayoutManager(context)
            nrvFinished.layoutManager = NovaLinearLayoutManager(context)

        })

    }

    private fun initView() {
        clTitle = view.findViewById(R.id.merchant_cl_title)
        tvTitleApp = view.findViewById(R.id.merchant_tv_title_app)

        llLater = view.findViewById(R.id.merchant_ll_later)
        rtvLater = view.findViewById(R.id.merchant_rtv_later)
        rtvUnfinish = view.findViewById(R.id.merchant_rtv_unfinished)
        nrvUnfinish = view.findViewById(R.id.merchant_nrv_unfinished)

        llFinish = view.findViewById(R.id.merchant_ll_finished)
        rtvFinish = view.findViewById(R.id.merchant_rtv_finished)
        rivFinishArrow = view.findViewById(R.id.merchant_riv_finished_arrow)
        nrvFinished = view.findViewById(R.id.merchant_nrv_finished)

        nsvCheck = view.findViewById(R.id.merchant_nsv_check)

    }


    /**
     * rivFinishArrow's selected flag is the expanded state. From unselected, a tap sets the spread
     * icon, marks it selected, shows nrvFinished and scrolls. The next tap sets the pickup icon
     * and hides the list with GONE.
     */
    private fun onFinishedArrowClick(it: View) {

        if (rivFinishArrow.isSelected) {
            rivFinishArrow.text = ResourceUtils.getString3(com.didi.rfusion.R.string.rf_icon_outlined_pickup)
            rivFinishArrow.isSelected = false
        } else {
            rivFinishArrow.text = ResourceUtils.getString3(com.didi.rfusion.R.string.rf_icon_outlined_spread)
            rivFinishArrow.isSelected = true
        }
        nrvFinished.visibility = if (rivFinishArrow.isSelected) View.VISIBLE else View.GONE
        if (rivFinishArrow.isSelected) {
            // The scroll is posted so that it runs after the list turns visible and the layout is
            // redone, when llFinish.top and the scroll range reflect the expanded content.
            nrvFinished.post {
                scrollToFinished()
            }
        }

    }

    private fun scrollToFinished() {
        // scrollTo is absolute. If the header's top is 800px, the view scrolls to offset 800px
        // regardless of where it is now.
        nsvCheck.scrollTo(0, llFinish.top)
    }

    private fun onLaterClick(view: View) {
        // Ends this page through the scope's navigator.
        scopeContext.getNavigator().finish()
    }

    override fun showData(data: List<CheckItem>) {
        // Items where isTypeOne() is true go to the completed list and all others go to the
        // not-completed one. For example, five items with two of type one give headers ending in "
        // (3)" and " (2)".
        val unfinished = arrayListOf<CheckItem>()
        val finished = arrayListOf<CheckItem>()
        data.forEach {
            if (it.isTypeOne()) {
                finished.add(it)
            } else {
                unfinished.add(it)
            }

        }
        val unfinishedTitle = context.getString(R.string.FoodB_NewStore_Not_completed_JZdO) + " (${unfinished.size})"
        val finishedTitle = context.getString(R.string.FoodB_NewStore_Completed_JKBI) + " (${finished.size})"
        rtvUnfinish.text = unfinishedTitle
        rtvFinish.text = finishedTitle

        // With no completed items, both the header and the list are hidden. Otherwise only the
        // header is shown, and nrvFinished's visibility is left to the arrow toggle.
        if (finished.isEmpty()) {
            llFinish.visibility = View.GONE
            nrvFinished.visibility = View.GONE
        } else {
            llFinish.visibility = View.VISIBLE
        }

        // Each manager receives its whole partition in one call.
        if (!AppUtils.isPad()) {
            (unfinishDataManager as OpenCheckDataListManager<CheckItem>).set(unfinished)
            (finishDataManager as OpenCheckDataListManager<CheckItem>).set(finished)

        } else {
            (unfinishDataManager as ChildDataListManager<CheckItem>).set(unfinished)
            (finishDataManager as ChildDataListManager<CheckItem>).set(finished)
        }


    }

    override fun showTitle(title: String) {
        // The same app-flag switch as in setupAdapters is used here. One branch hides the in-page
        // header and puts the title on the merchant title bar. The other shows clTitle and writes
        // the title into tvTitleApp.
        ChannelSwitch.selectByAppFlag(null, {
            ViewUtils.gone(clTitle)
            getMerchantTitleBar().setTitle(title).show()
        }, {
            ViewUtils.visible(clTitle)
            tvTitleApp.text = title
        })

    }

}
