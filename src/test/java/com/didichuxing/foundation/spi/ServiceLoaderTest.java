package com.didichuxing.foundation.spi;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didi.foundation.sdk.application.ApplicationListener;
import com.didi.foundation.sdk.application.FoundationApplicationListener;
import com.didichuxing.drtl.auto.IDrtl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import drtl.layout.FrameLayoutHandler;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceLoaderTest {

    @Test
    public void applicationListenerProviderIsFound() {
        assertTrue(ServiceLoader.load(ApplicationListener.class).get() instanceof FoundationApplicationListener);
    }

    @Test
    public void aliasPicksItsProviderOnly() {
        assertTrue(ServiceLoader.load(IDrtl.class, "FrameLayout").get() instanceof FrameLayoutHandler);
        assertNull(ServiceLoader.load(IDrtl.class, "NoSuchView").get());
    }
}
