/*
 * Renders a vertical stack of contact rows into the parent ViewGroup given at construction. The
 * constructor creates one padded vertical LinearLayout and attaches it to the parent once. Each
 * later setContacts call clears and refills only that layout, so the same instance can be filled
 * again and again. Each contact becomes a NewUserInfoView row. Every row after the first is
 * preceded by a divider and pushed down by a top margin. Outside the test environment, each row
 * also gets a tap action that emails or dials the contact's content.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail

import android.annotation.SuppressLint
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.IntentUtils
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity
import com.garmetro.didi.global.merchant.business.order.widget.NewUserInfoView
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.title.MerchantTextAttr

class ContactListView {

    private var parentView: ViewGroup? = null
    private var context: Context? = null
    private var contentLayout: LinearLayout? = null

    /**
     * Building an instance adds the container to parent as a side effect, so two instances for the
     * same parent add two containers.
     */
    constructor(parent: ViewGroup) {
        context = parent.context
        parentView = parent
        initContainer()
    }

    @SuppressLint("DeclarationOrder")
    fun setContacts(contactEntities: List<ShopContactEntity>?) {
        // Cleared first, so a null or empty list leaves the container empty instead of still
        // showing the previous contacts.
        contentLayout!!.removeAllViews()
        if (contactEntities == null || contactEntities.isEmpty()) {
            return
        }
        // Example: three contacts give item, divider, item, divider, item, and only the second and
        // third items get the top margin.
        var isFirstItem = true
        for (contactEntity in contactEntities) {
            if (!isFirstItem) {
                addDivider()
            }
            addContactItem(contactEntity, !isFirstItem)
            isFirstItem = false
        }
    }

    /**
     * 添加联系人单个item
     *
     * @param entity     实体类
     * @param needMargin 是否需要做间距
     */
    private fun addContactItem(entity: ShopContactEntity, needMargin: Boolean) {
        val context = context!!
        val itemView = NewUserInfoView(context)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (needMargin) {
            // This margin spaces a row below the divider added just before it, and that divider
            // carries the same top margin above itself.
            layoutParams.topMargin = context.resources.getDimension(com.didi.global.merchant.R.dimen.merchant_40px).toInt()
        }
        itemView.setStyle(3)
        itemView.setTitle(entity.title)
        itemView.setSubTitle(entity.content)
        // Tips are joined with newlines, so tips a and b become "a", a newline, then "b". A null
        // or empty tip list leaves the content unset.
        if (entity.tips != null && entity.tips!!.isNotEmpty()) {
            val builder = StringBuilder()
            var isFirst = true
            for (tip in entity.tips!!) {
                if (!isFirst) {
                    builder.append("\n")
                }
                builder.append(tip)
                isFirst = false
            }
            itemView.setContent(builder.toString())
        }
        //测试环境，不显示拨打电话和邮箱
        if (!AppUtils.isTestEnvironment()) {
            // Type 1 marks an email contact: it gets the email icon and passes the content to
            // sendEmail. Any other type gets the phone icon and dials the content, and only that
            // phone tap is tracked.
            itemView.setActions(
                MerchantTextAttr.Builder(
                    if (entity.type == 1) context.getString(com.didi.rfusion.R.string.rf_icon_outlined_email)
                    else context.getString(com.didi.rfusion.R.string.rf_icon_outline_phone)
                ).type(1).size(com.didi.global.merchant.R.dimen.merchant_36px)
                    .click {
                        if (entity.type == 1) {
                            IntentUtils.sendEmail(this.context, entity.content, null)
                        } else {
                            IntentUtils.dialPhone(this.context, entity.content)
                            MerchantTrackHelper.trackContactPhoneClick()
                        }
                    }.build()
            )
        }
        contentLayout!!.addView(itemView, layoutParams)
    }

    /**
     * 添加分割线
     */
    private fun addDivider() {
        val divider = View(ContextThemeWrapper(context, com.garmetro.didi.global.merchant.R.style.merchant_divider_line))
        // The divider height is read from a dimension resource looked up by its raw id.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.getDimension(context, 2131168346).toInt())
        divider.setBackgroundColor(ViewUtils.getColor(context, R.color.merchant_color_E6E6E6))
        layoutParams.topMargin = context!!.resources.getDimension(com.didi.global.merchant.R.dimen.merchant_40px).toInt()
        contentLayout!!.addView(divider, layoutParams)
    }

    private fun initContainer() {
        contentLayout = LinearLayout(context)
        contentLayout!!.orientation = LinearLayout.VERTICAL
        val horizontalPadding = context!!.resources.getDimension(com.didi.global.merchant.R.dimen.merchant_pad_40_app_32_px).toInt()
        val bottomPadding = context!!.resources.getDimension(com.didi.global.merchant.R.dimen.merchant_40px).toInt()
        // Top padding is zero, while the sides and bottom come from dimension resources.
        contentLayout!!.setPadding(horizontalPadding, 0, horizontalPadding, bottomPadding)
        parentView!!.addView(contentLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
