package app.promotion.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.json2.JsonParser2;
import standin.backend.MerchantBackend;

/**
 * The detail of a marketing plan, as the backend stand-in answers it, is read into
 * MerchantPlanStatus through the registered type adapters.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantPlanStatusTest {

    private MerchantBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = MerchantBackend.start(0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void planDetailIsReadWithItsRegistration() throws Exception {
        String data = post("/marketingIntl/merchantsPlan/getDetail", "merchantsPlanId=8001&shopId=5001");

        MerchantPlanStatus status = JsonParser2.fromJson(data, MerchantPlanStatus.class);

        assertEquals("8001", status.getPlanId());
        assertEquals("2x1 Tuesdays", status.getActName());
        assertTrue(status.isRegister());
        assertEquals(2, status.getRegisterState());
        assertFalse(status.isPlanRunning());
    }

    @Test
    public void malformedFieldKeepsTheRestOfThePlan() {
        String data = "{\"isRegister\":false,\"merchantsPlanInfo\":{\"merchantsPlanId\":\"9\",\"status\":{},\"actName\":\"Lunch\"},"
                + "\"merchantsPlanShopInfo\":{\"status\":0}}";

        MerchantPlanStatus status = JsonParser2.fromJson(data, MerchantPlanStatus.class);

        assertEquals("Lunch", status.getActName());
        assertEquals(-1, status.getPlanInfo().getStatus());
        assertTrue(status.isPlanRunning());
    }

    private String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        assertEquals(0, envelope.get("errno").getAsInt());
        return envelope.get("data").toString();
    }
}
