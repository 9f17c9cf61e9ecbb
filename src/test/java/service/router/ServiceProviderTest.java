package service.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didichuxing.drtl.auto.IDrtl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.router.RouterStore;
import drtl.layout.FrameLayoutHandler;
import drtl.layout.LinearLayoutHandler;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceProviderTest {

    @Test
    public void aliasPicksTheProviderFromTheServiceTable() {
        RouterStore.loadRouters("app");
        ServiceProvider<IDrtl> provider = ServiceProvider.getProvider(IDrtl.class);

        assertTrue(provider.setAlias("FrameLayout").create() instanceof FrameLayoutHandler);
        assertEquals(LinearLayoutHandler.class, provider.setAlias("LinearLayout").findServiceClass());
        assertNull(provider.setAlias(null).create());
    }

    @Test
    public void interfaceWithoutProvidersCreatesNothing() {
        RouterStore.loadRouters("app");
        ServiceProvider<Runnable> provider = ServiceProvider.getProvider(Runnable.class);

        assertNull(provider.create());
        assertTrue(provider.createAll().isEmpty());
    }
}
