/*
 * Turns a prompt key from MerchantTtsConst into audio played through BaseAudioPlayer and reports
 * the request to tracking. playCodedTts is the main path: it reads the settings and current
 * volume, and stops early when voice prompts are off or TTS is downgraded. It then picks clips, a
 * priority and a playback type for each key, using grocery variants when the current shop
 * qualifies and a different clip sequence for Latin American Spanish. playTts and playTtsWithTrack
 * pass straight into playCodedTts. playNewOrderAlert repeats only the new-order clip logic,
 * without the settings check or tracking, and stopTts and clearTts act on the same player.
 */
package com.garmetro.didi.global.merchant.common.tts;

import android.annotation.SuppressLint;

import com.didi.foundation.sdk.tts.PlayData;
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo;
import com.garmetro.didi.global.merchant.business.setting.storage.SettingConfig;
import com.garmetro.didi.global.merchant.common.downgrade.MerchantDowngradeHelper;
import com.garmetro.didi.global.merchant.common.sunmi.SunMiPrinterHelper;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import logging.Logger2;
import audio.BaseAudioPlayer;

/**
 * Suppresses the lint method-length check for the long switch in playCodedTts.
 */
@SuppressLint("MethodLength")
public final class MerchantTtsHelper {
    /**
     * Passed to BaseAudioPlayer.play as the playback type for prompts not tied to a setting, and
     * to tracking as the reported type. This class gives its value no meaning beyond that.
     */
    public static final int DEFAULT_FLAG = 1;
    /**
     * Starting playback type in playCodedTts and the fixed type for NEW_ORDER_NEED_CONFIRM.
     * ONLINE_REMINDER also uses it when its setting is -2.
     */
    public static final int DEFAULT_STREAM_TYPE = 3;
    public static final String LOG_TAG = "MerchantTtsHelper";

    /**
     * 停止播报
     */
    public static void stopTts() {
        // A static call on BaseAudioPlayer, so it affects playback started by any caller of this
        // helper, as clearTts does.
        BaseAudioPlayer.stop();
    }

    /**
     * 清理tts播报任务队列
     */
    public static void clearTts() {
        BaseAudioPlayer.clear();
    }

    /**
     * 播放指定类型的tts
     */
    public static void playTts(String type) {
        // Passes a null orderId, so tracking receives null as the order id.
        playCodedTts(null, type);
    }

