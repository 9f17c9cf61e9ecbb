package com.didichuxing.view

/**
 * What the upgrade sheet shows and how it may be closed.
 */
class BottomSheetModel {
    var imgResId: Int = 0
    var imgUrl: String? = null
    var title: WidgetModel? = null
    var subTitle: WidgetModel? = null
    var majorBtn: WidgetModel? = null
    var minorBtn: WidgetModel? = null
    var backPressedEnabled: Boolean = true
    var clickOutsideCanCancel: Boolean = true
    var dismissListener: UpgradeBottomSheet.DismissListener? = null
}
