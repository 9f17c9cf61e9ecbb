// Stand-in for the Flutter container's page: a skeleton Page holding the engine's (empty) view; no Dart UI is drawn.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.title.TitleAttr;
import com.didi.app.nova.skeleton.title.TitleBarAttr;
import com.didi.app.nova.skeleton.title.TitleBarDelegate;
import com.didi.app.nova.skeleton.title.TitleItemAttr;
import com.didi.flutter.nacho2.v2.NachoAction;

import io.flutter.embedding.android.registry.NFlutterContainerRegistry;

public abstract class BaseNachoSkeletonPage extends Page {

    protected View mRootView;

    /** 1 created, 2 view created, 3 started, 4 resumed, 5 paused, 6 stopped, 7 destroyed. */
    protected int lifeSteps = 1;

    private final ContainerTitleBar titleBar = new ContainerTitleBar();

    private String pageId;

    public abstract NachoAction provideNachoAction();

    public Context getContext() {
        return getBaseContext();
    }

    public TitleBarDelegate getTitleBar() {
        return titleBar;
    }

    @Override
    public TitleBarDelegate getTitleBarView() {
        return titleBar;
    }

    @Override
    public View onInflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        FlutterView flutterView = new FlutterView(inflater.getContext());
        NachoAction action = provideNachoAction();
        pageId = action.getUniqueId();
        NFlutterContainerRegistry.register(pageId, this);
        if (action.getEngine() != null) {
            flutterView.attachToFlutterEngine(action.getEngine());
        }
        mRootView = flutterView;
        return flutterView;
    }

    @Override
    public void onCreate(@NonNull View view) {
        lifeSteps = 2;
        super.onCreate(view);
        onFlutterUiDisplayed();
    }

    @Override
    public void onStart() {
        lifeSteps = 3;
        super.onStart();
    }

    @Override
    public void onResume() {
        lifeSteps = 4;
        super.onResume();
    }

    @Override
    public void onPause() {
        lifeSteps = 5;
        super.onPause();
    }

    @Override
    public void onStop() {
        lifeSteps = 6;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        lifeSteps = 7;
        NFlutterContainerRegistry.unregister(pageId);
        if (mRootView instanceof FlutterView) {
            ((FlutterView) mRootView).detachFromFlutterEngine();
        }
        super.onDestroy();
    }

    public void onFlutterUiDisplayed() {
    }

    public void updateLocale() {
    }

    /** The container draws no native bar over the Flutter view; it keeps what it is told. */
    static final class ContainerTitleBar implements TitleBarDelegate {
        boolean hidden;
        TitleAttr title;

        @Override
        public void setStyle(TitleBarAttr attr) {
        }

        @Override
        public void setTitle(@Nullable TitleAttr attr) {
            title = attr;
        }

        @Override
        public void setLeft(@Nullable TitleItemAttr... attrs) {
        }

        @Override
        public void setRight(@Nullable TitleItemAttr... attrs) {
        }

        @Override
        public void setHidden(boolean hide) {
            hidden = hide;
        }
    }
}
