package app.json2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.interval.IntervalCountItem;
import app.interval.IntervalCountList;
import com.garmetro.didi.global.merchant.common.sampling.apolloSamplingRate.model.SamplingListModel_TypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class JsonParser2Test {

    private final List<String> logs = new ArrayList<>();

    @Before
    public void setUp() {
        JsonParser2.setLogger(logs::add);
    }

    @After
    public void tearDown() {
        JsonParser2.setLogger(null);
    }

    @Test
    public void answerIsReadByGeneratedAdapter() {
        String json = "{\"intervalCountList\":[{\"intervalCount\":3,\"eventKey\":\"order_push\"},"
                + "{\"intervalCount\":\"often\",\"eventKey\":\"print\"}],\"version\":2}";

        IntervalCountList list = JsonParser2.fromJson(json, IntervalCountList.class);

        assertTrue(JsonParser2.getAdapter(IntervalCountList.class) instanceof SamplingListModel_TypeAdapter);
        assertEquals(2, list.getIntervalCountList().size());
        IntervalCountItem first = list.getIntervalCountList().get(0);
        assertEquals(Integer.valueOf(3), first.getIntervalCount());
        assertEquals("order_push", first.getEventKey());
        IntervalCountItem second = list.getIntervalCountList().get(1);
        assertEquals(Integer.valueOf(-1), second.getIntervalCount());
        assertEquals("print", second.getEventKey());
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).contains("ERROR_JSON_FIELD"));
    }

    @Test
    public void malformedAnswerGivesNullAndIsLogged() {
        String json = "{\"intervalCountList\":[{\"intervalCount\":3}";

        assertNull(JsonParser2.fromJson(json, IntervalCountList.class));
        String last = logs.get(logs.size() - 1);
        assertTrue(last.contains("ERROR_JSON_FORMAT"));
        assertTrue(last.contains(json));
    }
}
