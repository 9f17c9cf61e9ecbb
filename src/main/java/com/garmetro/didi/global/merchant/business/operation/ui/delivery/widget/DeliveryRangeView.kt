/*
 * Stacks one DeliveryRangeItemView per DeliverySettingEntity in a vertical list. setRanges
 * rebuilds every row, records the largest radius in longestRange and records in overLimit whether
 * the count reached MAX_SIZE_LIMIT. addRangeItem then builds each row, chooses which controls it
 * shows and routes clicks back with the row index.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.delivery.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.entity.DeliverySettingEntity
import util.CollectionUtils

/**
 * render view of delivery range
 */
class DeliveryRangeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    var longestRange = 0
    var overLimit = false
    init {
        orientation = LinearLayout.VERTICAL
    }

    fun isOverLimit(): Boolean {
        return overLimit
    }

    fun resetLongestRange(){
        longestRange = 0
    }

    fun setRanges(
            ranges: List<DeliverySettingEntity>?,
            onDelClick: ((Int) -> Unit),
            onEditClick: ((Int) -> Unit)
    ) {
        // Null or empty input returns before removeAllViews, so the earlier rows, longestRange and
        // overLimit keep their values.
        if (CollectionUtils.isEmpty(ranges)) return
        //reset longestRange
        resetLongestRange()
        // Keeps the maximum radius, starting from 0: radii 3, 7 and 5 give 7.
        ranges!!.forEach {
            val radius = it.radius
            if(radius > longestRange){
                longestRange = radius
            }
        }
        removeAllViews()
        // Elvis binds tighter than >=, so this reads as (size or 0) >= 5: four ranges give false
        // and five give true.
        overLimit = ranges?.size?:0 >= MAX_SIZE_LIMIT

        //single item
        if(ranges?.size==1){
            // A lone range gets isHiddenDelete set to true, so no delete control shows for it.
            addRangeItem(ranges,0,true,onDelClick,onEditClick)
        }else{
            ranges?.forEachIndexed { index, _ ->
                addRangeItem(ranges,index,false,onDelClick,onEditClick)
            }
        }
    }

    private fun addRangeItem(ranges: List<DeliverySettingEntity>, index: Int, isHiddenDelete: Boolean ,onDelClick: (Int) -> Unit, onEditClick: (Int) -> Unit){
        val data = ranges[index]
        val itemView = DeliveryRangeItemView(context)
        // An editable single row shows edit only, an editable row in a longer list shows both, a
        // non-editable row in a longer list shows delete only, and a non-editable single row shows
        // neither.
        if(data.allowEdit) {
            if (isHiddenDelete) {
                itemView.showEditOnly()
            } else {
                itemView.showDeleteAndEdit()
            }
        } else {
            if(!isHiddenDelete){
                itemView.showDeleteOnly()
            }
        }

        itemView.getViewDel().setOnClickListener {
            // Each listener captures its own index, so the callback receives the row's position in
            // ranges.
            onDelClick.invoke(index)
        }
        itemView.getViewEdit().setOnClickListener {
            onEditClick.invoke(index)
        }

        //set data for textViews
        data.extraInfo = context.getString(R.string.FoodB_MP_Area_Serial_BmXP, (index +1).toString())
        itemView.setData(data)

        //last item needs to hide viewLine while arriving maximum size
        if(index==ranges.size-1 && isOverLimit()){
            itemView.setViewLineVisibility(false)
        }
        addView(itemView)
    }

    companion object{
        const val MAX_SIZE_LIMIT = 5
    }
}
