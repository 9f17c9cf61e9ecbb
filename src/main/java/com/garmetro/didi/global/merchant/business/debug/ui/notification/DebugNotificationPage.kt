/*
 * A debug page that shows one LightNtfContainer and a set of buttons, each of which sends a
 * differently configured LightNtfModel to that container. onCreate calls initView, which looks up
 * the container and buttons from the inflated layout and binds click listeners. Each listener
 * either builds a model (message, type, closeable flag, duration, action, close handler or add
 * mode) or takes a preset from LightNtfUtils, then calls one of the container's add, remove or set
 * methods. The batch buttons all take their list from buildBatchNotifications, so add, remove and
 * set receive the same list object. Activity results are passed on to ImagePickerHelper.
 */
package com.garmetro.didi.global.merchant.business.debug.ui.notification

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.common.map.util.CollectionUtil
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.didi.rfusion.R
import com.didi.rfusion.widget.button.RFMainButton
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerHelper
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfContainer
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfModel
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfUtils

/**
 * 调试-弹窗通知
 */
class DebugNotificationPage : BasePage() {

    /**
     * Assigned in initView; reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lightNtfContainer: LightNtfContainer

    lateinit var btnBase: RFMainButton
    lateinit var btnBaseCloseable: RFMainButton

    /**
     * Cache for the batch buttons: filled on demand by buildBatchNotifications and handed out as
     * this same instance, so the add, remove and set buttons all pass the same model objects.
     */
    val notifications = ArrayList<LightNtfModel>()

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(
            com.garmetro.didi.global.merchant.R.layout.merchant_layout_debug_notification,
            container,
            false,
        )
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // Each call to initView binds every listener again on the views found in the layout
        // returned by inflateLayout.
        initView()
    }

    fun initView() {
        lightNtfContainer = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_custom_notification_container)

        btnBase = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_custom_rfmb_base)
        btnBaseCloseable = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_custom_rfmb_success_closeable)

        // 1. 基础用法
        btnBase.setOnClickListener {
            // Only the message is set; type, closeable flag and duration keep whatever defaults
            // the builder has.
            lightNtfContainer.addNotification(
                LightNtfModel.Builder()
                    .setMessage("无倾向")
                    .build(),
            )
        }

        btnBaseCloseable.setOnClickListener {
            lightNtfContainer.addNotification(
                LightNtfModel.Builder()
                    .setMessage("成功提示")
                    .setType(1)
                    .setCloseable(true)
                    .build(),
            )
        }

        // 2. 可关闭（手动点击"×"按钮关闭）
        findViewById<View>(com.garmetro.didi.global.merchant.R.id.merchant_custom_rfmb_error_closeable).setOnClickListener {
            lightNtfContainer.addNotification(
                LightNtfModel.Builder()
                    .setMessage("错误提示")
                    .setType(2)
                    .setCloseable(true)
                    .build(),
            )
        }

        // 3. 自动消失（setDuration=5000）+ 可关闭
        findViewById<View>(com.garmetro.didi.global.merchant.R.id.merchant_custom_rfmb_auto_closeable).setOnClickListener {
            // 5000L is passed to setDuration, matching the "5s" in the message, so the value is
            // read as milliseconds.
            lightNtfContainer.addNotification(
                LightNtfModel.Builder()
                    .setMessage("5s自动关闭")
                    .setType(1)
                    .setCloseable(true)
                    .setDuration(5000L)
                    .build(),
            )
        }

        // 4. 自定义操作（setAction）
        findViewById<View>(com.garmetro.didi.global.merchant.R.id.merchant_custom_rfmb_action).setOnClickListener {
            // The icon is a string resource from the rfusion R, while the tint comes from the
            // merchant R; the trailing lambda runs when the action is triggered and only shows a
            // toast.
            lightNtfContainer.addNotification(
                LightNtfModel.Builder()
                    .setMessage("有操作")
                    .setType(1)
                    .setCloseable(true)
                    .setActionIcon(R.string.rf_icon_outline_entrance, com.didi.global.merchant.R.color.merchant_color_999999) // 设置专属图标
                    .setAction("action") {
                        ToastHelper.show("action")
                    }
                    .build(),
            )
        }

        // 5. 点击关闭按钮的处理
        findViewById<View>(com.garmetro.didi.global.merchant.R.id.merchant_custom_rfmb_close_click).setOnClickListener {
            lightNtfContainer.addNotification(
                LightNtfModel.Builder()
                    .setMessage("关闭点击事件")
                    .setType(1)
                    .setCloseable(true)
                    .setOnCloseClickListener {
                        // The listener receives a value as it and hands it straight to
                        // removeNotification, so this handler removes the notification itself
                        // before showing the toast.
                        lightNtfContainer.removeNotification(it)
                        ToastHelper.show("close")
                    }
                    .build(),
            )
        }

        // LightNtfContainer 支持 addNotifications / removeNotifications
        findViewById<View>(com.garmetro.didi.global.merchant.R.id.merchant_custom_rfmb_add_many).setOnClickListener {
            // Adds the cached two-item list; on the first click that list is built, on later
            // clicks the same objects are passed again.
            lightNtfContainer.addNotifications(buildBatchNotifications())
        }
        findViewById<View>(com.garmetro.didi.global.merchant.R.id.merchant_custom_rfmb_remove_many).setOnClickListener {
            lightNtfContainer.removeNotifications(buildBatchNotifications())
        }

        // 6. 批量操作
        findViewById<View>(com.garmetro.didi.global.merchant.R.id.merchant_custom_rfmb_remove_many).setOnClickListener {
            lightNtfContainer.removeNotifications(buildBatchNotifications())
        }

        // 7. 追加模式演示：setAddMode
        findViewById<View>(com.garmetro.didi.global.merchant.R.id.merchant_custom_rfmb_mode_replace).setOnClickListener {
            // setAddMode takes an int code and a string label together; the replace button passes
            // 1 with "replace" and the abort button passes 2 with "abort".
            lightNtfContainer.addNotification(
                LightNtfModel.Builder()
                    .setMessage("追加模式：替换")
                    .setType(1)
                    .setCloseable(true)
                    .setAddMode(1, "replace")
                    .build(),
            )
        }
        findViewById<View>(com.garmetro.didi.global.merchant.R.id.merchant_custom_rfmb_mode_abort).setOnClickListener {
            lightNtfContainer.addNotification(
                LightNtfModel.Builder()
                    .setMessage("追加模式：丢弃")
                    .setType(1)
                    .setCloseable(true)
                    .setAddMode(2, "abort")
                    .build(),
            )
        }

        // 8. 初始化通知：setNotifications
        findViewById<View>(com.garmetro.didi.global.merchant.R.id.merchant_custom_rfmb_init).setOnClickListener {
            // Passes the cached batch list to setNotifications, so it holds the same model objects
            // that the add and remove buttons use.
            lightNtfContainer.setNotifications(buildBatchNotifications())
        }

        // 9. 预设场景一键触发（LightNtfUtils）
        findViewById<View>(com.garmetro.didi.global.merchant.R.id.merchant_custom_rfmb_no_network).setOnClickListener {
            lightNtfContainer.addNotification(LightNtfUtils.createNetworkErrorModel())
        }
        findViewById<View>(com.garmetro.didi.global.merchant.R.id.merchant_custom_rfmb_printer_error).setOnClickListener {
            lightNtfContainer.addNotification(LightNtfUtils.getPrinterErrorModel())
        }
        findViewById<View>(com.garmetro.didi.global.merchant.R.id.merchant_custom_rfmb_print_error).setOnClickListener {
            lightNtfContainer.addNotification(LightNtfUtils.createDefaultMessageModel())
        }
        findViewById<View>(com.garmetro.didi.global.merchant.R.id.merchant_custom_rfmb_keep_charge).setOnClickListener {
            lightNtfContainer.addNotification(LightNtfUtils.createNotChargingModel())
        }
        findViewById<View>(com.garmetro.didi.global.merchant.R.id.merchant_custom_rfmb_except_time).setOnClickListener {
            // The preset takes a callback; an empty lambda is passed, so that callback does
            // nothing on this page.
            lightNtfContainer.addNotification(
                LightNtfUtils.createTurnaroundTimeModel {},
            )
        }
    }

    /** 图片选择结果交给 ImagePickerHelper 处理 **/
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after the base class handles the result, with the three arguments unchanged,
        // so image selections started through ImagePickerHelper get their result.
        ImagePickerHelper.onActivityResult(
            requestCode,
            resultCode,
            data,
        )
    }

    /** 批量 model，列表为空时才填充 **/
    fun buildBatchNotifications(): ArrayList<LightNtfModel> {
        // The list is filled only while it is empty. Example: the first call adds 批量1 (type 1) and
        // 批量2 (type 2), giving size 2; a second call skips this block and returns those same two
        // objects. If the list is emptied, the next call builds two new objects.
        if (CollectionUtil.isEmpty(notifications)) {
            notifications.add(
                LightNtfModel.Builder()
                    .setMessage("批量1")
                    .setType(1)
                    .setCloseable(true)
                    .build(),
            )
            notifications.add(
                LightNtfModel.Builder()
                    .setMessage("批量2")
                    .setType(2)
                    .setCloseable(true)
                    .build(),
            )
        }

        // Returns the field itself, not a copy, so any change a caller makes to the returned list
        // changes the cache.
        return notifications
    }
}
