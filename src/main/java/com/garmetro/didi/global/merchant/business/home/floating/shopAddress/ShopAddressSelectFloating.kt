/*
 * Shows a floating sheet that lists the malls passed in as `proMallList` and reports which address
 * the user tapped. `onCreate` sets the title and layout, then `initView` wires the recycler view,
 * its adapter, data manager and binder. After that, `loadAddresses` turns each `MallInfo` into a
 * row whose click passes the chosen address to `onSelected` and then dismisses the sheet.
 * `initView` must run first, so the data manager is already registered with the adapter when rows
 * are set. A null or empty list leaves the sheet with no rows.
 */
package com.garmetro.didi.global.merchant.business.home.floating.shopAddress

import android.view.View
import app.model.shop.ShopAddressItemModel
import androidx.recyclerview.widget.RecyclerView
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.data.ChildDataListManager
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantGOFloating
import merchant.shop.address.MallInfo

class ShopAddressSelectFloating(private val proMallList: List<MallInfo>? = null, private val onSelected: ((String) -> Unit)? = null) : MerchantGOFloating() {


    private lateinit var rvAddressList: NovaRecyclerView
    private val adapter: NovaRecyclerAdapter by lazy { NovaRecyclerAdapter() }
    /**
     * Collects every row built in `loadAddresses` so that they can be handed to the data manager
     * in a single `set` call.
     */
    private val addressItems = mutableListOf<ShopAddressItemModel>()
    /**
     * Starts with an empty list, and the adapter reads its rows from this manager once
     * `addDataManager` has registered it.
     */
    private val dataListManager: ChildDataListManager<ShopAddressItemModel> by lazy { ChildDataListManager(adapter, arrayListOf()) }
    private val binder: ShopAddressBinder by lazy { ShopAddressBinder() }


    private fun initView() {
        rvAddressList = findViewById(R.id.rv_addresses_select)
        rvAddressList.layoutManager = NovaLinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
        adapter.addDataManager(dataListManager)
        adapter.registerBinder(binder)
        rvAddressList.adapter = adapter
    }

    private fun loadAddresses() {
        // With a null or empty list, no rows are built and `set` is never called.
        if (!proMallList.isNullOrEmpty()) {
            for (index in proMallList) {
                // Each row gets its own click lambda, which forwards the address string it
                // receives to `onSelected` if it is present and then closes the floating.
                addressItems.add(ShopAddressItemModel(
                    index.displayName,
                    index.addressAll,
                    index.distance,
                    itemClick = { address ->
                        onSelected?.invoke(address)
                        dismiss()
                    }))
            }
            dataListManager.set(addressItems)
        }

    }
    override fun onCreate(view: View) {
        super.onCreate(view)
        setTitle(getString(R.string.FoodB_mall_zVDO_rbKq))
        setContentLayout(R.layout.merchant_floating_addresses_select)
        initView()
        loadAddresses()
    }
}
