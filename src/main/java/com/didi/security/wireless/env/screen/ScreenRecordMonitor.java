/*
 * Watches for extra displays, chiefly virtual ones, and keeps the latest one as a snapshot for
 * reporting. init stores the Application context once and schedules checkConfigAndRegister. Only
 * when the config lookup returns 1 does that register a display listener and scan the displays
 * already present. Listener events run onDisplayEvent on a pool of five threads, which reads the
 * display's hidden fields through buildDisplayInfo and passes the result to reportDisplayInfo to
 * replace displayInfo and send a report. toJson serializes whichever snapshot was written last, by
 * the scan or by an event.
 */
package com.didi.security.wireless.env.screen;

import android.app.Application;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import com.didi.security.utils.AppUtils;
import com.didi.security.utils.ApolloUtils;
import com.didi.security.utils.hidiapi.HiddenApi;
import com.didi.security.wireless.SecurityManager;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Log2;

import org.json.JSONObject;

public class ScreenRecordMonitor {
    /**
     * Latest snapshot, written by the scan and by pool threads and read by toJson; volatile so a
     * reader sees the newest reference. It stays null until something is recorded.
     */
    public volatile DiDisplayInfo displayInfo = null;
    /**
     * Set in init; toJson subtracts it to give the time from start to the recorded event.
     */
    public static long startTime = 0;

    /**
     * The instance is built when Holder is first loaded, on the first getInstance call, and class
     * initialization makes that creation happen once.
     */
    public static class Holder {
        private static final ScreenRecordMonitor INSTANCE = new ScreenRecordMonitor();

        private Holder() {
        }

        public static ScreenRecordMonitor getInstance() {
            return INSTANCE;
        }
    }

    public static ScreenRecordMonitor getInstance() {
        return Holder.getInstance();
    }

    /**
     * A null context does nothing. The compareAndSet lets only the first call through, so later
     * calls change nothing, even with another context. The context kept is the argument itself if
     * it is an Application, else the result of getApplicationContext if that is one, else null;
     * the raw context stored first is overwritten.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        try {
            if(getInstance().started.compareAndSet(false, true))
            {
                getInstance().context = context;
                startTime = System.currentTimeMillis();
                Application application = null;
                if (context instanceof Application) {
                    application = (Application) context;
                } else {
                    Context appContext = context.getApplicationContext();
                    if (appContext instanceof Application) {
                        application = (Application) appContext;
                    }
                }
                getInstance().context = application;
                AppUtils.runDelayed(captureRunnable, 3);
            }

        } catch (Throwable e) { }
    }

    private static final Runnable captureRunnable = () -> {
        ScreenRecordMonitor.getInstance().checkConfigAndRegister();    };

    /**
     * Guards init so its body runs at most once.
     */
    public AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Five threads run display events, so two events may finish out of order, and displayInfo
     * keeps whichever reportDisplayInfo ran last.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(5);
    public Context context;
    public ScreenRecordMonitor() {
    }

    /**
     * Mutable record of one display; each field keeps its -1, false or "unknown" default whenever
     * the matching read fails.
     */
    public class DiDisplayInfo{
        int id = -1;
        int type = -1;
        int flags = -1;
        boolean isVirtual = false;
        String pkgName = "unknown";
        String status = "unknown";
        long checkTime = 0;
        @Override
        public String toString() {
            return "DiDisplayInfo{" +
                    "id=" + id +
                    ", type=" + type +
                    ", flags=" + flags +
                    ", isVirtual=" + isVirtual +
                    ", pkgName='" + pkgName + '\'' +
                    ", status='" + status + '\'' +
                    ", checkTime=" + checkTime +
                    '}';
        }
    }

    /**
     * Ignores display 0, the default display. A null display, which getDisplay gives for an id
     * that no longer exists, as after removal, yields a default record that takes the else branch,
     * where the id is filled from displayId. Both branches report, so every non-default event
     * replaces displayInfo.
     */
    public final void onDisplayEvent(int displayId, Display display, long checkTime,boolean isStart) {
        if (displayId == 0) {
            return;
        }
        DiDisplayInfo info = buildDisplayInfo(display);
        info.checkTime = checkTime;
        if(isStart){
            info.status = "start";
        }else
        {
            info.status = "end";
        }
        if (info.isVirtual) {
            // 录屏
            reportDisplayInfo(info);
        } else {
            Log2.log("onDisplayAdded private: " + displayId);
            info.id = displayId;
            reportDisplayInfo(info);
        }
    }

