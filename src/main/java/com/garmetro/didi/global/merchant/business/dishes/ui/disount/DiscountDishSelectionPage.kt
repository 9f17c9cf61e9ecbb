/*
 * Hosts the discount dish selection screen by creating its presenter and view, and offers launch
 * to open it. launch packs the sign-up id, the selection limit and any already chosen dishes into
 * a Bundle, sets it as the page args, then pushes the page expecting a result. The view is built
 * with those same args.
 */
package com.garmetro.didi.global.merchant.business.dishes.ui.disount

import android.os.Bundle
import android.view.View
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.business.dishes.entity.DishEntity

class DiscountDishSelectionPage: BaseMvpPage<DiscountDishSelectionContract.View, DiscountDishSelectionContract.Presenter>() {

    override fun createP(): DiscountDishSelectionPresenter {
        return DiscountDishSelectionPresenter()
    }

    override fun createV(view: View?): DiscountDishSelectionView {
        // The view receives args so it can read the Bundle values placed by launch.
        return DiscountDishSelectionView(baseContext, args)
    }

    companion object {

        /**
         * 商品选择页面入口
         *
         * @param scopeContext 上下文
         * @param signUpId 报名Id
         * @param maxCount 最多选择商品数量
         * @param selectedCateList 已选择的商品列表
         */
        fun launch(
            scopeContext: ScopeContext,
            signUpId: String,
            maxCount: Int,
            selectedCateList: ArrayList<DishEntity>?
        ) {
            // The Bundle is the only way these values reach the page; a null selectedCateList is
            // stored as null under its key.
            val bundle = Bundle()
            bundle.putString("signUpId", signUpId)
            bundle.putInt("maxCount", maxCount)
            bundle.putParcelableArrayList("selectedCateList", selectedCateList)
            // setArgs runs inside also, before the page is pushed, so the args are in place when
            // it is created.
            scopeContext.getNavigator().pushForResult(DiscountDishSelectionPage().also { page ->
                page.setArgs(bundle)
            })
        }
    }
}
