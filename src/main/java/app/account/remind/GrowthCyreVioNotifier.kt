/*
 * Shows a dismissible light notification built from a task banner model, and records whether the
 * user tapped its action or closed it. showCyreVio turns the model into a remind entity through
 * buildRemindInfo and hands it to the notification manager. It wires the two clicks to the
 * tracking methods, which differ only in the boolean passed with the task type.
 */
package app.account.remind

import app.cyrevio.CyreVioApi
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreGrowthCyreVioInfoEntity
import com.garmetro.didi.global.merchant.business.account.shop.entity.StoreGrowthRemindEntity
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfManager
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfUtils
import model.task.TaskBannerModel

class GrowthCyreVioNotifier : CyreVioApi {

    fun trackRemindConfirm(model: TaskBannerModel) {
        MerchantTrackHelper.trackNewStoreGrowthRemind(model.taskType.toInt(), false)
    }

    fun trackRemindCancel(model: TaskBannerModel) {
        MerchantTrackHelper.trackNewStoreGrowthRemind(model.taskType.toInt(), true)
    }

    override fun showCyreVio(cyreVioModel: TaskBannerModel?) {
        // A null model shows nothing and tracks nothing.
        if (cyreVioModel == null) return
        val remindEntity = buildRemindInfo(cyreVioModel)
        LightNtfManager.showModel(
            LightNtfUtils.createEntityModel(
                remindEntity,
                actionClick = { trackRemindConfirm(cyreVioModel) },
                onCloseClick = { trackRemindCancel(cyreVioModel) }
            )
        )
    }

    /**
     * Copies the content, action text and jump url into the inner info entity. That entity is then
     * wrapped in the outer remind entity the manager expects.
     */
    fun buildRemindInfo(model: TaskBannerModel): StoreGrowthRemindEntity {
        val remindInfo = StoreGrowthRemindEntity()
        val remindInfoEntity = NewStoreGrowthCyreVioInfoEntity().apply {
            text = model.content
            viewText = model.actionText
            url = model.jumpUrl
            // show is set to 1 for every entity built here, whatever the model holds.
            show = 1
            taskStatus = model.taskStatus.toInt()
        }
        remindInfo.remindInfo = remindInfoEntity
        return remindInfo
    }
}
