package com.didi.soda.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.PageFactory;
import com.didi.app.nova.skeleton.PageInstrument;
import com.didi.app.nova.skeleton.PageInstrumentFactory;
import com.didi.app.nova.skeleton.conductor.ChangeHandlerFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import routing.PageRoute;

@RunWith(RobolectricTestRunner.class)
public class Router2Test {

    public static class TextPage extends Page {
        public Bundle result;

        @NonNull
        @Override
        public View onInflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
            TextView text = new TextView(container.getContext());
            text.setText(getArgs().getString("title"));
            return text;
        }

        @Override
        public void onPageResult(Bundle result) {
            this.result = result;
        }
    }

    public static class OtherPage extends TextPage {
    }

    public static class Redirect implements RouterInterceptor {
        @Override
        public boolean intercept(Request request, RouterChain chain) {
            Router2.getInstance().path("/other").putString("title", "moved").open();
            return true;
        }
    }

    @PageRoute(value = "/old", interceptors = Redirect.class)
    public static class OldRoute {
    }

    private ViewGroup container;
    private PageInstrument instrument;
    private final List<RouterChain> routed = new ArrayList<>();

    @Before
    public void setUp() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        container = new ChangeHandlerFrameLayout(activity);
        activity.setContentView(container);
        instrument = PageInstrumentFactory.create(activity, container, null);
        controller.start().resume().visible();

        Router2.resolver = key -> "text".equals(key) ? TextPage.class
                : "other".equals(key) ? OtherPage.class
                : "old".equals(key) ? OldRoute.class : null;
        Router2.init("app://host", routed::add);
        Router2.register("app://host", (request, chain) -> {
            Page page = PageFactory.create(request.getTarget(), request.getExtras());
            if (request.getCaller() instanceof Page) {
                ((Page) request.getCaller()).pushForResult(page);
            } else {
                instrument.push(page);
            }
        });
    }

    @After
    public void tearDown() {
        Router2.resolver = Router2::resolveFromTable;
        Router2.handlers.clear();
    }

    private String shownText() {
        return ((TextView) container.getChildAt(container.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void pagePushedThroughRouterShowsItsViewAndIsPopped() {
        Router2.newRequest().path("/text?title=first").open();
        TextPage first = (TextPage) instrument.getTopPage();
        assertEquals("first", shownText());
        assertTrue(first.isActive());

        Router2.newRequest().path("/other").putString("title", "second").setFromPage(first).open();
        Page second = instrument.getTopPage();
        assertEquals(2, instrument.getPageCount());
        assertEquals(1, container.getChildCount());
        assertEquals("second", shownText());
        assertFalse(first.isActive());

        boolean[] scopeEnded = {false};
        second.getScopeContext().getLifecycle().addOnDestroy(() -> scopeEnded[0] = true);
        Bundle result = new Bundle();
        result.putString("answer", "yes");
        second.getScopeContext().getNavigator().finish(result);
        assertTrue(scopeEnded[0]);
        assertEquals(1, instrument.getPageCount());
        assertTrue(second.isDestroyed());
        assertEquals("first", shownText());
        assertTrue(first.isActive());
        assertEquals("yes", first.result.getString("answer"));
        assertTrue(routed.get(0).isSuccess());
    }

    @Test
    public void interceptorRedirectsTheRoute() {
        Router2.newRequest().path("/old").open();
        assertSame(OtherPage.class, instrument.getTopPage().getClass());
        assertEquals("moved", shownText());
        RouterChain old = routed.get(routed.size() - 1);
        assertTrue(old.isIntercepted());
        assertEquals(OldRoute.class, old.getTarget());
    }

    @Test
    public void unknownPathFailsWithoutOpening() {
        Router2.newRequest().path("/nowhere").open();
        assertNull(instrument.getTopPage());
        assertFalse(routed.get(0).isSuccess());
        assertEquals(RouterChain.CODE_NOT_FOUND, routed.get(0).getErrorCode());
    }
}
