/*
 * Runs app health diagnostics by routing DoctorEvent objects to handlers registered per event
 * class. init reads a remote toggle and, only when it is on, marks the manager initialized and
 * registers three handlers. dispatchEvent drops events unless both flags are set, then posts
 * handleEvent to a background queue, which looks the handler up by the event's exact runtime
 * class. init must therefore run before any dispatch, or events are discarded with a log line.
 */
package doctor;

import android.app.Application;

import com.didi.nova.assembly.serial.Dispatcher;
import com.garmetro.didi.global.merchant.common.doctor.event.push.PushConnectTracker;
import com.garmetro.didi.global.merchant.common.doctor.event.screen.ScreenOffTracker;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import java.util.HashMap;
import java.util.Map;

import app.event.handler.DoctorEvent;
import app.event.handler.EventHandler;
import app.battery.BatteryCheckEvent;
import app.battery.BatteryMonitor;
import logging.Logger;
import ui.mode.ModeCondition;
import ui.theme.ThemeOption;

public final class DoctorManager {

    public static Logger logger = Logger.getLogger("doctor");

    /**
     * Written only by init; while false, dispatchEvent returns silently.
     */
    public static boolean enabled;

    public static boolean initialized;
    /**
     * Keys are matched against event.getClass() exactly, so an event subclass does not reach its
     * parent class's handler.
     */
    public static Map<Class<? extends DoctorEvent>, EventHandler> handlers = new HashMap<>();

    public static boolean isToggleOn() {
        return com.didichuxing.apollo.sdk.ApolloToggles.get("B_Android_Doctor").allow();
    }

    public static void init(Application app) {
        enabled = isToggleOn();
        if (!enabled) {
            logger.log("init toggle closed");
            return;
        }

        // A second init is reported as a business error but still continues; the puts below
        // replace the same three keys with new handler instances.
        if (initialized) {
            MerchantTrackHelper.trackBizError("doctor","doctor_init_duplicate","","");
        }

        initialized = true;
        handlers.put(ModeCondition.class, new PushConnectTracker());
        handlers.put(ThemeOption.class, new ScreenOffTracker());
        handlers.put(BatteryCheckEvent.class, new BatteryMonitor());

    }

    public static void dispatchEvent(final DoctorEvent event) {
        if (!enabled) {
            return;
        }

        if (!initialized) {
            logger.log("diagnose not init");
            return;
        }

        try {
            // Only failures while posting are caught here; an exception thrown by a handler runs
            // later on the background queue, outside this try.
            Dispatcher.post(Dispatcher.getBackgroundQueue(), () -> handleEvent(event));
        } catch (Exception e) {
            e.printStackTrace();
            MerchantTrackHelper.trackBizError("doctor","doctor_exception","",e.getMessage());
        }
    }

    public static void handleEvent(DoctorEvent event) {
        if (handlers == null || event == null) {
            return;
        }

        // For example, a BatteryCheckEvent maps to the BatteryMonitor registered in init; an
        // unregistered class finds null and is ignored.
        EventHandler handler = handlers.get(event.getClass());
        if (handler == null) {
            return;
        }

        handler.handle(event);
    }
}
