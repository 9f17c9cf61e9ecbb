package com.didi.flutter.nacho;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * The activity that shows a Flutter page of an engine: the intent names the engine, the first
 * route and its params. With no Flutter runtime here, the page is an empty container.
 */
public class NachoFlutterActivity extends Activity {

    public static final String EXTRA_ENGINE_ID = "_nacho_engine_id";
    public static final String EXTRA_INITIAL_ROUTE = "_nacho_initial_route";
    public static final String EXTRA_PARAMS = "_nacho_params";

    public static IntentBuilder intentBuilder(Class<? extends NachoFlutterActivity> activityClass) {
        return new IntentBuilder(activityClass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }

    public static class IntentBuilder {
        private final Class<? extends NachoFlutterActivity> activityClass;
        private String engineId;
        private String initialRoute;
        private HashMap<String, Object> params;

        IntentBuilder(Class<? extends NachoFlutterActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public IntentBuilder engineId(String engineId) {
            this.engineId = engineId;
            return this;
        }

        public IntentBuilder initialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        public IntentBuilder params(HashMap<String, Object> params) {
            this.params = params;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, activityClass);
            intent.putExtra(EXTRA_ENGINE_ID, engineId);
            intent.putExtra(EXTRA_INITIAL_ROUTE, initialRoute);
            if (params != null) {
                intent.putExtra(EXTRA_PARAMS, params);
            }
            return intent;
        }
    }
}