    /**
     * 播放指定类型的tts，并上报播报埋点
     */
    public static void playCodedTts(String orderId, String type) {

        // Starts at DEFAULT_STREAM_TYPE, but every case below reassigns it; its final value is
        // what trackTtsSpeak reports.
        @PlayData.TtsType int ttsType = DEFAULT_STREAM_TYPE;
        // Settings are read once per call and reused by every branch below.
        SettingConfig settingConfig = RepoFactory.getRepo(ConfigRepo.class).getSettingConfig();
        boolean voicePrompt = settingConfig.voicePrompt;
        // Read before anything plays, so tracking records the volume at request time. It comes
        // from the shared AudioHelper instance, so its stream is whatever was last set on that
        // singleton.
        int curentVolumePercent = AudioHelper.getInstance().getVolumePercent();

        // Disabled prompts are still tracked, with spoken false and type 0. This check runs before
        // the downgrade check.
        if (!voicePrompt) {
            MerchantTrackHelper.trackTtsSpeak(orderId, type, false, 0, curentVolumePercent);
            return;
        }

        // A downgraded call returns with nothing played and, unlike the disabled case, sends no
        // tracking event.
        boolean isDowngradeTts = MerchantDowngradeHelper.Companion.isDowngradeTts();
        if (isDowngradeTts) {
            Logger2.log(LOG_TAG, "Downgrade TTS");
            return;
        }
        Shop shop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
        // Grocery clips are used only when the brand check passes, a current shop exists and it
        // reports business type three. A null shop falls back to the normal clips.
        boolean isGroceryShop = AppUtils.isBrand99() && shop != null && shop.isBusinessTypeThree();
        // Switching on a null type throws NullPointerException, so callers must pass a key
        // whenever prompts are enabled and not downgraded.
        switch (type) {
            case MerchantTtsConst.SHOP_OFFLINE_BY_PLATFORM:
                ttsType = DEFAULT_FLAG;
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep, R.raw.merchant_audio_shop_offline_by_plaform);
                break;
            // Both delivery-ETA keys read deliverEtaPrompt, but only this one has a grocery
            // variant.
            case MerchantTtsConst.DELIVER_ETA:
                ttsType = settingConfig.deliverEtaPrompt;
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep, isGroceryShop ? R.raw.merchant_audio_deliver_eta_grocery : R.raw.merchant_audio_deliver_eta);
                break;
            case MerchantTtsConst.DELIVER_ETA_DELIVERY_CODE:
                ttsType = settingConfig.deliverEtaPrompt;
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep, R.raw.merchant_audio_deliver_eta_delivery_code);
                break;
            case MerchantTtsConst.ORDER_TIME_OUT_SOON:
                ttsType = DEFAULT_FLAG;
                BaseAudioPlayer.play(PlayData.TtsPriority.MIDDLE_PRIORITY, ttsType, R.raw.common_beep, isGroceryShop ? R.raw.merchant_audio_order_time_out_soon_grocery : R.raw.merchant_audio_order_time_out_soon);
                break;
            case MerchantTtsConst.ORDER_TIME_OUT:
                ttsType = DEFAULT_FLAG;
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep, isGroceryShop ? R.raw.merchant_audio_order_time_out_grocery : R.raw.merchant_audio_order_time_out);
                break;
            case MerchantTtsConst.ORDER_TIME_OUT_SERIOUS:
                ttsType = DEFAULT_FLAG;
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep, isGroceryShop ? R.raw.merchant_audio_order_time_out_serious_grocery : R.raw.merchant_audio_order_time_out_serious);
                break;
            case MerchantTtsConst.ONLINE_REMINDER:
                // Example: a setting of 5 plays with DEFAULT_FLAG yet is tracked as 5, while -2
                // plays with DEFAULT_STREAM_TYPE and is tracked as -2.
                ttsType = settingConfig.onlineReminderPrompt;
                // 配置为 -2 时以默认类型播报，其余以 DEFAULT_FLAG 播报；埋点上报配置值
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType != -2 ? DEFAULT_FLAG : DEFAULT_STREAM_TYPE, R.raw.common_beep, isGroceryShop ? R.raw.merchant_audio_online_reminder_grocery : R.raw.merchant_audio_online_reminder);
                break;
            case MerchantTtsConst.RIDER_REPORT_SHOP_OFFLINE:
                ttsType = DEFAULT_FLAG;
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep, R.raw.merchant_audio_rider_report_shop_offline);
                break;
            case MerchantTtsConst.FIRST_ORDER_TIMEOUT:
                ttsType = settingConfig.orderCancelPrompt;
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep, R.raw.merchant_audio_first_order_timeout);
                break;
            case MerchantTtsConst.IM_MESSAGE_ARRIVAL:
                ttsType = settingConfig.imMsgPrompt;
                // Unlike every other case, no beep clip comes before this clip.
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.merchant_audio_im_message_arrival);
                break;
            case MerchantTtsConst.AFTERSALE_ACCUMULATION:
                ttsType = settingConfig.afterSaleAccumulationPrompt;
                // A setting of 0 skips playback, yet the request is still tracked as spoken with
                // type 0.
                if (ttsType != 0) {
                    BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep,  R.raw.pending_after_sales_reminder);
                }
                break;
            case MerchantTtsConst.NEW_ORDER_ARRIVAL:
                // The setting only goes to tracking; playback below always uses DEFAULT_FLAG.
                ttsType = settingConfig.newOrderPrompt;
                boolean isChinese = MerchantLocale.isLatinAmericanSpanish(MerchantLocale.getInstance().getCurrentLocale());

                // For Latin American Spanish the order-reminder clip is left out, so only the beep
                // and the suffix play. Other locales hear the beep, the reminder and the suffix,
                // in that order.
                if (isChinese) {
                    BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, DEFAULT_FLAG,
                        R.raw.new_order_beep,
                        R.raw.merchant_audio_new_order_arrival_suffix);
                } else {
                    BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, DEFAULT_FLAG,
                        R.raw.new_order_beep,
                        isGroceryShop ? R.raw.merchant_audio_order_reminder_grocery : R.raw.merchant_audio_order_reminder,
                        R.raw.merchant_audio_new_order_arrival_suffix);
                }

                // Sends an extra event with the volume percent, in addition to the common
                // trackTtsSpeak call after the switch.
                MerchantTrackHelper.trackSetVoiceTimesClick(curentVolumePercent);
                break;
            case MerchantTtsConst.NEW_ORDER_NEED_CONFIRM:
                ttsType = DEFAULT_STREAM_TYPE;

                boolean isFormatSingle = MerchantLocale.isLatinAmericanSpanish(MerchantLocale.getInstance().getCurrentLocale());

                // 西班牙语的提示和其他语言的语序是反的，需要根据语言进行定制
                if (isFormatSingle) {
                    BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.new_order_beep,
                        R.raw.merchant_audio_new_order_need_confirm
                    );
                } else {
                    BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.new_order_beep,
                        isGroceryShop ? R.raw.merchant_audio_order_reminder_grocery : R.raw.merchant_audio_order_reminder,
                        R.raw.merchant_audio_new_order_need_confirm);
                }

                break;
            case MerchantTtsConst.BUSINESS_HOUR_OPEN:
                ttsType = settingConfig.businessHoursPrompt;
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep, R.raw.merchant_audio_business_hour_open);
                break;
            // The closing prompts use middle priority, unlike the high-priority opening prompt,
            // although all four business-hour keys read businessHoursPrompt.
            case MerchantTtsConst.BUSINESS_HOUR_CLOSE_MANUAL:
                ttsType = settingConfig.businessHoursPrompt;
                BaseAudioPlayer.play(PlayData.TtsPriority.MIDDLE_PRIORITY, ttsType, R.raw.common_beep, isGroceryShop ? R.raw.merchant_audio_business_hour_close_manual_grocery : R.raw.merchant_audio_business_hour_close_manual);
                break;
            case MerchantTtsConst.BUSINESS_HOUR_CLOSE_AUTO:
                ttsType = settingConfig.businessHoursPrompt;
                BaseAudioPlayer.play(PlayData.TtsPriority.MIDDLE_PRIORITY, ttsType, R.raw.common_beep, isGroceryShop ? R.raw.merchant_audio_business_hour_close_auto_grocery : R.raw.merchant_audio_business_hour_close_auto);
                break;
            case MerchantTtsConst.BUSINESS_HOUR_CLOSE_AUTO_PROGRESSING:
                ttsType = settingConfig.businessHoursPrompt;
                BaseAudioPlayer.play(PlayData.TtsPriority.MIDDLE_PRIORITY, ttsType, R.raw.common_beep, isGroceryShop ? R.raw.merchant_audio_biz_close_auto_progressing_grocery : R.raw.merchant_audio_biz_close_auto_progressing);
                break;
            case MerchantTtsConst.ORDER_TIME_OUT_MISSED_AUTO_OFFLINE:
                ttsType = DEFAULT_FLAG;
                BaseAudioPlayer.play(PlayData.TtsPriority.MIDDLE_PRIORITY, ttsType, R.raw.common_beep, isGroceryShop ? R.raw.merchant_audio_order_time_out_missed_auto_offline_grocery : R.raw.merchant_audio_order_time_out_missed_auto_offline);
                break;
            case MerchantTtsConst.ORDER_REMIND_DELAY:
                ttsType = settingConfig.reminderPrompt;
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep, R.raw.merchant_audio_order_delay);
                break;
            case MerchantTtsConst.ORDER_REMIND_REFUND:
                ttsType = DEFAULT_FLAG;
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep,  R.raw.merchant_audio_order_refund);
                break;
            case MerchantTtsConst.ORDER_CANCEL_SYSTEM:
                ttsType = settingConfig.orderCancelPrompt;
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep, R.raw.merchant_audio_order_system_cancel);
                break;
            case MerchantTtsConst.ORDER_CANCEL_CUSTOMER:
                ttsType = settingConfig.orderCancelPrompt;
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep, R.raw.merchant_audio_order_customer_cancel);
                break;
            case MerchantTtsConst.ORDER_CUSTOMER_CANCEL_REQUEST:
                ttsType = settingConfig.orderCancelPrompt;
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep, R.raw.merchant_audio_order_customer_cancel_request);
                break;
            // Customer urge requests share reminderPrompt with ORDER_REMIND_DELAY.
            case MerchantTtsConst.ORDER_CUSTOMER_URGE_REQUEST:
                ttsType = settingConfig.reminderPrompt;
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep, R.raw.merchant_audio_order_customer_urge_request);
                break;
            case MerchantTtsConst.DEVICE_ERROR_NETWORK_DISCONNECTED:
                ttsType = settingConfig.deviceFailPrompt;
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep, R.raw.merchant_audio_network_error);
                break;
            case MerchantTtsConst.DEVICE_ERROR_PRINTER_DISCONNECTED:
                // Printer readiness is checked again at play time. If the printer is ready again,
                // nothing plays and tracking reports DEFAULT_FLAG instead of the setting.
                boolean isPrinterReady = SunMiPrinterHelper.INSTANCE.isPrinterReady();
                if (!isPrinterReady) {
                    ttsType = settingConfig.deviceFailPrompt;
                    BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep, R.raw.merchant_audio_printer_disconnect);
                } else {
                    ttsType = DEFAULT_FLAG;
                }
                break;
            case MerchantTtsConst.DEVICE_ERROR_PRINT_FAILED:
                ttsType = settingConfig.deviceFailPrompt;
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep, R.raw.merchant_audio_device_error_print_failed);
                break;
            case MerchantTtsConst.START_TAKE_ORDER:
                ttsType = DEFAULT_FLAG;
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep, isGroceryShop ? R.raw.merchant_audio_start_take_order_grocery : R.raw.merchant_audio_start_take_order);
                break;
            case MerchantTtsConst.STOP_TAKE_ORDER:
                ttsType = DEFAULT_FLAG;
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep, isGroceryShop ? R.raw.merchant_audio_stop_take_order_grocery : R.raw.merchant_audio_stop_take_order);
                break;
            case MerchantTtsConst.SHOP_SUSPENDED:
                ttsType = DEFAULT_FLAG;
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep,  R.raw.merchant_audio_shop_suspended);
                break;
            case MerchantTtsConst.STOP_TAKE_ORDER_PROGRESSING:
                ttsType = DEFAULT_FLAG;
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep, isGroceryShop ? R.raw.merchant_audio_biz_close_manual_progressing_grocery : R.raw.merchant_audio_biz_close_manual_progressing);
                break;
            // All three rider-arrival keys read riderArrivalPrompt, but only this plain one has a
            // grocery clip.
            case MerchantTtsConst.RIDER_ARRIVAL:
                ttsType = settingConfig.riderArrivalPrompt;
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep, isGroceryShop ? R.raw.merchant_audio_rider_arrival_grocery : R.raw.merchant_audio_rider_arrival);
                break;
            // SHOP_RESTART and SOLD_OUT_RISK both play at middle priority with a fixed
            // DEFAULT_FLAG.
            case MerchantTtsConst.SHOP_RESTART:
                ttsType = DEFAULT_FLAG;
                BaseAudioPlayer.play(PlayData.TtsPriority.MIDDLE_PRIORITY, ttsType, R.raw.common_beep, R.raw.merchant_audio_shop_restart);
                break;
            case MerchantTtsConst.SOLD_OUT_RISK:
                ttsType = DEFAULT_FLAG;
                BaseAudioPlayer.play(PlayData.TtsPriority.MIDDLE_PRIORITY, ttsType, R.raw.common_beep, R.raw.merchant_audio_dishes_sold_out_risk);
                break;
            case MerchantTtsConst.RIDER_ARRIVAL_ONLINE_PAYMENT:
                ttsType = settingConfig.riderArrivalPrompt;
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep,R.raw.merchant_audio_courier_arrived_online_payment);
                break;
            case MerchantTtsConst.RIDER_ARRIVAL_ONLINE_PAYMENT_DELIVER_CODE:
                ttsType = settingConfig.riderArrivalPrompt;
                BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, ttsType, R.raw.common_beep, R.raw.merchant_audio_courier_arrived_online_payment_deliver_code);
                break;
            // A key without a case plays nothing, yet it is still tracked as spoken with
            // DEFAULT_FLAG.
            default:
                ttsType = DEFAULT_FLAG;
                break;
        }

        // Runs for every branch that reaches this point, including those that played nothing, and
        // reports spoken as true each time.
        MerchantTrackHelper.trackTtsSpeak(orderId, type, true, ttsType, curentVolumePercent);
    }

    /**
     * Behaves exactly like playCodedTts, since tracking already happens inside that call.
     */
    public static void playTtsWithTrack(String orderId, String type) {
        playCodedTts(orderId, type);
    }

    /**
     * Repeats the NEW_ORDER_ARRIVAL clip choice but skips the voicePrompt setting and sends no
     * tracking, so only the downgrade switch can silence it.
     */
    public static void playNewOrderAlert() {
        boolean isDowngradeTts = MerchantDowngradeHelper.Companion.isDowngradeTts();
        if (isDowngradeTts) {
            Logger2.log(LOG_TAG, "Downgrade TTS");
            return;
        }
        // Same value as DEFAULT_FLAG, written here as a literal.
        int flags = 1;

        Shop shop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
        boolean isGroceryShop = AppUtils.isBrand99() && shop != null && shop.isBusinessTypeThree();
        boolean isChinese = MerchantLocale.isLatinAmericanSpanish(MerchantLocale.getInstance().getCurrentLocale());

        // Latin American Spanish leaves out the order-reminder clip, as in playCodedTts.
        if (isChinese) {
            BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, flags, R.raw.new_order_beep,
                R.raw.merchant_audio_new_order_arrival_suffix);
        } else {
            BaseAudioPlayer.play(PlayData.TtsPriority.HIGH_PRIORITY, flags, R.raw.new_order_beep,
                isGroceryShop ? R.raw.merchant_audio_order_reminder_grocery : R.raw.merchant_audio_order_reminder,
                R.raw.merchant_audio_new_order_arrival_suffix);
        }
    }

}
