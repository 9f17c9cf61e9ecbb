package app.data.order;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The router push names a page for the phone and one for the tablet; each device opens its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceUrlsTest {

    @Test
    @Config(qualifiers = "sw600dp")
    public void aTabletOpensThePadPage() {
        ServiceUrls urls = new ServiceUrls();
        urls.setPhoneUrl("merchant://phone/page");
        urls.setPadUrl("merchant://pad/page");

        assertEquals("merchant://pad/page", urls.getUrl());
    }
}
