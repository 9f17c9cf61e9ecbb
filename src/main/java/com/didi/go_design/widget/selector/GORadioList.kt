/*
 * Shows a vertical, single-choice list of GORadio rows built from GORadioListData items and
 * reports the data of the selected row. setItems must be called first, since it creates the
 * adapter and layout manager; before that, getSelectedItem returns null. The adapter keeps the
 * selected position as shared state. Each row's listener updates that position, rebinds the old
 * and new rows so their checked state follows it, then passes position, data and checked flag to
 * the caller's callback.
 */
package com.didi.go_design.widget.selector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.go_design.R

class GORadioList<T>: RecyclerView {


    constructor(context: Context): this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?): this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int): super(context, attributeSet, defStyleAttr)

    private var adapter: GORadioRecyclerViewAdapter? = null

    fun getSelectedItem(): T? {
        return adapter?.getSelectedItem()
    }


    /**
     * Each call builds a new adapter, so the selection is reset from the new items' isSelected
     * flags.
     */
    fun setItems(items: List<GORadioListData<T>>, onCheckedChange: Function3<Int, T, Boolean, Unit>? = null){
        adapter = GORadioRecyclerViewAdapter(context = context, items = items, onCheckedChange = onCheckedChange)
        layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        setAdapter(adapter)
    }


    /**
     * RadioList adapter
     */
    inner class GORadioRecyclerViewAdapter (
        private val context: Context,
        val items: List<GORadioListData<T>>,
        val onCheckedChange: Function3<Int, T, Boolean, Unit>? = null
    ) :
        RecyclerView.Adapter<GORadioRecyclerViewAdapter.ViewHolder>() {

        /**
         * Starts at the first item flagged isSelected: flags [false, true, true] give 1, and no
         * flag gives -1, which becomes null.
         */
        var selectedPosition: Int? = items.indexOfFirst { it.isSelected }.run { if (this < 0) null else this }

        fun getSelectedItem(): T? {
            return selectedPosition?.run { items[this].data }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(context)
            val binder = inflater.inflate(R.layout.go_selector_single_binder, parent, false)
            return ViewHolder(binder)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.bind(item, position)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
            private val radio: GORadio = view.findViewById(R.id.go_radio)
            fun bind(item: GORadioListData<T>, position: Int){
                // The old listener is detached first so that setChecked on a recycled holder does
                // not fire the previous item's callback.
                radio.setOnCheckedChangeListener(null)

                radio.setLabel(item.label)
                radio.setIconPositionType(item.position)
                radio.setSecondaryLabel(item.secondaryLabel)
                // A null selectedPosition yields null here, which == true turns into false.
                radio.setChecked(selectedPosition?.run { this == position } == true)
                radio.setEnabled(item.isEnabled)
                radio.setOnCheckedChangeListener(object : GOSelectorButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: GOSelectorButton, isChecked: Boolean) {
                        // The previous position is kept so both rows can be rebound; an unchecked
                        // event leaves selectedPosition unchanged.
                        val oldPosition = selectedPosition
                        if (isChecked) {
                            selectedPosition = position
                        }
                        oldPosition?.run { notifyItemChanged(this) }
                        notifyItemChanged(position)
                        // The position is the one captured when this row was bound.
                        onCheckedChange?.invoke(position, items[position].data, isChecked)
                    }
                })
            }
        }



    }

}
