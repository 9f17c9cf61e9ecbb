/*
 * Binds a list of arbitrary items to a NovaRecyclerAdapter and tracks which are checked, in single
 * or multi selection mode. Each item is wrapped in a SelectorWrapper, and the wrapper list is
 * pushed to a ChildDataListManager after every change. A view holder reports a tap through
 * setChecked, which reaches itemCheckListener. That listener rebuilds the wrappers and calls the
 * listener given to setSelectorListener.
 */
package com.garmetro.didi.global.merchant.common.widget.rfusion.selector

import android.annotation.SuppressLint
import android.view.View
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.didi.app.nova.support.view.recyclerview.data.ChildDataListManager
import com.didi.app.nova.support.view.recyclerview.decorator.ItemDecorator
import kotlin.properties.Delegates

@SuppressLint("MethodName", "ConstantName", "TypeName")
abstract class SelectorItemBinder<T : Any> : ItemBinder<SelectorWrapper, SelectorItemBinder.ViewHolder<T>> {

    companion object {
        const val SELECT_SINGLE = 1
        const val SELECT_MULTI = 2

        @Retention(AnnotationRetention.SOURCE)
        annotation class SelectorType
    }

    /**
     * Reading this before setSelectType throws. Both constructors set it through setup first.
     */
    var mSelectorType by Delegates.notNull<Int>()
        private set

    lateinit var adapter: NovaRecyclerAdapter
        private set

    lateinit var mChildManager: ChildDataListManager<SelectorWrapper>
        private set

    /**
     * Holds the wrappers in display order. It is rebuilt or patched by replaceData, checkPositions
     * and itemCheckListener, and then pushed to mChildManager.
     */
    private val items = mutableListOf<SelectorWrapper>()


    constructor(adapter: NovaRecyclerAdapter, @SelectorType selectType: Int) {
        setup(adapter, selectType)
    }

    constructor(
        adapter: NovaRecyclerAdapter,
        @SelectorType selectType: Int,
        itemDecorator: ItemDecorator
    ) : super(itemDecorator) {
        setup(adapter, selectType)
    }

    final override fun bindDataType() = SelectorWrapper::class.java

    abstract class ViewHolder<T>(itemView: View) :
        ItemViewHolder<SelectorWrapper>(itemView) {

        /**
         * Set on every bind. Before the first bind it is null, and setChecked then does nothing.
         */
        private var mHolderListener: ((Int, Boolean) -> Unit)? = null

        abstract fun onBind(data: T, isChecked: Boolean)

        fun setChecked(isChecked: Boolean) {
            // Passes adapterPosition, which itemCheckListener compares against indexes in the
            // binder's items.
            mHolderListener?.invoke(adapterPosition, isChecked)
        }

        internal fun setOnSelectorListener(listener: (Int, Boolean) -> Unit) {
            mHolderListener = listener
        }

    }

    final override fun bind(holder: ViewHolder<T>, item: SelectorWrapper) {
        holder.setOnSelectorListener(itemCheckListener)
        // Unchecked cast. A wrapper whose data is not a T fails only where the value is used as T.
        holder.onBind(item.data as T, item.isChecked)
    }

    fun getItem(position: Int): T? {
        // Positions past the end return null. A negative position throws
        // IndexOutOfBoundsException.
        if (position >= items.size) {
            return null
        }
        return items[position].data as T
    }

    fun getCheckedItems(): List<T> {
        val checkedItem = ArrayList<T>()
        for (item in items) {
            if (item.isChecked) checkedItem.add(item.data as T)
        }
        return checkedItem
    }

    fun getCheckedPositions(): List<Int> {
        val checkedPositions = mutableListOf<Int>()
        items.forEachIndexed { index, item ->
            if (item.isChecked) checkedPositions.add(index)
        }
        return checkedPositions
    }

    /**
     * Order matters: the type is set and the manager created before the binder and manager are
     * handed to the adapter.
     */
    private fun setup(adapter: NovaRecyclerAdapter, @SelectorType selectType: Int) {
        this.adapter = adapter
        setSelectType(selectType)
        this.mChildManager = ChildDataListManager(adapter)
        adapter.registerBinder(this)
        adapter.addDataManager(mChildManager)
    }

    fun replaceData(data: List<T>) {
        // Only the first element decides the key kind, so a list that mixes types can hit a
        // ClassCastException. An empty list still clears every item.
        val useSelectData = data.isNotEmpty() && data[0] is SelectorData
        //  旧数据处理
        val selectedMap = items.associateBy(keySelector = {
            if (useSelectData) {
                (it.data as SelectorData).label()
            } else {
                // Without SelectorData, the item itself is the key, so its equals and hashCode
                // decide matches. If keys repeat, the last old item's state wins.
                it.data
            }
        }, valueTransform = {
            it.isChecked
        })
        items.clear()
        data.forEach {
            items.add(
                SelectorWrapper(
                    it,
                    selectedMap[if (useSelectData) {
                        (it as SelectorData).label()
                    } else {
                        // For example, if old A was checked and the new data is A and B, A stays
                        // checked and B starts unchecked.
                        it
                    }] ?: false
                )
            )
        }

        mChildManager.set(items)
    }

    private var selectorListener: ((Int, Boolean) -> Unit)? = null

    fun setSelectType(@SelectorType selectType: Int) {
        this.mSelectorType = selectType
    }

    fun setSelectorListener(listener: (Int, Boolean) -> Unit) {
        this.selectorListener = listener
    }

    /**
     * Only sets checks and never clears existing ones. Single mode uses just the first position. A
     * position out of range throws IndexOutOfBoundsException.
     */
    fun checkPositions(positions: List<Int>) {
        if (items.isEmpty() || positions.isEmpty()) return

        val checkList = mutableListOf<Int>()
        if (mSelectorType == SelectorItemBinder.SELECT_SINGLE)
            checkList.add(positions[0])
        else
            checkList.addAll(positions)

        checkList.forEach {
            // Replaces the wrapper with a checked copy rather than mutating the shared instance,
            // and calls the listener once for each position.
            items[it] = items[it].copy().apply { isChecked = true }
            this.selectorListener?.invoke(it, true)
        }
        mChildManager.set(items)
    }

    private val itemCheckListener: (Int, Boolean) -> Unit = { index, isCheck ->
        val copy = ArrayList(items)
        items.clear()
        copy.forEachIndexed { _index, item ->
            val wrapper = item.copy()
            // Single mode: only the tapped index keeps the new state, and every other item is
            // unchecked. With a, b and c where a is checked, tapping c to true leaves only c
            // checked; tapping c to false leaves none checked.
            if (mSelectorType == SelectorItemBinder.SELECT_SINGLE) {
                if (index == _index) {
                    wrapper.isChecked = isCheck
                } else {
                    wrapper.isChecked = false
                }
            } else {
                // Multi mode: only the tapped index changes, and the others keep their state.
                if (index == _index) {
                    wrapper.isChecked = isCheck
                }
            }
            items.add(wrapper)
        }
        mChildManager.set(items)
        this@SelectorItemBinder.selectorListener?.invoke(index, isCheck)
    }
}
