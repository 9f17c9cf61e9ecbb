package app.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didi.drouter.meta.MetaDetail;
import com.didi.foundation.sdk.service.AppInfo;
import com.didi.foundation.sdk.service.AppInfoImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterStoreTest {

    @Test
    public void generatedTablesLoad() {
        assertTrue(RouterStore.loadRouters("app"));
        MetaDetail detail = RouterStore.getServiceMetas(AppInfo.class).iterator().next();
        assertEquals(AppInfoImpl.class, detail.getServiceClass());
    }
}
