package app.promotion.model

import com.google.gson.annotations.JsonAdapter

/**
 * 方案推送素材：头图、推广文案与标签
 */
@JsonAdapter(NullReaderDefaultsFactory::class, nullSafe = false)
class PushMaterial {
    var bannerImg: String? = null

    var text: String? = null

    var tags: List<String>? = null
}
