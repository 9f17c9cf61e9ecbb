/*
 * Shows a vertical list of checkbox rows and tracks which rows are checked. setItems builds an
 * inner adapter over the given data and installs it with a vertical linear layout, replacing any
 * earlier adapter and its selection. The adapter keeps a set of checked positions, seeded from
 * each item's isSelected flag. Each bound row writes user changes back into that set and then
 * forwards them to the optional callback. selectedItems reads the set through the adapter and maps
 * positions back to item data.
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

class GOCheckBoxList<T> : RecyclerView {

    private var adapter: GOCheckBoxRecyclerViewAdapter? = null

    /**
     * Null until setItems has been called, because no adapter exists before then.
     */
    val selectedItems: List<T>?
        get() = adapter?.selectedItems

    fun setItems(
        items: List<GOCheckBoxListData<T>>,
        onCheckedChange: ((position: Int, info: T, isChecked: Boolean) -> Unit)? = null
    ) {
        adapter = GOCheckBoxRecyclerViewAdapter(context, items, onCheckedChange)
        setAdapter(adapter)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        this.layoutManager = layoutManager
    }

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null) : this(
        context,
        attributeSet,
        0
    )

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attributeSet, defStyleAttr)

    inner class GOCheckBoxRecyclerViewAdapter
    constructor(
        private val context: Context,
        private val items: List<GOCheckBoxListData<T>>,
        private val onCheckedChange: ((position: Int, info: T, isChecked: Boolean) -> Unit)?
    ) : Adapter<GOCheckBoxRecyclerViewAdapter.ViewHolder>() {
        // positions of the items that start out selected
        private val selectedPositions = mutableSetOf<Int>().apply {
            addAll(items.mapIndexedNotNull { index, state ->
                if (state.isSelected) index else null
            })
        }

        override fun getItemCount() = items.size
        override fun onBindViewHolder(holder: ViewHolder, position: Int) =
            holder.bind(items[position], position)

        // mutableSetOf keeps insertion order, so results come in order of selection: items
        // starting selected at 0 and 2, then a user check of 1, give the data of 0, 2, 1.
        val selectedItems: List<T>
            get() =
                selectedPositions.map {
                    items[it].data
                }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.go_selector_multi_binder, parent, false)
        )

        inner class ViewHolder : RecyclerView.ViewHolder {
            private val checkbox: GOCheckBox

            constructor(view: View) : super(view) {
                checkbox = view.findViewById(R.id.go_checkbox)
            }

            fun bind(item: GOCheckBoxListData<T>, position: Int) {
                // Drop the listener from an earlier bind first, so setting the checked state below
                // cannot reach a callback tied to another position.
                checkbox.setOnCheckedChangeListener(null)
                checkbox.setLabel(item.label)
                checkbox.setIconPositionType(item.position)
                checkbox.setSecondaryLabel(item.secondaryLabel)
                checkbox.setEnabled(item.isEnabled)
                // Indeterminate rows take applyIndeterminate instead of a checked state read from
                // selectedPositions.
                if (item.isIndeterminate) {
                    checkbox.applyIndeterminate()
                } else {
                    checkbox.setChecked(position in selectedPositions)
                }
                checkbox.setOnCheckedChangeListener(object : GOSelectorButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: GOSelectorButton, isChecked: Boolean) {
                        if (isChecked) {
                            selectedPositions.add(position)
                        } else {
                            selectedPositions.remove(position)
                        }
                        // The position is the one captured at bind time, and the set is updated
                        // before the callback runs, so selectedItems already reflects this change
                        // inside it.
                        onCheckedChange?.invoke(position, items[position].data, isChecked)
                    }
                })
            }
        }
    }
}
