/*
 * Shows config entries that carry only a title in a recycler list. create inflates
 * merchant_item_operation_pic_manage_config without attaching it to the parent and wraps it in
 * ConfigItemHolder, which looks up the text view once. bind then copies the entity title into that
 * view, and bindDataType ties the binder to PicManageConfigItemEntity.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.entity.PicManageConfigItemEntity

class PicManageConfigItemBinder : ItemBinder<PicManageConfigItemEntity, PicManageConfigItemBinder.ConfigItemHolder>() {

    class ConfigItemHolder(var view: View?) : ItemViewHolder<PicManageConfigItemEntity>(view) {
        /**
         * This is looked up once per holder through a safe call, so it stays null when the
         * inflated view is null, and bind then sets nothing.
         */
        var rtvConfigName: RFTextView? = view?.findViewById(R.id.merchant_custom_pic_manager_guidance_note_text)
    }

    override fun bind(holder: ConfigItemHolder?, item: PicManageConfigItemEntity?) {
        // The holder must be non-null or the call throws, while a null item just assigns a null
        // title.
        holder!!.rtvConfigName?.text = item?.title
    }

    override fun create(inflater: LayoutInflater?, parent: ViewGroup?): ConfigItemHolder {
        val view = inflater?.inflate(R.layout.merchant_item_operation_pic_manage_config, parent, false)
        return ConfigItemHolder(view)
    }

    override fun bindDataType(): Class<PicManageConfigItemEntity> = PicManageConfigItemEntity::class.java
}
