/*
 * A spinner-style filter. Assigning filterDatas copies the entries and rebuilds the view through
 * init, which labels it with the first entry. Tapping the view opens a PopupWindow whose ListView
 * uses SpinnerAdapter, which marks the row at selectPos. Picking a row updates selectPos and the
 * label, notifies the listener and dismisses the popup. The arrow icon shows the open state: it is
 * rotated to 270 while open and back to 90 on dismiss.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.PopupWindow
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R

class PicManageFilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    lateinit var rtvFilter: RFTextView
    lateinit var viewIcon: View
    var popupWindow: PopupWindow? = null
    /**
     * The existing list is cleared and refilled, not replaced, so the list handed to an earlier
     * adapter sees the new entries. init reads index 0, so the assigned list must not be empty.
     */
    var filterDatas: ArrayList<String> = arrayListOf()
        set(value) {
            if (field.size > 0) {
                field.clear()
            }
            field.addAll(value)
            init()
        }
    /**
     * Index of the chosen entry, starting at 0; getView reads it to decide which row shows its
     * radio icon.
     */
    var selectPos = 0
    private var onItemClickListener: ((position: Int, selectedItem: String) -> Unit)? = null

    /**
     * Removes old children first so repeated assignments don't stack inflated layouts. Inflating
     * with attachToRoot true adds the layout to this view. It also sets the lateinit views that
     * the popup's item listener uses.
     */
    fun init() {
        // 初始化配置
        removeAllViews()
        LayoutInflater.from(context)
            .inflate(R.layout.merchant_layout_operation_pic_manage_spinner, this, true)
        rtvFilter = findViewById(R.id.merchant_tv_pic_filter)
        viewIcon = findViewById(R.id.merchant_custom_rfiv_spinner_change)
        rtvFilter.text = filterDatas[0]
        setOnClickListener {
            showPopup()
        }
    }

    fun setOnItemClick(onItemClickListener: ((position: Int, selectedItem: String) -> Unit)) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Returns early when there is nothing to list or a popup is already showing, so taps never
     * stack popups; otherwise a fresh PopupWindow is built each time.
     */
    fun showPopup() {
        if (filterDatas.isEmpty()) {
            return
        }

        popupWindow?.run {
            if (isShowing) {
                return
            }
        }
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
        popupWindow = PopupWindow(-2, -2)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.merchant_layout_operation_pic_manage_filter, null)
        val listview: ListView = view.findViewById(R.id.merchant_lv_filter)
        listview.adapter = SpinnerAdapter(filterDatas)
        // Stores the position before the listener is invoked, so the next popup marks this row.
        listview.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            selectPos = position
            rtvFilter.text = filterDatas[position]
            onItemClickListener?.invoke(position, filterDatas[position])
            popupWindow!!.dismiss()
        }
        popupWindow!!.also {
            it.contentView = view
            // Focusable and outside-touchable with a transparent ColorDrawable background, so an
            // outside tap or back press dismisses the popup and fires the dismiss listener that
            // resets the icon.
            it.isFocusable = true
            it.setBackgroundDrawable(ColorDrawable(0))
            it.isOutsideTouchable = true
            it.setOnDismissListener {
                viewIcon.rotation = 90f
            }
            // With clipping disabled, the popup may extend past the screen edges instead of being
            // shifted to fit.
            it.isClippingEnabled = false
            it.showAsDropDown(this)
        }
        viewIcon.rotation = 270f

    }

    inner class SpinnerAdapter(private val filterList: List<String>) :
        BaseAdapter() {
        override fun getCount(): Int {
            return filterList.size
        }

        override fun getItem(position: Int): String {
            return filterList[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses recycled rows through the holder stored in the view's tag. For example, with
         * selectPos 1, only row 1 shows its radio icon. INVISIBLE rather than GONE keeps every
         * name aligned.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val contentView: View
            val holder: ViewHolder
            if (convertView == null) {
                contentView = LayoutInflater.from(
                    parent!!.context
                ).inflate(R.layout.merchant_item_operation_pic_manage_spinner, parent, false)
                holder = ViewHolder()
                holder.radioView = contentView.findViewById(R.id.merchant_rfiv_filter_select_state)
                holder.rtvFilterName = contentView.findViewById(R.id.merchant_tv_pic_filter_name)
                contentView.tag = holder
            } else {
                contentView = convertView
                holder = convertView.tag as ViewHolder
            }
            if (selectPos == position) {
                holder.radioView?.visibility = View.VISIBLE
            } else {
                holder.radioView?.visibility = View.INVISIBLE
            }
            holder.rtvFilterName?.text = filterList[position]
            return contentView
        }
    }

    /**
     * Caches a row's child views so getView skips findViewById on recycled rows.
     */
    class ViewHolder {
        var radioView: RFIconView? = null
        var rtvFilterName: RFTextView? = null
    }


}
