package com.didi.app.nova.skeleton.internal.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.mvp.MvpPage;
import com.didi.app.nova.skeleton.mvp.MvpPresenter;
import com.didi.app.nova.skeleton.mvp.MvpView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BiClientPageDispatcherTest {

    static class ShopPresenter extends MvpPresenter<ShopView> {
        boolean created;

        @Override
        public void onCreate() {
            super.onCreate();
            created = true;
        }
    }

    static class ShopView extends MvpView<ShopPresenter> {
        @NonNull
        @Override
        public View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            TextView text = new TextView(inflater.getContext());
            text.setText("Shop list");
            return text;
        }
    }

    static class PhoneShopPage extends MvpPage<ShopView, ShopPresenter> {
        @Override
        public ShopView onCreateLogicView(View rootView) {
            return new ShopView();
        }

        @Override
        public ShopPresenter onCreatePresenter() {
            return new ShopPresenter();
        }
    }

    public static class ShopDispatcher extends BiClientPageDispatcher {
        @Override
        public Page createAppDelegate() {
            return new PhoneShopPage();
        }

        @Override
        public Page createPadDelegate() {
            return new PhoneShopPage();
        }
    }

    @Test
    public void dispatcherShowsAndCreatesItsMvpDelegate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        PageInstrumentImpl instrument = new PageInstrumentImpl(activity, root);
        ShopDispatcher dispatcher = new ShopDispatcher();

        instrument.push(dispatcher);
        shadowOf(Looper.getMainLooper()).idle();

        PhoneShopPage delegate = (PhoneShopPage) dispatcher.getDelegate();
        assertSame(root, delegate.getLogicView().getView().getParent());
        assertEquals("Shop list", ((TextView) dispatcher.getView()).getText().toString());
        assertEquals(true, delegate.getPresenter().created);
    }
}
