package app.promotion.model

/**
 * 方案推送素材：头图、推广文案与标签
 */
class PushMaterial {
    var bannerImg: String? = null

    var text: String? = null

    var tags: List<String>? = null
}
