/*
 * Handles a settings sync by parsing a JSON string into a SystemSettingEntity, logging it and
 * pushing it to the config repository's observed state. It then sets SettingsDomain's ticket type
 * from autoConfirmFlag and clears its cache.
 */
package app.settings

import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain
import logging.Logger2
import app.json2.JsonParser2
import app.print.entity.SystemSettingEntity
import app.repo.RepoProvider
import settings2.SettingsSyncHandler

/**
 * Description: 系统设置配置项
 */
class SettingsServiceImpl : SettingsSyncHandler {

    private val logger = Logger2.getLogger("SysSettingServiceImpl")

    override fun syncToNative(data: String?) {
        // Null or empty input is dropped without parsing or logging.
        if (StringUtils.isEmpty(data)) {
            return
        }
        val settingEntity = JsonParser2.fromJson(data, SystemSettingEntity::class.java)
        if (settingEntity != null) {
            logger.log(settingEntity.toString())
            RepoProvider.getConfigRepo().observeState()
                .onNext(settingEntity)
            SettingsDomain.setTicketType(settingEntity.autoConfirmFlag)
            SettingsDomain.clearCache()
        }
    }
}
