package app.ping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PingResultTest {

    private static final String HEAD = "PING localhost (127.0.0.1) 56(84) bytes of data.\n";

    @Test
    public void repliesCountAsSuccess() {
        PingResult result = new PingResult(3, HEAD
                + "64 bytes from 127.0.0.1: icmp_seq=1 ttl=64 time=10\n"
                + "64 bytes from 127.0.0.1: icmp_seq=3 ttl=64 time=20\n", "");
        assertTrue(result.isSuccessful());
        assertEquals(1, result.getFailCount());
        assertEquals(15f, result.getAverageTime(), 0.001f);
    }

    @Test
    public void everyPingLostIsFailure() {
        PingResult result = new PingResult(3, HEAD + "3 packets transmitted, 0 received, 100% packet loss\n", "");
        assertFalse(result.isSuccessful());
        assertEquals(-1f, result.getAverageTime(), 0.001f);
    }
}
