/*
 * Describes a lightweight notification as a mutable model and offers two ways to build one.
 * Callers chain Builder setters, and build copies the collected values into a fresh LightNtfModel.
 * The companion convert turns a PointItem into such a model, choosing its text and an optional
 * tappable action by templateType. The container field links a model to a LightNtfContainer, which
 * convert's actions use to remove the notification after a tap.
 */
package com.garmetro.didi.global.merchant.common.widget.notificationdialog

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import app.pointdata.PointItem
import com.didi.rfusion.R
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

@Keep
class LightNtfModel {

    @StringRes
    var leftIcon: Int? = null
    var title: String? = null
    var message: String? = null

    @ColorRes
    var leftIconColor: Int? = null
    var closeable: Boolean = false
    var onShow: (() -> Unit)? = null
    var onRemove: (() -> Unit)? = null
    var actionContent: String? = null
    var action: (() -> Unit)? = null
    /**
     * Stays -1 unless a Builder's setDuration supplies another value, which build copies
     * unchanged.
     */
    var duration: Long = -1L
    /**
     * Set together with tag only through Builder.setAddMode, so a model built without that call
     * keeps mode 0 and a null tag.
     */
    var addMode: Int = 0
    var tag: String? = null
    @DrawableRes
    var leftImage: Int? = null
    @ColorRes
    var actionIconColor: Int? = null
    var brightnessMode: Int? = null
    var onCloseClickListener: ((model: LightNtfModel) -> Unit)? = null
    @StringRes
    var actionIcon: Int? = null

    /**
     * Compares tags with ==, so two models whose tags are both null count as having the same tag.
     */
    fun isSameTag(other: LightNtfModel): Boolean {
        return this.tag == other.tag
    }

    /**
     * build never sets this field or the two listener fields below, so they stay null until they
     * are assigned directly on the model.
     */
    var container: LightNtfContainer? = null

    var onShowListener: (() -> Unit)? = null

    var onRemoveListener: (() -> Unit)? = null

    /**
     * Every setter mutates this Builder and returns the same instance, so calls can be chained and
     * results need not be reassigned.
     */
    class Builder {
        @StringRes
        private var leftIcon: Int? = null
        private var title: String? = null
        private var message: String? = null
        private var closeable: Boolean = false
        private var onShow: (() -> Unit)? = null
        private var onRemove: (() -> Unit)? = null
        private var onCloseClickListener: ((model: LightNtfModel) -> Unit)? = null
        @ColorRes
        private var leftIconColor: Int? = null
        private var actionContent: String? = null
        private var action: (() -> Unit)? = null
        private var duration: Long = -1L
        private var addMode = 0
        private var tag: String? = null
        @DrawableRes
        private var leftImage: Int? = null
        @ColorRes
        private var actionIconColor: Int? = null
        private var brightnessMode: Int? = null
        @StringRes
        private var actionIcon: Int? = null

        /**
         * Type 1 selects the filled success icon and type 2 the filled error icon, each with its
         * own color. Any other value returns the Builder untouched, so a left icon set earlier
         * survives.
         */
        fun setType(type: Int): Builder {
            return when (type) {
                1 -> setLeftIcon(R.string.rf_icon_filled_success, com.didi.global.merchant.R.color.merchant_color_31B77E)
                2 -> setLeftIcon(R.string.rf_icon_filled_error, com.didi.global.merchant.R.color.merchant_color_FF4E45)
                else -> this
            }
        }

        fun setBrightnessMode(mode: Int?): Builder {
            // A null mode is stored as 0, so after this call brightnessMode is non-null. Without
            // the call it stays null in the built model.
            this.brightnessMode = mode ?: 0;
            return this
        }

        fun setAddMode(mode: Int, tag: String): Builder {
            this.addMode = mode
            this.tag = tag
            return this
        }

        fun setOnShowListener(onShow: () -> Unit): Builder {
            this.onShow = onShow
            return this
        }

        fun setOnRemoveListener(listener: () -> Unit): Builder {
            this.onRemove = listener
            return this
        }

        fun setOnCloseClickListener(onCloseClick: (model: LightNtfModel) -> Unit): Builder {
            this.onCloseClickListener = onCloseClick
            return this
        }

