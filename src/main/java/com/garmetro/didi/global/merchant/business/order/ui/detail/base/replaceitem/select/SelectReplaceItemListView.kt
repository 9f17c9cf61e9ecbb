/*
 * Draws the picker screen: a header with a back icon and title, a card describing the original
 * item, a search box and a list of candidates. Each text change writes into a StateFlow that is
 * debounced by 500 ms. A non-blank query shows the list and refreshes it, and onRefresh sends the
 * trimmed input to the presenter. A blank query clears and hides the list. The presenter delivers
 * results through showItems and failures through showRefreshError. The coroutine scope behind the
 * debounce is cancelled in onDestroy.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.select

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isVisible

import com.didi.global.merchant.foundation.kotlin.ext.addAfterTextChangedListener
import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.ImageLoadUtils
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.input.GOInput
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.entity.ReplaceItemEntity
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.model.ReplaceItemModel
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.binder.SelectReplaceItemBinder

import app.ui.attr.IconAttr2
import ui.extensions.bindIcon

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SelectReplaceItemListView : BaseListPage<ReplaceItemEntity, SelectReplaceItemListPresenter>() {

    /**
     * The lateinit views below are assigned in onCreate and must not be read before it; the search
     * input is always accessed null-safely.
     */
    private var searchInput: GOInput? = null
    private lateinit var ivOriginalImage: ImageView
    private lateinit var tvOriginalName: GOTextView
    private lateinit var tvOriginalPrice: GOTextView
    private lateinit var tvOriginalQuantity: GOTextView

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_view_select_replace_item_list, container, false)
    }

    override fun getListViewId() = R.id.merchant_list_view

    /**
     * No paging is done: each search result replaces the whole list through showItems.
     */
    override fun onLoadMore(lo: ReplaceItemEntity?) = Unit

    override fun initBinders() {
        registerBinder(SelectReplaceItemBinder(presenter))
    }

    override fun onCreate() {
        super.onCreate()
        searchInput = view.findViewById(R.id.merchant_input_search)
        ivOriginalImage = view.findViewById(R.id.merchant_iv_image_original)
        tvOriginalName = view.findViewById(R.id.merchant_tv_name_original)
        tvOriginalPrice = view.findViewById(R.id.merchant_tv_price_original)
        tvOriginalQuantity = view.findViewById(R.id.merchant_tv_quantity_original)
        initHeader()
        initView()
    }

    private fun initHeader() {
        view.findViewById<GOIconView>(R.id.merchant_iv_left).bindIcon(IconAttr2(
            resId = com.didi.go_design.R.string.go_icon_left2_outlined) {
            finish()
        })
        view.findViewById<GOTextView>(R.id.merchant_tv_title).text =
            getString(R.string.FoodB_items_uMeQ_Yunz)
        // The divider is visible only in the test environment.
        view.findViewById<View>(R.id.merchant_view_divider)
            .isVisible = AppUtils.isTestEnvironment()
    }

    private fun initView() {
        // The list starts empty and hidden until the first non-blank query.
        showItems(emptyList())
        mListView.isVisible = false
        bindOriginalItem(presenter.itemModel)
        initSearchView()
    }

    fun showItems(list: List<ReplaceItemEntity>) {
        mListView.setAllData(list)
    }

    private fun bindOriginalItem(itemModel: ReplaceItemModel?) {
        ImageLoadUtils.loadImage(ivOriginalImage, itemModel?.originalItem?.headImg)
        tvOriginalName.text = itemModel?.originalItem?.name
        tvOriginalPrice.text = itemModel?.originalItem?.amountDisplay
        // With count 3 this reads "<label>: 3"; a null model or count leaves nothing after the
        // colon.
        tvOriginalQuantity.text =
            "${context.getString(R.string.FoodB_items_jALm_nnAm)}: ${itemModel?.originalItem?.count ?: ""}"
    }

    private fun initSearchView() {
        // Remove the top margin of the input's edit container
        searchInput?.editContain?.let { editContain ->
            val params = editContain.layoutParams as? ViewGroup.MarginLayoutParams
            params?.topMargin = 0
            editContain.layoutParams = params
        }
        // StateFlow starts at "" and ignores a value equal to the current one. Retyping the same
        // text after it has settled therefore triggers no new search.
        val queryFlow = MutableStateFlow("")
        searchInput?.editTextView?.addAfterTextChangedListener {
            queryFlow.value = it?.toString() ?: ""
        }
        // Filter only after typing pauses for 500 ms
        queryFlow
            .debounce(500L)
            .onEach { filter(it) }
            .launchIn(scope)
    }

    private fun filter(text: String?) {
        // Text made only of whitespace, such as "  ", counts as empty.
        if (!TextUtils.isEmpty(text?.trim())) {
            mListView.isVisible = true
            mListView.refresh()
        } else {
            showItems(emptyList())
            mListView.isVisible = false
        }
    }

    override fun onRefresh() {
        // This reads the live input text, not the debounced value; when the input is blank the
        // refresh sends no request.
        val text = searchInput?.editTextView?.text?.toString()
        if (!TextUtils.isEmpty(text?.trim())) {
            presenter.searchItems(text?.trim())
        }
    }

    fun showRefreshError(code: Int, errorMsg: String?) {
        mListView.showRefreshError(code, errorMsg)
    }

    /**
     * Property initializers run during construction, so this scope exists before onCreate starts
     * the collector; MainScope runs the filter calls on the main thread.
     */
    private val scope = MainScope()
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    fun finish() {
        // Used by the back icon and by the presenter after a selection; the keyboard is hidden
        // before the host page closes.
        KeyboardUtils.hideKeyboard(view)
        hostPage?.finish()
    }
}
