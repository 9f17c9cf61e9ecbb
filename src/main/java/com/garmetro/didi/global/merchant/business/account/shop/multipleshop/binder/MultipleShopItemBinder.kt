/*
 * Binds a MultipleShopEntity to one row of a RecyclerView list. The binder reports the entity
 * class it handles and creates an ItemHolder. The holder inflates the row layout and finds the
 * check box once in initView, then fills it on every setData call. setData collapses rows whose
 * isShow is false, shows shop name and address as title and tips, and loads the logo
 * asynchronously into the check box icon. It also disables the row of the currently logged-in
 * shop. initView must run before setData, because both fields are lateinit.
 */
package com.garmetro.didi.global.merchant.business.account.shop.multipleshop.binder

import multipleshop.MultipleShopEntity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.repo.RepoProvider
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.go_design.R
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.selector.RFCheckBox
import com.garmetro.didi.global.merchant.common.util.BitmapUtil

class MultipleShopItemBinder(val context: Context) : BaseBinder<MultipleShopEntity>() {

    override fun bindDataType(): Class<out MultipleShopEntity> {
        return MultipleShopEntity::class.java
    }

    override fun createItemHolder(): BaseHolder<*> {
        return ItemHolder(context)
    }

    class ItemHolder(val context: Context) : BaseHolder<MultipleShopEntity>() {
        private lateinit var itemCheckBox: RFCheckBox
        private lateinit var itemCustomView: View

        override fun getLayoutId(): Int {
            return com.garmetro.didi.global.merchant.R.layout.merchant_item_shop_multiple_content
        }

        override fun initView(itemView: View) {
            itemCheckBox = itemView.findViewById(com.garmetro.didi.global.merchant.R.id.merchant_custom_multiple_item_check)
            itemCustomView = itemView
        }

        override fun setData(item: MultipleShopEntity?) {

            val layoutParams = itemCustomView.layoutParams as RecyclerView.LayoutParams
            // A null item throws here because of the !!. Hidden rows get GONE plus a 0x0 size so
            // they take no space. Visible rows restore full width and wrapped height, because a
            // recycled holder may still carry the zero size of a previously hidden item.
            if (item!!.isShow) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                itemCustomView.visibility = View.VISIBLE
            } else {
                itemCustomView.visibility = View.GONE
                layoutParams.height = 0
                layoutParams.width = 0
            }
            itemCustomView.layoutParams=layoutParams

            itemCheckBox.setTitle(item.shopName)
            itemCheckBox.setTips(item.address)

            // 加载logo
            BitmapUtil.loadCircularBitmapByUrl(context, item.logo, com.didi.global.merchant.R.drawable.merchant_shop_logo, object :
                    BitmapUtil.IBitmapLoad {
                // logo 加载成功
                override fun onSuccess(drawable: Drawable?) {
                    // Success, failure and clear all hand their drawable straight to the check box
                    // icon, so the icon follows whatever the loader last delivered, including its
                    // fallback or placeholder.
                    itemCheckBox.setIcon(drawable)
                }

                // logo 加载失败
                override fun onFailed(drawable : Drawable?) {
                    itemCheckBox.setIcon(drawable)
                }

                override fun onCleared(placeholder: Drawable?) {
                    itemCheckBox.setIcon(placeholder)
                }

            }

            )

            // 设置 padding
            ChannelSwitch.selectByAppFlag(
                    null,
                    {
                        // Padding is set only inside the second lambda passed to
                        // ChannelSwitch.selectByAppFlag; the other arguments are null or empty, so
                        // in those cases the check box keeps its existing padding. Dimensions are
                        // truncated to whole pixels by toInt.
                        val paddingEnd = ResourceUtils.getDimension2(context, R.dimen.go_dimen_23).toInt()
                        val paddingVert = ResourceUtils.getDimension2(context, com.example.go_design_dimensions.R.dimen.go_dimen_20).toInt()
                        val paddingStart = ResourceUtils.getDimension2(context, R.dimen.go_dimen_40).toInt()
                        itemCheckBox.setPadding(
                                paddingStart, paddingVert, paddingEnd, paddingVert
                        )
                    },
                    {}
            )


            //是否当前已登录的门店,是则禁止操作
            val isLoginShop = RepoProvider.getMerchantRepo().currentShop?.shopId == item.shopId
            // The row is disabled when its shopId equals the logged-in shop's id; with no current
            // shop the left side is null, so the row stays enabled unless item.shopId is null too.
            // Only isSelected == 1 shows as checked; 0 or any other value shows unchecked.
            itemCheckBox.setEnabled(!isLoginShop)
            //设置是否选中
            itemCheckBox.setChecked(item.isSelected == 1)
        }
    }
}
