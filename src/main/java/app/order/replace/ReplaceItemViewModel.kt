/*
 * Wraps a possibly null ReplaceItemModel as a list item view model.
 */
package app.order.replace

import app.rx.BaseItemViewModel
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.model.ReplaceItemModel

class ReplaceItemViewModel(val item: ReplaceItemModel?) : BaseItemViewModel()
