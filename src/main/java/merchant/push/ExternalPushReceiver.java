/*
 * Turns a payload from the external push channel into a system notification. It parses the JSON as
 * OutPushEntity and builds an intent to MainActivity that carries the raw payload. On Android O
 * and later it makes sure the high-importance channel exists. It then posts the notification and
 * records a tracking event. An empty payload, a null parse, a missing Application or a missing
 * NotificationManager each stop handling without a notification.
 */
package merchant.push;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.didi.foundation.sdk.push.PushMessageListener;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.common.push.model.OutPushEntity;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;

import logging.Logger2;
import app.json2.JsonParser2;
import service.ServiceLocator;

public class ExternalPushReceiver implements PushMessageListener {

    public static final String PAYLOAD_KEY = "payload";
    public static final String CHANNEL_ID = "MERCHANT_PUSH_CHANNEL_ID";
    /**
     * Every notification uses this one id, so a new push replaces any earlier one still showing
     * instead of stacking beside it.
     */
    public static final int NOTIFICATION_ID = 19931205;
    public long lastPushTime;

    @Override
    public void onMessageReceived(String payload) {
         Logger2.getLogger("端外Push").info(payload);
        if (TextUtils.isEmpty(payload)) {
            return;
        }
        OutPushEntity message = JsonParser2.fromJson(payload, OutPushEntity.class);
        Application app = ServiceLocator.getService(Application.class);
        if (message == null || app == null) {
            return;
        }

        Intent contentIntent = new Intent(app, MainActivity.class);
        // The whole raw payload goes into the intent, so the activity can read it back under
        // PAYLOAD_KEY.
        contentIntent.putExtra(PAYLOAD_KEY, payload);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // From Android 12 (S), a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // added only there. FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this
        // push's extras.
        flags |= Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;

        // Request code 0 and the same target activity make every push resolve to the same
        // PendingIntent. This is why FLAG_UPDATE_CURRENT is needed to carry the newest payload.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                app, 0, contentIntent,
                 flags);

        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager == null){
            return;
        }

        // Notification channels exist only from API 26. The channel is created on the first push
        // and looked up on later ones. Creating it again would not change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(CHANNEL_ID);
            if(notificationChannel == null){
                notificationChannel = new NotificationChannel(CHANNEL_ID,
                        app.getString(R.string.merchant_app_name),
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // Before O, the channel id is ignored and setPriority and setSound decide how the
        // notification alerts. From O on, the channel's settings govern instead.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, CHANNEL_ID);
        builder
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(message.title)
                .setContentText(message.content)
                .setSmallIcon(R.drawable.merchant_ic_notification_alpha)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationManager.notify(NOTIFICATION_ID, builder.build());
        // Tracking runs only after notify, so a push that returned early above records no event.
        MerchantTrackHelper.trackOutPushEvent(1, message);

    }
}
