/*
 * Handles shop open/close pushes. After BaseMessageListener has parsed and filtered a push,
 * handleMessage checks again that it is for the current shop. It then speaks the subclass's alert
 * text, asks the repo to refresh the shop's online status, and posts the static callback onto the
 * main thread. All subclasses share one static callback slot, so each setCallback replaces the
 * previous one.
 */
package merchant.push;

import android.os.Handler;
import android.os.Looper;

import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;

import app.data.order.PushShopOpenCloseEntity;

/**
 * @Name AbstractShopPushListener
 * @Description 营业状态改变监听基类, 语音助手播报TTS并通知回调
 */
public abstract class AbstractShopPushListener extends BaseMessageListener<PushShopOpenCloseEntity> {

    public static Runnable callback;

    private static void invokeCallback() {
        if (callback != null) {
            callback.run();
        }
    }

    public static void setCallback(Runnable callback) {
        AbstractShopPushListener.callback = callback;
    }

    @Override
    public Class<? extends PushShopOpenCloseEntity> getEntityClass() {
        return PushShopOpenCloseEntity.class;
    }

    public abstract String getAlertText();

    @Override
    public void handleMessage(PushShopOpenCloseEntity message) {
        MerchantRepo repo = RepoFactory.getRepo(MerchantRepo.class);
        Shop shop = repo.getCurrentShop();
        if (shop == null) {
            return;
        }
        // A push for any other shop returns here, before any speech or status refresh.
        if (!shop.shopId.equals(message.shopId)) {
            //非当前门店
            return;
        }
        //播放tts
        MerchantTtsHelper.playTts(getAlertText());
        // 拉取门店营业状态
        repo.requestShopOnlineStatus();
        // The callback runs later on the UI thread, after handleMessage returns. invokeCallback
        // reads the static field at that moment, so a callback swapped in before then is the one
        // that runs.
        new Handler(Looper.getMainLooper()).post(() -> {
            invokeCallback();
        });
    }



}
