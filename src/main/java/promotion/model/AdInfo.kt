/*
 * Holds an ad's title, image link, subtitle, priority and status, all nullable and starting null;
 * the companion declares a static method annotated with AdConst.Module.
 */
package promotion.model

import com.garmetro.didi.global.merchant.business.promotion.constant.AdConst

class AdInfo {
    /**
     * 标题
     */
    var title: String? = null

    /**
     * 图片地址
     */
    var imageUrl: String? = null

    /**
     * 副标题
     */
    var subtitle: String? = null

    /**
     * 优先级
     */
    var priority: Int? = null

    /**
     * 状态
     */
    var status: Int? = null

    companion object{
        @JvmStatic
        @AdConst.Module
        fun declareModule() {

        }
    }
}