        fun setLeftImage(@DrawableRes imageId: Int?): Builder {
            this.leftImage = imageId
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setMessage(msg: String?): Builder {
            this.message = msg
            return this
        }

        /**
         * Icon and color are set as a pair. A null strId clears the icon but still records the
         * color.
         */
        fun setLeftIcon(@StringRes strId: Int?, @ColorRes colorId: Int): Builder {
            this.leftIcon = strId
            this.leftIconColor = colorId
            return this
        }

        fun setCloseable(closeable: Boolean): Builder {
            this.closeable = closeable
            return this
        }

        fun setAction(content: String?, action: () -> Unit): Builder {
            this.actionContent = content
            this.action = action
            return this
        }

        fun setDuration(duration: Long): Builder {
            this.duration = duration
            return this
        }

        fun setActionIcon(@StringRes icon: Int, @ColorRes iconColor: Int): Builder {
            this.actionIcon = icon
            this.actionIconColor = iconColor
            return this
        }

        /**
         * Each call creates a new model from the current values, so building twice gives two
         * separate models that share the same callback references.
         */
        fun build(): LightNtfModel {
            val model = LightNtfModel()
            model.leftIcon = leftIcon
            model.title = title
            model.message = message
            model.leftIconColor = leftIconColor
            model.closeable = closeable
            model.onShow = onShow
            model.onRemove = onRemove
            model.onCloseClickListener = onCloseClickListener
            model.actionContent = actionContent
            model.action = action
            model.actionIcon = actionIcon
            model.actionIconColor = actionIconColor
            model.duration = duration
            model.addMode = addMode
            model.tag = tag
            model.leftImage = leftImage
            model.brightnessMode = brightnessMode

            return model
        }
    }

    companion object {

        fun convert(entity: PointItem?): LightNtfModel {
            // getOrNull(0) yields null when the entity is null or the resource list is null or
            // empty. In that case both ids are null and are passed to tracking as null.
            val activityId = entity?.resourceList?.getOrNull(0)?.activityId
            val resourceId = entity?.resourceList?.getOrNull(0)?.resourceId
            // Set once built; the action callbacks use it to remove this notification
            var model: LightNtfModel? = null
            // Base settings for every template are: closeable, message icon, add mode 2 with the
            // activity id as tag (an empty string when it is missing), and a show-tracking
            // callback.
            val ntfModel = Builder().setCloseable(true).
            setLeftIcon(R.string.rf_icon_filled_message, com.didi.global.merchant.R.color.merchant_color_brand_global)
                .setAddMode(2, activityId ?: "")
                .setOnShowListener {
                    MerchantTrackHelper.trackOrderReceiverSoftlyWordsTipsSwitch(activityId, resourceId)
                }

            // A null entity or an unmatched templateType leaves only the base settings, with no
            // title, message or action.
            when (entity?.templateType) {
                "light_ntf_desc" -> {
                    ntfModel.setMessage(entity?.findMaterialValue(0, 0)?.content)
                        .setLeftIcon(R.string.rf_icon_filled_message, com.didi.global.merchant.R.color.merchant_color_brand_global)
                }

                "light_ntf_all" -> {
                    // Materials (0,0), (0,1) and (0,2) fill the title, message and action label.
                    // The action's route also comes from material (0,2).
                    ntfModel.setTitle(entity?.findMaterialValue(0, 0)?.content)
                        .setMessage(entity?.findMaterialValue(0, 1)?.content)
                        .setAction(entity?.findMaterialValue(0, 2)?.content) {
                            MerchantTrackHelper.trackOrderReceiverSoftlyWordsTipsClick(activityId, resourceId)
                            Router2.newRequest()
                                .path(entity?.findMaterialValue(0, 2)?.redirectUrlCorrect)
                                .open()
                            // Runs only on tap, after convert has returned, when model already
                            // holds the built result. If no container is attached, removal is
                            // skipped.
                            model?.container?.removeNotification(model!!)
                        }.setActionIcon(R.string.rf_icon_outline_entrance, com.didi.global.merchant.R.color.merchant_color_2C2C2C)
                }

                "light_ntf_desc_link" -> {
                    // Like light_ntf_all but without a title. Material (0,0) is the message, and
                    // (0,1) supplies both the action label and its route.
                    ntfModel.setMessage(entity?.findMaterialValue(0, 0)?.content)
                        .setAction(entity?.findMaterialValue(0, 1)?.content) {
                            MerchantTrackHelper.trackOrderReceiverSoftlyWordsTipsClick(activityId, resourceId)
                            Router2.newRequest()
                                .path(entity?.findMaterialValue(0, 1)?.redirectUrlCorrect)
                                .open()
                            model?.container?.removeNotification(model!!)
                        }.setActionIcon(R.string.rf_icon_outline_entrance, com.didi.global.merchant.R.color.merchant_color_2C2C2C)
                }
            }
            val result = ntfModel.build()
            // Assigned after build so that the action lambdas, which captured this variable, see
            // the final object when they run.
            model = result
            return result
        }
    }
}
