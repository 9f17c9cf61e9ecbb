package com.didi.soda.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.nav.floating.NonOpenPage;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteTableTest {

    @Test
    public void routeKeyResolvesToItsPage() {
        assertEquals(NonOpenPage.class, Router2.resolveFromTable("nonOpenPage"));
        assertNull(Router2.resolveFromTable("noSuchRoute"));
    }
}