    /**
     * The id comes through the public API, then mFlags, mType and, for virtual displays,
     * mOwnerPackageName are read by reflection: through HiddenApi.getHiddenField from API 28,
     * through getDeclaredField below it. The flags read has its own catch, so its failure still
     * lets the type be read. A failed type read ends at the outer catch with type -1 and isVirtual
     * false. Example: a display with mType 5 whose owner read throws comes back virtual with
     * pkgName "unknown".
     */
    public final DiDisplayInfo buildDisplayInfo(Display display) {
        DiDisplayInfo info = new DiDisplayInfo();
        if (display == null) {
            return info;
        }
        try {
            info.id = display.getDisplayId();
            Field field = null;

            try {
                if (Build.VERSION.SDK_INT >= 28) {
                    field = HiddenApi.getHiddenField(
                            Display.class,
                            "mFlags"
                    );
                } else {
                    field = display.getClass().getDeclaredField("mFlags");
                }
                field.setAccessible(true);
                info.flags =  (int) field.get(display);
            } catch (Exception e) { }

            if (Build.VERSION.SDK_INT >= 28) {
                field = HiddenApi.getHiddenField(
                        Display.class,
                        "mType"
                );
            } else {
                field = display.getClass().getDeclaredField("mType");
            }
            field.setAccessible(true);
            info.type =  (int) field.get(display);

            // 5: virtual display type
            if (5 == info.type) {
                info.isVirtual = true;
                try {
                    if (Build.VERSION.SDK_INT >= 28) {
                        field = HiddenApi.getHiddenField(Display.class, "mOwnerPackageName");
                    } else {
                        field = display.getClass().getDeclaredField("mOwnerPackageName");
                    }
                    field.setAccessible(true);
                    info.pkgName = (String) field.get(display);
                } catch (Exception e) { }
            }
        }catch (Throwable e){}
        return info;
    }

    /**
     * Returns "{}" unless a snapshot with a positive checkTime exists. The field is copied to a
     * local first, so all keys come from one snapshot even if another thread replaces it. Example:
     * startTime 1000 and checkTime 4500 give ScreenRecord2StartTime 3500.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            DiDisplayInfo info = displayInfo;
            if (info != null && info.checkTime > 0) {
                json.put("ScreenRecordTime", info.checkTime);
                json.put("ScreenRecord2StartTime", info.checkTime - startTime);
                json.put("status", info.status);
                json.put("pkgName", info.pkgName);
                json.put("type", info.type);
                json.put("flags", info.flags);
                json.put("id", info.id);
            }
        } catch (Exception e) { }
        return json.toString();
    }

    /**
     * Records virtual displays already present at registration with status "recording"; when
     * several exist, the last one in the array wins. Unlike events, this does not call
     * reportDisplayInfo, so no report is sent.
     */
    public void scanVirtualDisplays() {
        if (context == null) {
            return;
        }
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        Display[] displays = displayManager.getDisplays();
        if (displays == null) {
            return;
        }
        for (Display display : displays) {
            if (display == null) {
                continue;
            }
            DiDisplayInfo info = buildDisplayInfo(display);
            if (info.isVirtual) {
                info.status = "recording";
                info.checkTime = System.currentTimeMillis();
                displayInfo = info;
            }
        }
    }

    /**
     * Callbacks arrive on the main looper and only queue work on the pool, so the reflection in
     * onDisplayEvent runs off the main thread. The scan follows registration, so a display added
     * before the listener existed is still picked up.
     */
    public final void registerDisplayListener() {
        Log2.log("regDisplayListener");
        // 注册监听
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        displayManager.registerDisplayListener(new DisplayManager.DisplayListener() {
            @Override
            public void onDisplayAdded(int displayId) {
                Log2.log("onDisplayAdded: " + displayId);
                // getDisplay and the timestamp are both evaluated inside the lambda, so they
                // reflect when the pool thread runs, not when the callback fired.
                AppUtils.execute(ScreenRecordMonitor.getInstance().executor, () -> onDisplayEvent(displayId, displayManager.getDisplay(displayId), System.currentTimeMillis(), true));
            }

            @Override
            public void onDisplayRemoved(int displayId) {
                Log2.log("onDisplayRemoved: " + displayId);
                AppUtils.execute(ScreenRecordMonitor.getInstance().executor, () -> onDisplayEvent(displayId, displayManager.getDisplay(displayId), System.currentTimeMillis(), false));
            }

            // Changes to an existing display are not tracked.
            @Override
            public void onDisplayChanged(int displayId) {
            }
        }, new Handler(Looper.getMainLooper()));
        scanVirtualDisplays();
    }

    public final void checkConfigAndRegister(){
        // Registers only when the value for key "record" is 1; the default 0 leaves monitoring
        // off.
        if( 1 == ApolloUtils.getInt("wsg_screenshot_noti_enabled", "record", 0)){
            registerDisplayListener();
        }
    }

    /**
     * Replaces the snapshot before reporting; the report itself carries an empty payload.
     */
    public final void reportDisplayInfo(DiDisplayInfo info) {
        Log2.log("onDisplayAdded report: " + info.toString());
        displayInfo = info;
        SecurityManager.report("record_update", "");
    }
}
