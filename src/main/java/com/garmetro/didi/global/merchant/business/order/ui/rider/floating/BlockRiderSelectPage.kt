/*
 * Fetches an order's delivery info and lists its riders in two sections, assigned and unassigned,
 * each headed by a text row. Tapping a rider's block button pushes the submit page with the order
 * id, the rider id and the title and tips this page showed. onCreate has to bind views and build
 * the recycler before loadArgs starts the request, because the request callbacks write into
 * rftvTip, the title and dataManager. The title and tips fields keep the last values shown so they
 * can be forwarded. A page retry repeats the same request.
 */
package com.garmetro.didi.global.merchant.business.order.ui.rider.floating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.data.ChildDataListManager
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.entity.RiderInfoTipEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderBaseModel
import com.garmetro.didi.global.merchant.business.order.model.OrderTextModel
import com.garmetro.didi.global.merchant.business.order.ui.rider.floating.binder.BlockRiderItemBinder
import com.garmetro.didi.global.merchant.business.order.ui.rider.floating.binder.BlockRiderTitleItemBinder
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage

import logging.Logger2

/**
 * Block Rider Select Page
 *
 */
class BlockRiderSelectPage : BaseFloatingPage() {
    private lateinit var rftvTip: RFTextView

    private lateinit var nrRiders: NovaRecyclerView
    private lateinit var dataManager: ChildDataListManager<OrderBaseModel>

    /**
     * Read from args in loadArgs and stays null if the key is absent. It is sent to the request as
     * is and replaced by an empty string only when launching the submit page.
     */
    private var orderId: String? = null

    private val logger = Logger2.getInstance()

    /**
     * Holds the last title shown so it can be forwarded to the submit page. It stays empty until a
     * response or failure sets it.
     */
    private var title: String = ""
    private var tips: String = ""

    /**
     * Must run after initView, since requestRiderInfo's callbacks use rftvTip and dataManager,
     * which initView assigns.
     */
    private fun loadArgs() {
        orderId = args.getString(ORDER_ID_KEY)
        requestRiderInfo()
    }

    private fun showTitle(title: String) {
        this.title = title
        val attr = RFFloatingTextAttr.Builder(title).build()
        setTitleAttr(attr)
    }

    private fun initView() {
        rftvTip = findViewById(R.id.merchant_custom_rftv_tip)
        nrRiders = findViewById(R.id.merchant_custom_nrv_riders)
        initRecyclerView()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_floating_block_rider, container, false)
    }

    private fun initBackButton() {
        val attr = RFFloatingIconAttr.Builder(1)
            .click { dismissFloating(scopeContext) }
            .build()
        setLeftAttr(attr)
    }

    private fun initRecyclerView() {
        val adapter = NovaRecyclerAdapter()

        adapter.registerBinder(BlockRiderTitleItemBinder())
        // The callback receives the clicked rider item. A null order or rider id becomes an empty
        // string, and scopeContext!! throws if the page has no scope.
        adapter.registerBinder(BlockRiderItemBinder {
            logger.info("Click block btn, orderId = $orderId， riderId = ${it.riderId}")
            BlockRiderSubmitPage.launch(scopeContext!!, orderId ?: "", it.riderId ?: "", title, tips)
        })

        // Starts empty. Each successful response replaces the whole contents through set().
        dataManager = ChildDataListManager(adapter, ArrayList())

        adapter.addDataManager(dataManager)
        nrRiders.layoutManager = NovaLinearLayoutManager(baseContext)
        nrRiders.adapter = adapter

    }

    private fun requestRiderInfo() {
        logger.info("requestRiderInfo, orderId = $orderId")
        showPageLoading()
        // On failure the title falls back to a fixed string and the error view shows the exception
        // message, or an empty string when there is none.
        OrderDomain.getOrderDeliveryInfo(scopeContext, orderId, object : BaseRpcCallback<RiderInfoTipEntity>() {
            override fun onRpcFailure(ex: MRpcException?) {
                super.onRpcFailure(ex)
                showTitle(getString(R.string.FoodB_courier34_iexJ_VTdk))
                showPageError(0, ex?.message ?: "")
            }

            override fun onRpcSuccess(data: RiderInfoTipEntity?) {
                hidePageLoading()
                showTitle(data?.title.orEmpty())
                showTips(data?.tips.orEmpty())

                // Example: two assigned riders and an empty unassigned list give three rows, the
                // assigned header and then both riders. A group that is null or empty adds neither
                // a header nor any rows.
                val dataList = ArrayList<OrderBaseModel>()
                data?.riderInfo?.assigned?.let {
                    if (it.isNotEmpty()) {
                        val titleItem = OrderTextModel()
                        titleItem.text = getString(R.string.FoodB_courier12_Otij_KEou)
                        dataList.add(titleItem)
                        // Assigned riders are flagged selected here; unassigned ones are cleared
                        // below, so every listed rider ends up with an explicit flag.
                        it.forEach { item ->
                            item.selected = true
                        }
                        dataList.addAll(it)
                    }
                }
                data?.riderInfo?.unassigned?.let {
                    if (it.isNotEmpty()) {
                        val titleItem = OrderTextModel()
                        titleItem.text = getString(R.string.FoodB_courier12_PCHu_zMVc)
                        dataList.add(titleItem)
                        it.forEach { item ->
                            item.selected = false
                        }
                        dataList.addAll(it)
                    }
                }
                // Replaces the list in one step. A response with no riders leaves the recycler
                // empty.
                dataManager.set(dataList)
            }

        })
    }

    /**
     * Stores the tips for forwarding and also shows them in the tip view.
     */
    private fun showTips(tips: String) {
        this.tips = tips
        rftvTip.text = tips
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        initView()
        initBackButton()
        loadArgs()
    }

    /**
     * Requests again with the orderId read at creation; the args are not reread.
     */
    override fun onPageRetry() {
        super.onPageRetry()
        requestRiderInfo()
    }

    companion object {
        /**
         * Key under which the page's args carry the order id. It holds the same string as the
         * submit page's ORDER_ID_KEY.
         */
        const val ORDER_ID_KEY = "intent.orderId"
    }
}
