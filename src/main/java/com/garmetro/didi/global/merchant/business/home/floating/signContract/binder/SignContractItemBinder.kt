/*
 * Binds SignContractItemEntity entries into a recycler list: create inflates the item layout, and
 * bind shows the entity's title and attaches a throttled click handler that passes the holder's
 * position and the entity to the optional clickListener. Each holder keeps at most one Rx click
 * subscription. That subscription is disposed when a new listener is set or the holder is
 * recycled, so a reused view does not keep firing handlers from earlier binds.
 */
package com.garmetro.didi.global.merchant.business.home.floating.signContract.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.didi.app.nova.support.view.recyclerview.decorator.ItemDecorator
import com.didi.rfusion.widget.RFTextView
import com.jakewharton.rxbinding2.view.RxView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.entity.SignContractItemEntity
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class SignContractItemBinder(itemDecoration: ItemDecorator,
                                  val clickListener: ((Int,SignContractItemEntity) -> Unit)? = null)
    : ItemBinder<SignContractItemEntity, SignContractItemBinder.Companion.SignContractItemHolder>(itemDecoration) {

    override fun bindDataType(): Class<SignContractItemEntity> {
        return SignContractItemEntity::class.java
    }

    override fun create(inflater: LayoutInflater, parent: ViewGroup): SignContractItemHolder {
        return SignContractItemHolder(inflater.inflate(R.layout.merchant_page_sign_contract_item, parent, false))
    }

    /**
     * Releases the holder's click subscription when the list recycles it, so a detached view stops
     * delivering clicks.
     */
    override fun onRecycled(holder: SignContractItemHolder?) {
        super.onRecycled(holder)
        holder?.onRecycled()
    }

    override fun bind(holder: SignContractItemHolder, item: SignContractItemEntity) {
        holder.setData(item)
        // Runs on every bind, including rebinds of reused holders, so the click target always
        // matches the item currently shown.
        holder.setOnClickListener(View.OnClickListener {
            dispatchItemClick(holder, item)
        })
    }

    private fun dispatchItemClick(holder: SignContractItemHolder, item: SignContractItemEntity) {
        // Uses the holder's position at click time, not at bind time. When clickListener is null
        // the click is dropped.
        clickListener?.invoke(holder.position, item)
    }


    companion object {
        class SignContractItemHolder(itemView: View) : ItemViewHolder<SignContractItemEntity>(itemView) {
            private var disposable: Disposable? = null
            private val rtvContract: RFTextView = itemView.findViewById(R.id.merchant_rtv_contract)

            fun onRecycled() {
                disposable?.dispose()
            }

            fun setData(item: SignContractItemEntity) {
                rtvContract.text = item.itemTitle
            }

            fun setOnClickListener(listener: View.OnClickListener) {
                // Without this, each rebind of a reused holder would add another subscription, and
                // one tap would call every listener ever attached.
                disposable?.dispose()
                // 500ms 内只响应第一次点击
                disposable = RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { listener.onClick(itemView) }
            }

        }

    }

}
