/*
 * Turns a selector request into a native CommonSelectorFloating shown through the companion's
 * shared FloatingController, which is set by init and cleared by clear. Without a controller,
 * showFloating returns at once and result is never called. toSelectorItems converts the request's
 * items for the builder. The user's choice comes back through result.success as a SelectorAction
 * whose actionType tells a confirm from a cancel.
 */
package com.garmetro.didi.global.merchant.flutter.business.floating

import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.floating.common_selector.CommonSelectorFloatingService
import com.garmetro.didi.global.merchant.common.floating.CommonSelectorFloating
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSelectorModel
import selector.SelectorAction
import selector.SelectorFloatingModel
import selector.SelectorItem

class CommonSelectorFloatingServiceImpl : CommonSelectorFloatingService {
    /**
     * A null request yields an empty list that is closeable, single-choice and requires a
     * selection.
     */
    override fun showFloating(data: SelectorFloatingModel?, result: CommonSelectorFloatingService.Result<SelectorAction>?) {
        floatingController ?: return

        val commonSelectorFloating = CommonSelectorFloating.Builder<String>()
            .setTitle(data?.title)
            .setInnerTitle(data?.innerTitle)
            .setInnerSubTitle(data?.innerSubTitle)
            .setDatas(data?.datas.toSelectorItems())
            .setCloseable(data?.isCloseable ?: true)
            .isMultiple(data?.isMultiple ?: false)
            .needSelect(data?.isNeedSelect ?: true)
            .setOnConfirm {
                // actionType carries RESULT_CONFIRM as a Long, and data holds whatever the
                // floating passed to its confirm callback.
                val action = SelectorAction()
                action.actionType = RESULT_CONFIRM.toLong()
                action.data = it
                result?.success(action)
            }
            .setOnCancel {
                // A cancel reports RESULT_CANCEL, and this code sets no data on the action.
                val action = SelectorAction()
                action.actionType = RESULT_CANCEL.toLong()
                result?.success(action)
            }
            .build()
        commonSelectorFloating.showIn(floatingController!!)
    }

    /**
     * Maps items one to one in order, keeping each item's title, tips, originData, selected flag
     * and enabled flag; a null or empty list gives an empty list, never null.
     */
    fun List<SelectorItem>?.toSelectorItems(): List<CommonSelectorModel<String>> {
        val commonSelectorModels = mutableListOf<CommonSelectorModel<String>>()
        if (!this.isNullOrEmpty()) {
            this.forEach { selectorItem ->
                commonSelectorModels.add(
                    CommonSelectorModel(
                        selectorItem.title,
                        selectorItem.tips,
                        selectorItem.originData,
                        selectorItem.isSelected,
                        selectorItem.isEnabled
                    )
                )
            }
        }
        return commonSelectorModels
    }

    companion object {
        private var floatingController: FloatingController? = null

        /**
         * These codes are written into SelectorAction.actionType, so the receiving side must
         * compare against the same values.
         */
        const val RESULT_CONFIRM = 1
        const val RESULT_CANCEL = 2

        fun init(controller: FloatingController?) {
            floatingController = controller
        }

        fun clear() {
            floatingController = null
        }
    }
}
