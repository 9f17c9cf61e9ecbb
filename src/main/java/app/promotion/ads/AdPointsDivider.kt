/*
 * Builds, lists and parses underscore-separated ad point IDs, and sorts fetched point items into
 * per-module lists. A parsable ID has exactly five segments, with digits in the last two; the
 * fourth becomes priority and the fifth status. buildPointId puts the module in the fourth segment
 * and the index in the fifth. listPointIds expands a module into IDs up to a remotely configured
 * count, and divide routes each item by its parsed priority into one of five lists of an
 * AdPointsDivideModel.
 */
package app.promotion.ads

import com.didi.global.merchant.foundation.kotlin.ext.isDigitsOnly
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didichuxing.apollo.sdk.ApolloToggles
import com.garmetro.didi.global.merchant.business.promotion.constant.AdConst
import com.garmetro.didi.global.merchant.business.promotion.entity.ads.AdPointsDivideModel
import com.garmetro.didi.global.merchant.business.promotion.entity.ads.HomeCardTextAdPointModel
import com.garmetro.didi.global.merchant.business.promotion.entity.ads.ImageAdPointModel
import com.garmetro.didi.global.merchant.business.promotion.entity.ads.QuestionAdPointModel
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfModel
import app.pointdata.PointItem
import promotion.model.AdInfo
import promotion.model.TextHolder

/**
 * Description:广告点位辅助工具
 */

object AdPointsDivider {

    // 将Points 划分成不同的广告位
    fun divide(points: List<PointItem>): AdPointsDivideModel {
        val banner = mutableListOf<ImageAdPointModel>()
        val image = mutableListOf<ImageAdPointModel>()
        val imgFlow = mutableListOf<TextHolder>()
        val notification = mutableListOf<LightNtfModel>()
        val questionList = mutableListOf<QuestionAdPointModel>()

        for (point in points) {
            // Items with an unparsable pointId, or a priority outside 1 to 5, are skipped; each
            // list keeps the input order.
            parsePointId(point.pointId)?.let {
                // 点位 ID 中的模块类型
                when (it.priority) {
                    1 -> banner.add(ImageAdPointModel.convert(point))
                    2 -> image.add(ImageAdPointModel.convert(point))
                    3 -> {
                        // Priority 3 items reach the shared flow list only for these two template
                        // types, as image or text holders; any other template type is dropped.
                        when (point.templateType) {
                            "img_flow_horizontal" -> imgFlow.add(ImageAdPointModel.convert(point))
                            "text_flow_vertical" -> imgFlow.add(HomeCardTextAdPointModel.convert(point))
                        }
                    }
                    4 -> notification.add(LightNtfModel.convert(point))
                    5 -> questionList.add(QuestionAdPointModel.convert(point))
                }
            }
        }

        val model = AdPointsDivideModel()
        model.bannerPoints = banner
        model.imagePoints = image
        model.points = imgFlow
        model.notifications = notification
        model.questionPoints = questionList

        return model
    }

    // 获取广告位的 ID
    fun buildPointId(@AdConst.Module module: Int, index: Int): String {
        // Module 3 and index 7 give B_<region>_<device>_3_7, which parsePointId reads back as
        // priority 3 and status 7 when both constants contain no underscore.
        return "B_" + AdConst.REGION_CODE + "_" + AdConst.DEVICE_TYPE +
                "_" + module + "_" + index
    }

    fun listPointIds(@AdConst.Module module: Int): List<String> {
        val ids = mutableListOf<String>()
        // 0: 全部模块
        if (module == 0) {
            // Recurses once for each module from 1 to 5, so the result is their ID lists joined in
            // that order.
            ids.addAll(listPointIds(1))
            ids.addAll(listPointIds(2))
            ids.addAll(listPointIds(3))
            ids.addAll(listPointIds(4))
            ids.addAll(listPointIds(5))
        } else {
            val count = getPointCount(module)
            // A count of zero or below yields no IDs.
            for (i in 0 until count) {
                ids.add(buildPointId(module, i))
            }
        }
        return ids
    }

    fun getPointCount(@AdConst.Module module: Int): Int {
        // Reads the count from the toggle's experiment parameters, keyed by the module number as
        // text, with 20 passed as the default.
        val param = ApolloToggles.get("B_Android_Ads_Module_Points").experiment
        return param.getInt(module.toString(), 20)
    }

    fun getPointWeight(pointId: String?): Int {
        // Returns the fifth ID segment, which buildPointId fills with the index, or 0 when the ID
        // does not parse.
        return parsePointId(pointId)?.status ?: 0
    }

    fun parsePointId(pointId: String?): AdInfo? {
        if (StringUtils.isEmpty(pointId)) {
            return null
        }

        val array = pointId!!.split("_")
        // Any other segment count, such as four or six, returns null.
        if (array.size != 5) {
            return null
        }

        // Only the last two segments must be digits; the first three are copied unchecked.
        if (!array[3].isDigitsOnly() || !array[4].isDigitsOnly()) {
            return null
        }

        return AdInfo().apply {
            title = array[0]
            imageUrl = array[1]
            subtitle = array[2]
            priority = array[3].toInt()
            status = array[4].toInt()
        }
    }
}
