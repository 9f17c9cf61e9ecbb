package model

import com.garmetro.didi.global.merchant.business.order.entity.PickerEntity

/**
 * One row of the picker list: a picker, with the group title shown above it. The title row is the
 * picker already assigned, which cannot be picked again.
 */
class OrderActionModel(
    var title: String?,
    val isTitle: Boolean,
    var isSelected: Boolean,
    val data: PickerEntity?
)
